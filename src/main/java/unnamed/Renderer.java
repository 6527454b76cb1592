package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A queue of draw calls kept in layer order, drawn and emptied once a frame. State 1 and flip draw
 * mirrored.
 */
public final class Renderer {
	// Each entry: { int[] {layer, image id or -1 for a box, x, y, anchor, state or style, w, h,
	// fill, color}, short[] clip or null for the whole image }.
	static Vector queue = new Vector();
	/**
	 * A failed load stores its Integer key instead of an image, so a missing file is tried only
	 * once.
	 */
	private static Hashtable images = new Hashtable();

	/**
	 * Image id N loads once from /img/N.png; null when there is none.
	 */
	static Image getImage(int id) {
		Integer key = new Integer(id);
		Object image = images.get(key);
		if (image == null) {
			try {
				image = Image.createImage("/img/" + id + ".png");
			} catch (Exception e) {
				image = key;
			}
			images.put(key, image);
		}
		return image instanceof Image ? (Image) image : null;
	}

	private static void add(int[] call, short[] clip) {
		int i = queue.size();
		// The scan runs back from the end past larger layers only, so calls on the same layer draw
		// in the order they were added.
		while (i > 0 && ((int[]) ((Object[]) queue.elementAt(i - 1))[0])[0] > call[0]) {
			i--;
		}
		queue.insertElementAt(new Object[] { call, clip }, i);
	}

	static void drawImage(int id, int x, int y, int anchor, byte state, int layer) {
		drawClip(id, x, y, null, anchor, state, layer);
	}

	static void drawClip(int id, int x, int y, short[] clip, int anchor, byte state, int layer) {
		add(new int[] { layer, id, x, y, anchor, state }, clip);
	}

	/**
	 * Each part of the frame, as clip, dx, dy, is drawn from its top left; flip mirrors the frame
	 * about x.
	 */
	static void drawAnimation(int id, short[][] frames, short[][] clips, int x, int y, int frame,
			boolean flip, int layer) {
		short[] parts = frames[frame];
		// A trailing group of fewer than three values is ignored.
		for (int i = 0; i + 2 < parts.length; i += 3) {
			short[] clip = clips[parts[i]];
			// Mirroring maps dx to -dx - w: a part at dx -16 with w 16 lands at x instead of x -
			// 16.
			drawClip(id, flip ? x - parts[i + 1] - clip[2] : x + parts[i + 1], y + parts[i + 2],
					clip, Graphics.TOP | Graphics.LEFT, (byte) (flip ? 1 : 0), layer);
		}
	}

	/**
	 * The style is the stroke style of an outline.
	 */
	static void drawBox(byte style, int x, int y, int w, int h, boolean fill, int anchor,
			int color, int layer) {
		add(new int[] { layer, -1, x, y, anchor, style, w, h, fill ? 1 : 0, color }, null);
	}

	static void flush(Graphics g) {
		for (int i = 0; i < queue.size(); i++) {
			Object[] entry = (Object[]) queue.elementAt(i);
			int[] call = (int[]) entry[0];
			if (call[1] == -1) {
				// fillRect and drawRect take no anchor, so it is applied here: HCENTER with w 40
				// moves x left by 20.
				int x = call[2] - ((call[4] & Graphics.RIGHT) != 0 ? call[6]
						: (call[4] & Graphics.HCENTER) != 0 ? call[6] / 2 : 0);
				int y = call[3] - ((call[4] & Graphics.BOTTOM) != 0 ? call[7]
						: (call[4] & Graphics.VCENTER) != 0 ? call[7] / 2 : 0);
				g.setColor(call[9]);
				g.setStrokeStyle(call[5]);
				if (call[8] == 1) {
					g.fillRect(x, y, call[6], call[7]);
				} else {
					g.drawRect(x, y, call[6], call[7]);
				}
				// The stroke style is put back so later boxes are not drawn dashed.
				g.setStrokeStyle(Graphics.SOLID);
				continue;
			}
			Image image = getImage(call[1]);
			// A call whose image won't load is skipped without error.
			if (image == null) {
				continue;
			}
			short[] clip = (short[]) entry[1];
			if (clip == null) {
				clip = new short[] { 0, 0, (short) image.getWidth(), (short) image.getHeight() };
			}
			g.drawRegion(image, clip[0], clip[1], clip[2], clip[3],
					call[5] == 1 ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, call[2], call[3], call[4]);
		}
		// The queue holds one frame only; everything must be queued again for the next frame.
		queue.removeAllElements();
	}
}
