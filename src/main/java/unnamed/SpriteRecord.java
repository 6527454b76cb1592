package unnamed;

/**
 * Field holder for a name, a byte size and hit x and y values.
 */
public final class SpriteRecord {

	public SpriteRecord(GameEngine game_engine) {
	}

	String name;
	byte width;
	byte height;
	byte hitX;
	byte hitY;

}
