package unnamed;

/**
 * The game's tables. Effect step rows are sprite, state, frames, x offset facing 0, x offset
 * facing 1, y offset; a frame's parts are clip, dx, dy; clips are x, y, w, h of a 32x32 image.
 */
public final class GameData {
	private static final short[][] STEPS = { { 0, 0, 3, 16, 24, 8 }, { 1, 0, 3, 16, 24, 8 },
			{ 2, 0, 3, 16, 24, 8 }, { 3, 0, 3, 16, 24, 8 }, { 0, 0, 3, 16, 24, 8 },
			{ 1, 0, 3, 16, 24, 8 }, { 2, 0, 3, 16, 24, 8 }, { 3, 0, 3, 16, 24, 8 },
			{ 0, 0, 3, 16, 24, 8 }, { 1, 0, 3, 16, 24, 8 }, { 2, 0, 3, 16, 24, 8 },
			{ 3, 0, 3, 16, 24, 8 } };
	// The same steps as the step table that EffectQueue reads for the other types.
	private static final byte[][][] S = new byte[1][STEPS.length][6];
	static {
		for (int i = 0; i < STEPS.length; i++) {
			for (int j = 0; j < 6; j++) {
				S[0][i][j] = (byte) STEPS[i][j];
			}
		}
	}
	private static final short[][] C = { { 0, 0, 16, 16 }, { 16, 0, 16, 16 }, { 0, 16, 16, 16 },
			{ 16, 16, 16, 16 } };
	private static final short[][] F = { { 0, -16, -16, 3, 0, -16 }, { 1, -16, -16, 0, 0, -16 },
			{ 2, -16, -16, 1, 0, -16 }, { 3, -16, -16, 2, 0, -16 } };

	static short[][] effect2Sequence = STEPS, effect11Sequence = STEPS, effect12Sequence = STEPS,
			effect16Sequence = STEPS, effect17Sequence = STEPS, effect20Sequence = STEPS,
			effect21Sequence = STEPS, effect27Sequence = STEPS, effect43Sequence = STEPS,
			effect44Sequence = STEPS, effect45Sequence = STEPS;
	static short[][] effect2Frames = F, effect11Frames = F, effect12Frames = F, effect16Frames = F,
			effect17Frames = F, effect20Frames = F, effect21Frames = F, effect25Frames = F,
			effect27Frames = F, effect44Frames = F, effect45Frames = F;

	// One entry per effect type 0-51. The custom types (2, 11, 12, 16, 17, 20, 21, 25, 27, 32,
	// 43) have no step table here; 33, 34, 50 and 51 draw one clip; 42, 44, 45 and 48 draw frames;
	// the rest draw their whole image.
	static byte[][][][] effectSequences = { S, S, null, S, S, S, S, S, S, S, // 0-9
			S, null, null, S, S, S, null, null, S, S, // 10-19
			null, null, S, S, S, null, S, null, S, S, // 20-29
			S, S, null, S, S, S, S, S, S, S, // 30-39
			S, S, S, null, S, S, S, S, S, S, // 40-49
			S, S };
	static short[][][] effectClips = { null, null, C, null, null, null, null, null, null, null,
			null, C, C, null, null, null, C, C, null, null, // 10-19
			C, C, null, null, null, C, null, C, null, null, // 20-29
			null, null, C, C, C, null, null, null, null, null, // 30-39
			null, null, C, C, C, C, null, null, C, null, // 40-49
			C, C };
	static short[][][] effectFrames = { null, null, F, null, null, null, null, null, null, null,
			null, F, F, null, null, null, F, F, null, null, // 10-19
			F, F, null, null, null, F, null, F, null, null, // 20-29
			null, null, F, null, null, null, null, null, null, null, // 30-39
			null, null, F, F, F, F, null, null, F, null, // 40-49
			null, null };

	// An image's id is its index here; it loads from /img/<id>.png. Image 74 is drawn by id.
	static String[] imageNames = { "e0", "e1", "e2", "e3", "e4", "e5", "e6", "e7", "e8", "e9",
			"e10", "e11", "e12", "e13", "e14", "e15", "e16", "e17", "e18", "e19", "e20", "e21",
			"e22", "e23", "e24", "e25", "e26", "e27", "e28", "e31", "e33", "e38", "e39", "e40",
			"e41", "e42", "e44", "e45", "e46", "e47", "e48", "e49", "s17", "s18", "s21" };

	static String[] itemNames = { "木剑", "布衣", "草鞋", "铜钱袋", "金疮药", "解毒丹", "铁剑",
			"皮甲", "护身符", "回气丹", "青铜剑", "锁子甲", "玉佩", "还魂丹", "大力丸" };

	// Each hero's base hp, base mp and condition.
	static short[][] heroTable = { { 120, 40, 10 }, { 90, 60, 30 } };
}
