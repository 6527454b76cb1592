/*
 * Checks that the right soft key, -7, stops the music, leaving track -1, and ends the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest extends GameHarness {

	@Test
	public void theRightSoftKeyClosesTheMusicAndEndsTheMIDlet() throws Exception {
		MIDlet midlet = GameMIDlet.instance;
		// the first key closes level 1's opening text
		waitFor(() -> GameCanvas.messages != null);
		press(Canvas.KEY_POUND);
		// Sent without press, whose wait needs GameMIDlet.instance, which exit clears; the MIDlet
		// is kept beforehand for that reason.
		MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().keyPressed(-7);
		waitFor(() -> GameMIDlet.instance == null);
		assertEquals(Integer.valueOf(-1), MusicPlayerTest.musicField("currentTrack"));
		waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
	}
}
