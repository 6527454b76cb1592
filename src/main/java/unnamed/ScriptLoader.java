package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class ScriptLoader {
	static byte[] buffer = new byte[300];
	static int count = 0;
	private static GameConfig[] scripts;
	private static int mainIndex = -1;
	private static byte[] rankIndices;
	static boolean ready = true;
	public static int[] values;
	private static int currentIndex = -1;

	public ScriptLoader() {
	}

	public static void reset() {
		rankIndices = null;
		scripts = null;
	}

	/**
	 * While waitFrames is positive, scripts are paused for that many calls.
	 */
	public static void update() {
		if (GameConfig.waitFrames > 0) {
			GameConfig.waitFrames--;
			return;
		}
		currentIndex = -1;
		// The first active rank script in order runs alone; if none is active, all run this frame.
		for (int i = 0; i < rankIndices.length; i++) {
			if (scripts[rankIndices[i]].active) {
				currentIndex = rankIndices[i];
				break;
			}
		}

		if (currentIndex == -1) {
			for (int j = 0; j < rankIndices.length; j++) {
				scripts[rankIndices[j]].execute();
			}

			return;
		} else {
			scripts[currentIndex].execute();
			return;
		}
	}

	public static boolean isFinished() {
		if (mainIndex != -1) {
			// With no type 0 script loaded, the level counts as finished.
			return scripts[mainIndex].isDone();
		} else {
			return true;
		}
	}

	/**
	 * The file starts with char 'a', then a table of rank id and byte length; sections before the
	 * matching rank are skipped.
	 */
	public static void loadScript(int gameRank) throws IOException {
		InputStream is = null;
		// State is cleared first so a failed load leaves no scripts of the previous rank.
		ready = true;
		rankIndices = null;
		mainIndex = -1;
		GameConfig.clearAll();
		DataInputStream dataInputStream;
		char header;
		if ((is = "".getClass().getResourceAsStream(
				"/SPackage.dat")) == null) {
			System.out.println("loadScript : 'SPackage.dat' not found !!!");
			return;
		}
		if ((header = (dataInputStream = new DataInputStream(is))
				.readChar()) != 'a') {
			System.out.println("loadScript : 'SPackage.dat' is not a right file !!!");
			return;
		}
		int h = dataInputStream.readShort();
		int[] rankIds = new int[h];
		int[] rankLengths = new int[h];
		for (int i = 0; i < h; i++) {
			rankIds[i] = dataInputStream.readShort();
			rankLengths[i] = dataInputStream.readShort();
		}

		int rankIndex = -1;
		for (int i = 0; i < rankIds.length; i++) {
			if (rankIds[i] == gameRank) {
				rankIndex = i;
				break;
			}
		}

		if (rankIndex == -1) {
			System.out.println("loadScript :the file of this gameRank is not find!");
			return;
		}
		long skipBytes = 0L;
		for (int i = 0; i < rankIndex; i++) {
			skipBytes += rankLengths[i];
		}

		dataInputStream.readFully(new byte[(int) skipBytes]);
		int m = dataInputStream.readShort();
		short[] levelValues = new short[m];
		for (int i = 0; i < m; i++) {
			levelValues[i] = dataInputStream.readShort();
		}

		int xLen = dataInputStream.readShort();
		short[][] xValues = new short[xLen][];
		for (int k = 0; k < xValues.length; k++) {
			xValues[k] = new short[dataInputStream.readShort()];
			for (int i = 0; i < xValues[k].length; i++) {
				xValues[k][i] = dataInputStream.readShort();
			}
		}
		Vector rankList = new Vector();
		int scriptLen = dataInputStream.readShort();
		scripts = new GameConfig[scriptLen];
		for (int l = 0; l < scriptLen; l++) {
			scripts[l] = new GameConfig();
			int arr1Len = dataInputStream.readShort();
			scripts[l].params = new short[arr1Len];
			for (int i = 0; i < arr1Len; i++) {
				scripts[l].params[i] = (short) dataInputStream.readShort();
			}

			int arr2Len = dataInputStream.readShort();
			short[][] arr2 = new short[arr2Len][];
			for (int i = 0; i < arr2Len; i++) {
				int len = dataInputStream.readShort();
				arr2[i] = new short[len];
				for (int j = 0; j < len; j++) {
					arr2[i][j] = (short) dataInputStream.readShort();
				}

			}

			scripts[l].setCommands(arr2);
			// Type 1 scripts go in the rank list, type 0 is the main script; others are only
			// stored.
			switch (GameConfig.getType(scripts[l].params[0])) {
			case 1:
				rankList.addElement(new StringBuffer().append("").append(l)
						.toString());
				break;

			case 0:
				mainIndex = l;
				break;
			}
		}

		if (!rankList.isEmpty()) {
			rankIndices = new byte[rankList.size()];
			for (int n = 0; n < rankIndices.length; n++) {
				// Indices go through a byte, so more than 127 scripts overflow.
				rankIndices[n] = Byte.parseByte(rankList.elementAt(n)
						.toString());
			}

		}
		int strLen = dataInputStream.readShort();
		GameConfig.texts = new String[strLen];
		for (int q = 0; q < strLen; q++) {
			int len = dataInputStream.readShort();
			byte bytes[] = new byte[len];
			dataInputStream.readFully(bytes);
			GameConfig.texts[q] = new String(bytes, "UTF-8");
		}

		int intLen = dataInputStream.readShort();
		GameConfig.numbers = new int[intLen];
		for (int i = 0; i < intLen; i++) {
			GameConfig.numbers[i] = dataInputStream.readInt();
		}

		int s2Len = dataInputStream.readShort();
		GameConfig.tables = new short[s2Len][];
		for (int i = 0; i < s2Len; i++) {
			int len = dataInputStream.readShort();
			GameConfig.tables[i] = new short[len];
			for (int j = 0; j < len; j++) {
				GameConfig.tables[i][j] = (short) dataInputStream
						.readShort();
			}

		}

		// Level and groups load only after all sections are read; init runs last.
		GameEngine.level.load(levelValues);
		GameEngine.loadGroups(xValues);
		for (int i = 0; i < scripts.length; i++) {
			scripts[i].init();
		}

		dataInputStream.close();
		is.close();
		return;
	}

	/**
	 * Returns the resource as UTF-8 text, or null if reading fails.
	 */
	static String readResource(String path) {
		InputStream stream = "".getClass().getResourceAsStream(path);
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		DataOutputStream dataOutputStream = new DataOutputStream(
				byteArrayOutputStream);
		String result = null;
		byte[] buffer = new byte[2048];
		try {
			int n;
			// A missing resource makes stream null and the read throws, giving null.
			while ((n = stream.read(buffer)) > 0) {
				dataOutputStream.write(buffer, 0, n);
			}
			result = new String(byteArrayOutputStream.toByteArray(),
					"UTF-8");
			stream.close();
			dataOutputStream.close();
			byteArrayOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
