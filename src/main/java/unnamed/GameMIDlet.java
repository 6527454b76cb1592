/*
 * MIDlet entry point: the constructor builds the canvas and starts a thread that loops forever,
 * running any pending purchase, sleeping frameDelay milliseconds and asking the canvas to repaint.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet implements Runnable {
	private static short frameDelay = 30;
	static GameMIDlet instance;
	static GameCanvas canvas;
	private Thread thread;

	public GameMIDlet() {
		instance = this;
		canvas = new GameCanvas();
		thread = new Thread(this);
		thread.start();
	}

	public final void openWebsite() {
		try {
			this.platformRequest("http://wap.gamesite.example");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void startApp() {
		Display.getDisplay(this).setCurrent(canvas);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	public static void exitApp() {
		GameMIDlet.instance.destroyApp(true);
		GameMIDlet.instance.notifyDestroyed();
		// Clearing instance after notifyDestroyed means other code must not use it afterwards.
		GameMIDlet.instance = null;
	}

	public void run() {
		while (true) {
			try {
				if (PaymentManager.busy) {
					PaymentManager.purchase();
				}
				// Any exception in a pass is swallowed so that the loop keeps running.
				Thread.sleep(frameDelay);
				canvas.repaint();
			} catch (Exception e) {
			}
		}
	}

}
