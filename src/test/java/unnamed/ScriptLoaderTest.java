/*
 * Runs level scripts through ScriptLoader: level 1's texts and effects in turn, and, stepped
 * update by update on the game thread, how scripts load, wait and follow one another.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ScriptLoaderTest extends GameHarness {

	@Test
	public void levelOneScriptsShowTextsAndPlayEffectsInTurn() throws Exception {
		onGameThread(() -> {
			try {
				ScriptLoader.loadScript(1);
			} catch (IOException e) {
				throw new AssertionError(e);
			}
			// Cleared so the wait below sees only the reloaded title.
			GameCanvas.messages = null;
		});
		waitFor(() -> GameCanvas.messages != null);
		assertEquals(2, GameEngine.world.battle.enemies.length);
		assertEquals(80, GameEngine.world.battle.enemies[1].hp);
		// The title must still be showing after 200 ms, as scripts pause while a box is open.
		Thread.sleep(200);
		assertArrayEquals(new String[] { "第一关 青石山道" }, GameCanvas.messages);
		// With the box open, 5 only closes it and buys nothing.
		press(Canvas.KEY_NUM5);
		waitFor(() -> EffectQueueTest.playing(33));
		waitFor(() -> GameCanvas.messages != null);
		assertArrayEquals(new String[] { "山道上妖兽出没，小心前行！" }, GameCanvas.messages);
	}

	@Test
	public void theLoaderSplitsScriptsRunsTheActiveOneAloneAndWaits() throws Exception {
		onGameThread(() -> {
			try {
				ScriptLoader.loadScript(2);
				assertArrayEquals(new String[] { "第二关 黑风林" }, GameConfig.texts);
				assertEquals(30, GameEngine.world.battle.enemies[0].hp);
				// Script 2 counts as finished as soon as it loads.
				assertTrue(ScriptLoader.isFinished());

				ScriptLoader.loadScript(7);
				// Script 7 leaves texts null.
				assertNull(GameConfig.texts);
				assertTrue(ScriptLoader.isFinished());

				ScriptLoader.loadScript(1);
				GameCanvas.messages = null;
				EffectQueue.entries.removeAllElements();
				// rank scripts run, not the main one, which stays unfinished
				ScriptLoader.update();
				assertFalse(ScriptLoader.isFinished());
				// The first rank command shows the title and sets no wait.
				assertEquals(0, GameConfig.waitFrames);
				assertArrayEquals(new String[] { "第一关 青石山道" }, GameCanvas.messages);
				ScriptLoader.update();
				// Nothing runs while the title stays open.
				assertEquals(0, EffectQueue.entries.size());
				GameCanvas.messages = null;
				ScriptLoader.update();
				assertTrue(EffectQueueTest.playing(33));
				assertFalse(EffectQueueTest.playing(44));
				ScriptLoader.update();
				assertEquals(20, GameConfig.waitFrames);
				// A wait of 20 was set, so these 20 updates show no text.
				for (int i = 0; i < 20; i++) {
					ScriptLoader.update();
				}
				assertNull(GameCanvas.messages);
				ScriptLoader.update();
				assertArrayEquals(new String[] { "山道上妖兽出没，小心前行！" }, GameCanvas.messages);
				GameCanvas.messages = null;
				// the first script finds itself done, then the second runs
				ScriptLoader.update();
				assertFalse(EffectQueueTest.playing(44));
				// The next script's first command adds effect 44.
				ScriptLoader.update();
				assertTrue(EffectQueueTest.playing(44));
				EffectQueue.entries.removeAllElements();
			} catch (IOException e) {
				throw new AssertionError(e);
			}
		});
	}
}
