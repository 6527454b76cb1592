package unnamed;

/**
 * The game's tables. Effect step rows are sprite, state, frames, x offset facing 0, x offset
 * facing 1, y offset; a frame's parts are clip, dx, dy; clips are x, y, w, h of a 32x32 image.
 */
public final class GameData {
	/**
	 * Twelve steps of 3 frames each, 36 frames in all, cycling sprites 0 to 3.
	 */
	private static final short[][] STEPS = { { 0, 0, 3, 16, 24, 8 }, { 1, 0, 3, 16, 24, 8 },
			{ 2, 0, 3, 16, 24, 8 }, { 3, 0, 3, 16, 24, 8 }, { 0, 0, 3, 16, 24, 8 },
			{ 1, 0, 3, 16, 24, 8 }, { 2, 0, 3, 16, 24, 8 }, { 3, 0, 3, 16, 24, 8 },
			{ 0, 0, 3, 16, 24, 8 }, { 1, 0, 3, 16, 24, 8 }, { 2, 0, 3, 16, 24, 8 },
			{ 3, 0, 3, 16, 24, 8 } };
	// The same steps as the step table that EffectQueue reads for the other types.
	private static final byte[][][] STEP_TABLE = new byte[1][STEPS.length][6];
	static {
		// Each value is cast to a byte, so every entry in STEPS must lie within -128 to 127.
		for (int i = 0; i < STEPS.length; i++) {
			for (int j = 0; j < 6; j++) {
				STEP_TABLE[0][i][j] = (byte) STEPS[i][j];
			}
		}
	}
	/**
	 * The four 16x16 quarters of the 32x32 image: top left, top right, bottom left, bottom right.
	 */
	private static final short[][] CLIPS = { { 0, 0, 16, 16 }, { 16, 0, 16, 16 },
			{ 0, 16, 16, 16 }, { 16, 16, 16, 16 } };
	/**
	 * Each frame draws two quarters side by side above the anchor: frame 0 puts clip 0 at -16, -16
	 * and clip 3 at 0, -16.
	 */
	private static final short[][] FRAMES = { { 0, -16, -16, 3, 0, -16 },
			{ 1, -16, -16, 0, 0, -16 }, { 2, -16, -16, 1, 0, -16 }, { 3, -16, -16, 2, 0, -16 } };

	/**
	 * All these names point to the same arrays, so writing into one changes every effect that uses
	 * them.
	 */
	static short[][] effect2Sequence = STEPS, effect11Sequence = STEPS, effect12Sequence = STEPS,
			effect16Sequence = STEPS, effect17Sequence = STEPS, effect20Sequence = STEPS,
			effect21Sequence = STEPS, effect27Sequence = STEPS, effect43Sequence = STEPS,
			effect44Sequence = STEPS, effect45Sequence = STEPS;
	static short[][] effect2Frames = FRAMES, effect11Frames = FRAMES, effect12Frames = FRAMES,
			effect16Frames = FRAMES, effect17Frames = FRAMES, effect20Frames = FRAMES,
			effect21Frames = FRAMES, effect25Frames = FRAMES, effect27Frames = FRAMES,
			effect44Frames = FRAMES, effect45Frames = FRAMES;

	// One entry per effect type 0-51. The custom types (2, 11, 12, 16, 17, 20, 21, 25, 27, 32,
	// 43) have no step table here; 33, 34, 50 and 51 draw one clip; 42, 44, 45 and 48 draw frames;
	// the rest draw their whole image.
	static byte[][][][] effectSequences = {
			STEP_TABLE, STEP_TABLE, null, STEP_TABLE, STEP_TABLE, // 0-4
			STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, // 5-9
			STEP_TABLE, null, null, STEP_TABLE, STEP_TABLE, // 10-14
			STEP_TABLE, null, null, STEP_TABLE, STEP_TABLE, // 15-19
			null, null, STEP_TABLE, STEP_TABLE, STEP_TABLE, // 20-24
			null, STEP_TABLE, null, STEP_TABLE, STEP_TABLE, // 25-29
			STEP_TABLE, STEP_TABLE, null, STEP_TABLE, STEP_TABLE, // 30-34
			STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, // 35-39
			STEP_TABLE, STEP_TABLE, STEP_TABLE, null, STEP_TABLE, // 40-44
			STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, STEP_TABLE, // 45-49
			STEP_TABLE, STEP_TABLE };
	/**
	 * Indexed by effect type and, like effectFrames, must keep one entry for each of the 52 types
	 * in effectSequences.
	 */
	static short[][][] effectClips = {
			null, null, CLIPS, null, null, null, null, null, null, null, // 0-9
			null, CLIPS, CLIPS, null, null, null, CLIPS, CLIPS, null, null, // 10-19
			CLIPS, CLIPS, null, null, null, CLIPS, null, CLIPS, null, null, // 20-29
			null, null, CLIPS, CLIPS, CLIPS, null, null, null, null, null, // 30-39
			null, null, CLIPS, CLIPS, CLIPS, CLIPS, null, null, CLIPS, null, // 40-49
			CLIPS, CLIPS };
	/**
	 * A frame's clip numbers index effectClips for the same type, so a type with frames needs
	 * clips too.
	 */
	static short[][][] effectFrames = {
			null, null, FRAMES, null, null, null, null, null, null, null, // 0-9
			null, FRAMES, FRAMES, null, null, null, FRAMES, FRAMES, null, null, // 10-19
			FRAMES, FRAMES, null, null, null, FRAMES, null, FRAMES, null, null, // 20-29
			null, null, FRAMES, null, null, null, null, null, null, null, // 30-39
			null, null, FRAMES, FRAMES, FRAMES, FRAMES, null, null, FRAMES, null, // 40-49
			null, null };

	// An image's id is its index here; it loads from /img/<id>.png. Image 74 is drawn by id.
	static String[] imageNames = { "e0", "e1", "e2", "e3", "e4", "e5", "e6", "e7", "e8", "e9",
			"e10", "e11", "e12", "e13", "e14", "e15", "e16", "e17", "e18", "e19", "e20", "e21",
			"e22", "e23", "e24", "e25", "e26", "e27", "e28", "e31", "e33", "e38", "e39", "e40",
			"e41", "e42", "e44", "e45", "e46", "e47", "e48", "e49", "s17", "s18", "s21" };

	/**
	 * An item's id is its index here, and also its index in GameEngine.itemCounts.
	 */
	static String[] itemNames = { "木剑", "布衣", "草鞋", "铜钱袋", "金疮药", "解毒丹", "铁剑",
			"皮甲", "护身符", "回气丹", "青铜剑", "锁子甲", "玉佩", "还魂丹", "大力丸" };

	// Each hero's base hp, base mp and condition.
	static short[][] heroTable = { { 120, 40, 10 }, { 90, 60, 30 } };
}
