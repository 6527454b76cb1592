/*
 * Keeps a list of active visual effects, each an int array, and every updateEntries call draws
 * each entry at its current step and then advances it. For each entry a switch on the effect type
 * picks an image id, and for some types it installs that type's step sequence and frame data in
 * the shared tables frameTable and sourceFrames and sets hasCustomFrame. The chosen step row gives
 * the sprite index, flip state, step duration and offsets, and one of several Renderer calls draws
 * the entry. A countdown timer then moves the entry to its next step. When its sequence runs out
 * the entry is removed, unless looping is on for its type. addEntry appends new entries, and the
 * constructor stores the engine that is told when type 49 ends.
 */
package unnamed;

import java.util.Vector;

public final class EffectQueue {

	private static GameEngine engine;
	/**
	 * Raw Vector of int[7] arrays laid out as addEntry describes, which is why updateEntries casts
	 * each element.
	 */
	public static Vector entries = new Vector();

	/**
	 * Indexed by effect type, so types must stay below 52; slots are filled by updateEntries when
	 * an entry of that type is drawn.
	 */
	static short[][][] sourceFrames = new short[52][][];
	/**
	 * Only index 0 of the second level is used; it holds the step rows for the type.
	 */
	static short[][][][] frameTable = new short[52][1][][];
	/**
	 * Set by the switch for each entry and cleared at the end of every iteration, so the value
	 * never carries over to the next entry.
	 */
	private static boolean hasCustomFrame = false;
	/**
	 * When looping is true, entries of type loopType restart at step 0 instead of being removed.
	 */
	static boolean looping = false;
	static byte loopType;

	public EffectQueue(GameEngine game_engine) {
		engine = game_engine;
	}

