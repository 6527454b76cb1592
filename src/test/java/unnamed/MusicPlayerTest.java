/*
 * Checks, via MusicPlayer's private statics, that level 1 plays track 0, its values[0], and holds
 * a player.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Field;

import org.junit.Test;

public class MusicPlayerTest extends GameHarness {

	/**
	 * Reflection reads a private static by name; a wrong name throws.
	 */
	static Object musicField(String name) throws Exception {
		Field field = MusicPlayer.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(null);
	}

	@Test
	public void levelOneStartsItsTrack() throws Exception {
		assertEquals(0, GameEngine.level.values[0]);
		assertEquals(Integer.valueOf(0), musicField("currentTrack"));
		assertNotNull(musicField("player"));
	}
}
