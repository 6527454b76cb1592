package unnamed;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real GameMIDlet in MicroEmulator's headless mode, once per JVM.
 */
public abstract class GameHarness {

	@BeforeClass
	public static void startGame() throws Exception {
		// Only the first test class starts the game; later classes reuse it, so state carries over
		// between tests.
		if (GameMIDlet.canvas == null) {
			Headless.main(new String[] { "--usesystemclassloader", "unnamed.GameMIDlet" });
		}
		// Ready only when the MIDlet has a context and the game canvas is on screen.
		waitFor(() -> MIDletBridge.getMIDletContext(GameMIDlet.instance) != null
				&& Display.getDisplay(GameMIDlet.instance).getCurrent() == GameMIDlet.canvas);
	}

	/** Runs the task on the host's event thread, between two frames. */
	static void onGameThread(Runnable task) throws Exception {
		Throwable[] failure = new Throwable[1];
		CountDownLatch done = new CountDownLatch(1);
		// Anything thrown is caught here and rethrown on the test thread; otherwise an exception
		// on the event thread would not fail the test.
		Display.getDisplay(GameMIDlet.instance).callSerially(() -> {
			try {
				task.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done.countDown();
		});
		assertTrue("the game thread ran the task", done.await(10, TimeUnit.SECONDS));
		if (failure[0] instanceof Error) {
			throw (Error) failure[0];
		} else if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/** Presses a key as the host does, and waits until the canvas has handled it. */
	static void press(int keyCode) throws Exception {
		MIDletBridge.getMIDletAccess(GameMIDlet.instance).getDisplayAccess().keyPressed(keyCode);
		// The empty task is queued after the key event, so by the time it runs the key has been
		// handled.
		onGameThread(() -> {
		});
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each wait gives up after 10 s, polling every 5 ms.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(5);
		}
	}
}
