package unnamed;

import java.util.Vector;

/**
 * One level script, run a command at a time; the statics hold what the script file gives the
 * level.
 */
public final class GameConfig {
	static String[] texts;
	static int[] numbers;
	static short[][] tables;
	static int waitFrames;
	static byte mode;

	short[] params;
	boolean active;
	private short[][] commands;
	private int next;

	static void clearAll() {
		texts = null;
		numbers = null;
		tables = null;
		waitFrames = 0;
	}

	/**
	 * The type is the high byte of the script's first param: 0 main, 1 rank script.
	 */
	static int getType(short id) {
		// The & 0xff keeps negative ids positive: 0x0102 gives type 1, and 0x8000 gives 128, not
		// -128.
		return (id >> 8) & 0xff;
	}

	/**
	 * The pieces between separators; a trailing empty piece is dropped.
	 */
	static String[] split(String text, String separator) {
		Vector pieces = new Vector();
		int start = 0;
		int end;
		// A leading or inner empty piece is kept: "a,,b," splits into "a", "", "b".
		while ((end = text.indexOf(separator, start)) != -1) {
			pieces.addElement(text.substring(start, end));
			start = end + separator.length();
		}
		if (start < text.length()) {
			pieces.addElement(text.substring(start));
		}
		String[] result = new String[pieces.size()];
		pieces.copyInto(result);
		return result;
	}

	void setCommands(short[][] commands) {
		this.commands = commands;
	}

	void init() {
		next = 0;
		active = false;
	}

	boolean isDone() {
		// setCommands must run before this or execute.
		return next >= commands.length;
	}

	/**
	 * Commands: [0, frames] wait, [1, index] text, [2, x, y, type, facing, layer] effect. Nothing
	 * runs while a message box is open.
	 */
	void execute() {
		if (GameCanvas.messages != null) {
			return;
		}
		// active is true only when a command runs on this call.
		active = !isDone();
		if (!active) {
			return;
		}
		// The index moves on before the command runs, so each command runs once.
		short[] command = commands[next++];
		switch (command[0]) {
		case 0:
			// This only sets the count; it is up to the caller to count the wait down.
			waitFrames = command[1];
			break;
		case 1:
			// command[1] indexes texts, which must already hold the level's texts.
			GameCanvas.showMessages(new String[] { texts[command[1]] });
			break;
		case 2:
			EffectQueue.addEntry(command[1], command[2], command[3], command[4], command[5]);
			// Any other command type is used up without effect.
			break;
		}
	}
}