	public static void updateEntries() {
		// After each removeElementAt the index is decremented, so the element that shifts into
		// slot i is not skipped.
		for (int i = 0; i < entries.size(); i++) {
			int layer = 0;
			byte spriteIndex = 0;
			byte state = 0;
			short offsetX = 0;
			short flippedOffsetX = 0;
			short offsetY = 0;

			int[] effectData = (int[]) entries.elementAt(i);
			short frameId = 0;
			byte effectType = (byte) effectData[3];
			layer = effectData[5];
			// In mode 6 every entry draws 2000 layers higher.
			if (GameConfig.mode == 6) {
				layer = effectData[5] + 2000;
			}
			switch (effectType) {
			case 21:
			case 43:
				// Types 21 and 43 share the e21 image and effect21Frames but use separate step
				// sequences.
				frameId = GameEngine.getImageId("e21");
				frameTable[effectType][0] = effectType == 21 ? GameData.effect21Sequence
						: GameData.effect43Sequence;
				sourceFrames[effectType] = GameData.effect21Frames;
				hasCustomFrame = true;
				break;
			case 32:
			case 25:
				// Types 25 and 32 both use slot 25 and image e25; they skip the step-row lookup
				// below and are drawn at a fixed screen position.
				sourceFrames[25] = GameData.effect25Frames;
				frameId = GameEngine.getImageId("e25");
				hasCustomFrame = true;
				break;
			case 2:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect2Sequence;
				sourceFrames[effectType] = GameData.effect2Frames;
				hasCustomFrame = true;
				break;
			case 11:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect11Sequence;
				sourceFrames[effectType] = GameData.effect11Frames;
				hasCustomFrame = true;
				break;
			case 17:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect17Sequence;
				sourceFrames[effectType] = GameData.effect17Frames;
				hasCustomFrame = true;
				break;
			case 27:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect27Sequence;
				sourceFrames[effectType] = GameData.effect27Frames;
				hasCustomFrame = true;
				break;
			case 16:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect16Sequence;
				sourceFrames[effectType] = GameData.effect16Frames;
				hasCustomFrame = true;
				break;
			// These types, like 29, 30 and 35 to 37, only choose an image and fall back to
			// GameData.effectSequences for their step rows.
			case 33:
			case 34:
			case 50:
			case 51:
				frameId = GameEngine.getImageId("e33");
				break;
			case 12:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect12Sequence;
				sourceFrames[effectType] = GameData.effect12Frames;
				hasCustomFrame = true;
				break;
			case 29:
			case 30:
				frameId = GameEngine.getImageId("e3");
				break;
			case 20:
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect20Sequence;
				sourceFrames[effectType] = GameData.effect20Frames;
				hasCustomFrame = true;
				break;
			case 45:
				hasCustomFrame = true;
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect45Sequence;
				sourceFrames[effectType] = GameData.effect45Frames;
				// Adding the step number to the layer draws each later step of type 45 one layer
				// higher.
				layer = effectData[5] + effectData[2];
				break;
			case 44:
				hasCustomFrame = true;
				frameId = GameEngine.getImageId("e" + effectType);
				frameTable[effectType][0] = GameData.effect44Sequence;
				sourceFrames[effectType] = GameData.effect44Frames;
				break;
			case 35:
				frameId = GameEngine.getImageId("s17");
				break;
			case 36:
				frameId = GameEngine.getImageId("s18");
				break;
			case 37:
				frameId = GameEngine.getImageId("s21");
				break;
			default:
				frameId = GameEngine.getImageId("e" + effectType);
				break;
			}

			// An image id of -1 drops the entry without drawing it.
			if (frameId == -1) {
				entries.removeElementAt(i--);
				hasCustomFrame = false;
				continue;
			}

			if (hasCustomFrame) {
				if (effectType != 25 && effectType != 32) {
					// A step row holds sprite index, flip state, duration, x offset, flipped x
					// offset and y offset, and the offsets are negated. For example, row
					// {3,0,4,10,-6,20} with facing 1 gives sprite 3, state 0^1 = 1, timer 4,
					// flippedOffsetX 6 and offsetY -20.
					spriteIndex = (byte) frameTable[effectType][0][effectData[2]][0];
					state = (byte) (effectData[4] == 1 ? frameTable[effectType][0][effectData[2]][1] ^ 1
							: frameTable[effectType][0][effectData[2]][1]);
					// The duration is loaded only after the timer has run out, so each step lasts
					// its row's count of updates.
					if (effectData[6] <= 0) {
						effectData[6] = (byte) frameTable[effectType][0][effectData[2]][2];
					}
					offsetX = (short) -frameTable[effectType][0][effectData[2]][3];
					flippedOffsetX = (short) -frameTable[effectType][0][effectData[2]][4];
					offsetY = (short) -frameTable[effectType][0][effectData[2]][5];
				}
			} else {
				spriteIndex = GameData.effectSequences[effectType][0][effectData[2]][0];
				state = (byte) (effectData[4] == 1 ? GameData.effectSequences[effectType][0][effectData[2]][1] ^ 1
						: GameData.effectSequences[effectType][0][effectData[2]][1]);
				if (effectData[6] <= 0) {
					effectData[6] = GameData.effectSequences[effectType][0][effectData[2]][2];
				}
				offsetX = (byte) -GameData.effectSequences[effectType][0][effectData[2]][3];
				flippedOffsetX = (byte) -GameData.effectSequences[effectType][0][effectData[2]][4];
				offsetY = (byte) -GameData.effectSequences[effectType][0][effectData[2]][5];
			}
			// The draw call depends on which tables exist: with no clips the whole image is drawn,
			// with clips but no frames one clip is drawn, and otherwise an animation is drawn from
			// the custom or default frames.
			if (GameData.effectClips[effectType] == null) {
				Renderer.drawImage(frameId, effectData[0]
						+ (effectData[4] == 0 ? offsetX : flippedOffsetX),
						effectData[1] + offsetY, 36, state, layer);
			} else {
				if (GameData.effectFrames[effectType] == null) {
					Renderer.drawClip(frameId,
							effectData[0]
									+ (effectData[4] == 0 ? offsetX
											: flippedOffsetX), effectData[1] + offsetY,
							GameData.effectClips[effectType][spriteIndex], 36,
							state, layer);
				} else if (GameData.effectSequences[effectType] == null) {
					if (hasCustomFrame) {
						if (effectType == 25 || effectType == 32) {
							// Both types draw at the screen origin with y 320 below it, type 25
							// draws 37 pixels higher, and they use frames 0 and 1 respectively.
							Renderer.drawAnimation(
									frameId,
									sourceFrames[25],
									GameData.effectClips[25],
									ScreenLayout.originX,
									ScreenLayout.originY
											+ 320
											- (effectType == 25 ? 37
													: 0),
									effectType == 25 ? 0 : 1, false, layer);
						} else {
							Renderer.drawAnimation(
									frameId,
									sourceFrames[effectType],
									GameData.effectClips[effectType],
									effectData[0]
											+ (effectData[4] == 0 ? offsetX
													: flippedOffsetX), effectData[1]
											+ offsetY, spriteIndex,
									state != 0, layer);
						}
					} else {
						Renderer.drawAnimation(frameId, GameData.effectFrames[effectType],
								GameData.effectClips[effectType],
								effectData[0]
										+ (effectData[4] == 0 ? offsetX
												: flippedOffsetX), effectData[1] + offsetY,
								spriteIndex, state != 0,
								layer);
					}
				} else if (hasCustomFrame) {
					if (effectType == 44) {
						// Type 44 draws a 240 by 56 box at origin y + 153 with the animation above
						// it. Image 74 is then placed by step: near the right edge for step 4,
						// centred for steps 5 to 9, and at origin x - 70 for steps 10 and 11.
						Renderer.drawBox((byte) 1, ScreenLayout.originX,
								ScreenLayout.originY + 153, 240, 56, true, 36, 0,
								layer);
						Renderer.drawAnimation(frameId, GameData.effect44Frames,
								GameData.effectClips[effectType], ScreenLayout.originX,
								ScreenLayout.originY + 150, spriteIndex, false,
								layer + 1);
						switch (effectData[2]) {
						case 4:
							Renderer.drawImage(74, ScreenLayout.originX + ScreenLayout.width
									- 70, ScreenLayout.originY + 153, 36,
									(byte) 0, layer + 1);
							break;
						case 5:
						case 6:
						case 7:
						case 8:
						case 9:
							Renderer.drawImage(74, ScreenLayout.originX
									+ (ScreenLayout.width - 140) / 2,
									ScreenLayout.originY + 153, 36, (byte) 0,
									layer + 2);
							break;
						case 10:
						case 11:
							Renderer.drawImage(74, ScreenLayout.originX - 70,
									ScreenLayout.originY + 153, 36, (byte) 0,
									layer + 2);
							break;
						}
					} else {
						Renderer.drawAnimation(frameId, sourceFrames[effectType],
								GameData.effectClips[effectType],
								effectData[0]
										+ (effectData[4] == 0 ? offsetX
												: flippedOffsetX), effectData[1] + offsetY,
								spriteIndex, state != 0,
								layer);
					}
				} else if (effectType == 42
						&& (effectData[2] == 4 || effectData[2] == 5)) {
					// steps 4 and 5 of effect 42 are not drawn
				} else {
					Renderer.drawAnimation(frameId, GameData.effectFrames[effectType],
							GameData.effectClips[effectType],
							effectData[0]
									+ (effectData[4] == 0 ? offsetX
											: flippedOffsetX), effectData[1] + offsetY,
							spriteIndex, state != 0,
							layer);
					// While Game.state is 4 or 6, a type 48 entry is removed right after one draw,
					// before its timer runs.
					if (effectType == 48
							&& (Game.state == 4 || Game.state == 6)) {
						entries.removeElementAt(i--);
						continue;
					}
				}
			}
			// For example, a step with duration 3 loads the timer with 3 on its first update, the
			// timer reaches 0 on the third update, and the step number then increases.
			effectData[6]--;
			if (effectData[6] <= 0) {
				effectData[2]++;
			}
			// Types without a sequence table end once their step reaches 2.
			if (GameData.effectSequences[effectType] == null) {
				if (effectData[2] >= 2) {
					entries.removeElementAt(i--);
				}
			} else if (effectData[2] >= GameData.effectSequences[effectType][0].length) {
				if (!looping || effectType != loopType) {
					// Only type 49 reports its end to the engine, through effectFinished.
					if (effectType == 49) {
						engine.effectFinished = true;
					}
					entries.removeElementAt(i--);
				} else {
					effectData[2] = 0;
				}
			}
			hasCustomFrame = false;
		}
	}

	// entry layout: x, y, step, effect type, facing, layer, step timer
	public static void addEntry(int x, int y, int type, int facing, int layer) {
		// Step and timer start at 0, so the first update loads the duration from row 0.
		entries.addElement(new int[] { x, y, 0, type, facing, layer, 0 });
	}
}
