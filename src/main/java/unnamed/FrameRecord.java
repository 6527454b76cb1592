package unnamed;

/**
 * Field holder for a frame number with x and y byte offsets.
 */
public final class FrameRecord {

	public FrameRecord(GameEngine game_engine) {
	}

	byte frame;
	byte dx;
	byte dy;

}
