package unnamed;

public class XorCodec {

	public XorCodec(GameEngine game_engine) {
	}

	public XorCodec() {
	}

	String label;
	byte kind;
	byte index;
	byte count;
	short width;
	short height;
	byte flag;
	short offset;

	/**
	 * XORs each char of text with key, repeating key, and writes each result as four decimal digits;
	 * 'A'^'B' = 3 gives "0003".
	 */
	public static String xorToDigits(String text, String key) {
		String result = "";
		String digits = "";
		int values[] = new int[text.length()];
		for (int i = 0, j = 0; i < text.length(); i++, j++) {
			// An empty key makes charAt throw.
			if (j == key.length()) {
				j = 0;
			}
			values[i] = text.charAt(i) ^ key.charAt(j);
		}

		for (int k = 0; k < text.length(); k++) {
			// Values of 1000 or more are written in their own digits.
			if (values[k] < 10) {
				digits = "000" + values[k];
			} else if (values[k] < 100) {
				digits = "00" + values[k];
			} else if (values[k] < 1000) {
				digits = "0" + values[k];
			} else {
				digits = "" + values[k];
			}
			result = result + digits;
		}
		return result;
	}
}
