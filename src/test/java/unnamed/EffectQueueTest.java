/*
 * Drives EffectQueue on the running game: effects reaching the screen, how long steps and entries
 * last, facing, and dropped entries. An entry is an int array, read here at 2 as its step, 3 as
 * its type and 6 as the frames left in its step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class EffectQueueTest extends GameHarness {

	static boolean playing(int type) {
		for (int i = 0; i < EffectQueue.entries.size(); i++) {
			if (((int[]) EffectQueue.entries.elementAt(i))[3] == type) {
				return true;
			}
		}
		return false;
	}

	/** Paints a frame of the game screen and reads the colour at x, y. */
	static int screenColour(int x, int y) {
		// Calling paint also advances scripts and effects, so each reading moves the game on a
		// frame.
		Image screen = Image.createImage(GameMIDlet.canvas.getWidth(), GameMIDlet.canvas.getHeight());
		GameMIDlet.canvas.paint(screen.getGraphics());
		return colour(screen, x, y);
	}

	static int colour(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0] & 0xffffff;
	}

	@Test
	public void effectsFromTheScriptAndTheBattlePlayOnTheScreenUntilTheirEnd() throws Exception {
		waitFor(() -> GameCanvas.messages != null);
		// The pound key only closes level 1's opening text, and scripts run no command while it is
		// open.
		press(Canvas.KEY_POUND);
		// level 1's script adds effect 33 at 120, 200: its clip is drawn left of x and above y
		waitFor(() -> playing(33));
		onGameThread(() -> {
			int e33 = colour(Renderer.getImage(GameEngine.getImageId("e33")), 0, 0);
			assertEquals(e33, screenColour(110, 185));
			GameEngine.world.battle.startEffect(49);
			// startEffect puts 49 at x 120 and y 160 with the origin at 0, 0, so 110, 144 falls in
			// its draw.
			assertEquals(colour(Renderer.getImage(GameEngine.getImageId("e49")), 0, 0),
					screenColour(ScreenLayout.width / 2 - 10, 160 - 16));
		});
		// Read while 33 and 49 still play; it turns true once both end.
		assertFalse(GameCanvas.engine.effectFinished);
		waitFor(() -> !playing(33) && !playing(49));
		assertTrue(GameCanvas.engine.effectFinished);
	}

	@Test
	public void stepsLastTheirFramesAndTheEntryGoesAtTheEnd() throws Exception {
		onGameThread(() -> {
			EffectQueue.entries.removeAllElements();
			EffectQueue.addEntry(100, 100, 0, 0, 0);
			int[] entry = (int[]) EffectQueue.entries.elementAt(0);
			EffectQueue.updateEntries();
			EffectQueue.updateEntries();
			assertEquals(0, entry[2]);
			EffectQueue.updateEntries();
			// The third update empties the first step's 3 frames and moves to step 1.
			assertEquals(1, entry[2]);
			// 12 steps of 3 frames
			for (int i = 3; i < 35; i++) {
				EffectQueue.updateEntries();
			}
			// 3 + 32 = 35 updates leave it on its last frame; the 36th, 12 × 3, removes it.
			assertEquals(1, EffectQueue.entries.size());
			EffectQueue.updateEntries();
			assertEquals(0, EffectQueue.entries.size());

			// a type with no step table lasts two steps
			EffectQueue.addEntry(100, 100, 2, 0, 0);
			// Two steps of 3 frames: 5 updates keep it and the 6th removes it.
			for (int i = 0; i < 5; i++) {
				EffectQueue.updateEntries();
			}
			assertEquals(1, EffectQueue.entries.size());
			EffectQueue.updateEntries();
			assertEquals(0, EffectQueue.entries.size());

			// effect 48 goes after one draw while the game is in state 4, alone even at its last step
			Game.state = 4;
			EffectQueue.addEntry(100, 100, 48, 0, 0);
			EffectQueue.updateEntries();
			assertEquals(0, EffectQueue.entries.size());
			EffectQueue.addEntry(100, 100, 0, 0, 0);
			EffectQueue.addEntry(100, 100, 48, 0, 0);
			int[] last = (int[]) EffectQueue.entries.elementAt(1);
			// Last step and frame, so 48 ends this update; the type 0 entry must survive.
			last[2] = 11;
			last[6] = 1;
			EffectQueue.updateEntries();
			Game.state = 0;
			assertEquals(1, EffectQueue.entries.size());
			assertEquals(0, ((int[]) EffectQueue.entries.elementAt(0))[3]);
			EffectQueue.entries.removeAllElements();
			Renderer.queue.removeAllElements();
		});
	}

	@Test
	public void facingOneFlipsTheStateAndTakesTheOtherOffset() throws Exception {
		onGameThread(() -> {
			EffectQueue.entries.removeAllElements();
			Renderer.queue.removeAllElements();
			// Layers 1 and 2 fix the renderer order, so the facing 0 draw is element 0.
			EffectQueue.addEntry(100, 100, 0, 0, 1);
			EffectQueue.addEntry(100, 100, 0, 1, 2);
			EffectQueue.updateEntries();
			int[] facing0 = (int[]) ((Object[]) Renderer.queue.elementAt(0))[0];
			int[] facing1 = (int[]) ((Object[]) Renderer.queue.elementAt(1))[0];
			// x, y and state of each draw
			assertEquals(100 - 16, facing0[2]);
			assertEquals(100 - 8, facing0[3]);
			assertEquals(0, facing0[5]);
			assertEquals(100 - 24, facing1[2]);
			assertEquals(1, facing1[5]);
			Renderer.queue.removeAllElements();
			EffectQueue.entries.removeAllElements();
		});
	}

	@Test
	public void aDroppedEntryDoesNotSkipTheNextNorPassItsFrames() throws Exception {
		onGameThread(() -> {
			EffectQueue.entries.removeAllElements();
			// type 52 has no image, and neither has 44 while its name is hidden
			EffectQueue.addEntry(100, 100, 52, 0, 0);
			EffectQueue.addEntry(100, 100, 0, 0, 0);
			// One update drops type 52 and still counts the next entry down from 3 frames to 2.
			EffectQueue.updateEntries();
			assertEquals(1, EffectQueue.entries.size());
			assertEquals(2, ((int[]) EffectQueue.entries.elementAt(0))[6]);
			int e44 = GameEngine.getImageId("e44");
			GameData.imageNames[e44] = "";
			EffectQueue.entries.removeAllElements();
			EffectQueue.addEntry(100, 100, 44, 0, 0);
			EffectQueue.addEntry(100, 100, 0, 0, 0);
			EffectQueue.updateEntries();
			// Restored right after the update so other tests find e44.
			GameData.imageNames[e44] = "e44";
			assertEquals(1, EffectQueue.entries.size());
			assertEquals(2, ((int[]) EffectQueue.entries.elementAt(0))[6]);
			EffectQueue.entries.removeAllElements();
			Renderer.queue.removeAllElements();
		});
	}
}
