/*
 * Loads the scripts for one game rank from the resource /SPackage.dat and runs them on each
 * update. loadScript skips the blocks of earlier ranks, reads level values, groups, scripts,
 * texts, numbers and tables, hands these to GameEngine and initialises every script. Scripts of
 * type 1 go into rankIndices and a type 0 script becomes the main one. update runs the first
 * active listed script, or all listed scripts when none is active, and isFinished reports on the
 * main script. update needs rankIndices, which loadScript sets only when at least one type 1
 * script exists.
 */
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

	public static void update() {
		// While waitFrames is positive, each update only counts it down.
		if (GameConfig.waitFrames > 0) {
			GameConfig.waitFrames--;
			return;
		}
		currentIndex = -1;
		// Order in rankIndices sets priority, so the first active script wins and the others wait.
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
		// With no main script loaded, the scripts count as finished.
		if (mainIndex != -1) {
			return scripts[mainIndex].isDone();
		} else {
			return true;
		}
	}

	public static void loadScript(int gameRank) throws IOException {
		InputStream is = null;
		// State is cleared before reading, so an early return leaves no rank list and no main
		// script.
		ready = true;
		rankIndices = null;
		mainIndex = -1;
		GameConfig.clearAll();
		DataInputStream dataInputStream;
		if ((is = "".getClass().getResourceAsStream(
				"/SPackage.dat")) == null) {
			System.out.println("loadScript : 'SPackage.dat' not found !!!");
			return;
		}
		// The file must begin with the two-byte char 'a'.
		if ((dataInputStream = new DataInputStream(is)).readChar() != 'a') {
			System.out.println("loadScript : 'SPackage.dat' is not a right file !!!");
			return;
		}
		// The header holds a rank count followed by an id and a byte length for each rank block.
		int rankCount = dataInputStream.readShort();
		int[] rankIds = new int[rankCount];
		int[] rankLengths = new int[rankCount];
		for (int i = 0; i < rankCount; i++) {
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
		// The offset is the sum of the lengths of earlier blocks; with lengths 100 and 250 and a
		// rank at index 2, 350 bytes are skipped.
		long skipBytes = 0L;
		for (int i = 0; i < rankIndex; i++) {
			skipBytes += rankLengths[i];
		}

		// readFully into a throwaway array skips those bytes and throws EOFException if the file
		// is shorter.
		dataInputStream.readFully(new byte[(int) skipBytes]);
		int levelValueCount = dataInputStream.readShort();
		short[] levelValues = new short[levelValueCount];
		for (int i = 0; i < levelValueCount; i++) {
			levelValues[i] = dataInputStream.readShort();
		}

		int groupCount = dataInputStream.readShort();
		short[][] groups = new short[groupCount][];
		for (int k = 0; k < groups.length; k++) {
			groups[k] = new short[dataInputStream.readShort()];
			for (int i = 0; i < groups[k].length; i++) {
				groups[k][i] = dataInputStream.readShort();
			}
		}
		Vector rankList = new Vector();
		int scriptLen = dataInputStream.readShort();
		scripts = new GameConfig[scriptLen];
		for (int l = 0; l < scriptLen; l++) {
			scripts[l] = new GameConfig();
			int paramCount = dataInputStream.readShort();
			scripts[l].params = new short[paramCount];
			for (int i = 0; i < paramCount; i++) {
				scripts[l].params[i] = dataInputStream.readShort();
			}

			int commandCount = dataInputStream.readShort();
			short[][] commands = new short[commandCount][];
			for (int i = 0; i < commandCount; i++) {
				int len = dataInputStream.readShort();
				commands[i] = new short[len];
				for (int j = 0; j < len; j++) {
					commands[i][j] = dataInputStream.readShort();
				}

			}

			scripts[l].setCommands(commands);
			// The type of each script's first parameter decides its role; other types are loaded
			// but not scheduled by update.
			switch (GameConfig.getType(scripts[l].params[0])) {
			case 1:
				// The index is stored as text and later parsed as a byte, so rank script indices
				// above 127 make parseByte throw.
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
			// Each text is a short length followed by that many UTF-8 bytes.
			GameConfig.texts[q] = new String(bytes, "UTF-8");
		}

		int intLen = dataInputStream.readShort();
		GameConfig.numbers = new int[intLen];
		for (int i = 0; i < intLen; i++) {
			GameConfig.numbers[i] = dataInputStream.readInt();
		}

		int tableCount = dataInputStream.readShort();
		GameConfig.tables = new short[tableCount][];
		for (int i = 0; i < tableCount; i++) {
			int len = dataInputStream.readShort();
			GameConfig.tables[i] = new short[len];
			for (int j = 0; j < len; j++) {
				GameConfig.tables[i][j] = dataInputStream
						.readShort();
			}

		}

		// The engine receives the data only after the whole block has been read, and scripts are
		// initialised last.
		GameEngine.level.load(levelValues);
		GameEngine.loadGroups(groups);
		for (int i = 0; i < scripts.length; i++) {
			scripts[i].init();
		}

		dataInputStream.close();
		is.close();
		return;
	}

	/**
	 * Reads a whole resource in 2048-byte chunks into a UTF-8 string. A missing resource makes
	 * read throw on the null stream, which is caught, and null is returned.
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
