package unnamed;

/**
 * The 240x320 play area, its top left at the screen's.
 */
public final class ScreenLayout {
	static int originX;
	static int originY;
	/**
	 * No height field exists; the origin stays at 0, 0 unless it is set.
	 */
	static int width = 240;
}
