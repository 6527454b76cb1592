/*
 * Checks that the started game's level 1 script opens with its title as a one-line message.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class GameMIDletTest extends GameHarness {

	@Test
	public void theCanvasIsCurrentAndItsFramesRunLevelOne() throws Exception {
		waitFor(() -> GameCanvas.messages != null);
		assertArrayEquals(new String[] { "第一关 青石山道" }, GameCanvas.messages);
	}
}
