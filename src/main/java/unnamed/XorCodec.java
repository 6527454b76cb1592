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
	 * XORs each char of s1 with s2, repeating s2, and writes each result as four decimal digits;
	 * 'A'^'B' = 3 gives "0003".
	 */
	public static String xorToDigits(String s1, String s2) {
		String s3 = "";
		String s4 = "";
		int ai[] = new int[s1.length()];
		for (int i = 0, j = 0; i < s1.length(); i++, j++) {
			// An empty s2 makes charAt throw.
			if (j == s2.length()) {
				j = 0;
			}
			ai[i] = s1.charAt(i) ^ s2.charAt(j);
		}

		for (int k = 0; k < s1.length(); k++) {
			// Values of 1000 or more are written in their own digits.
			if (ai[k] < 10) {
				s4 = "000" + ai[k];
			} else if (ai[k] < 100) {
				s4 = "00" + ai[k];
			} else if (ai[k] < 1000) {
				s4 = "0" + ai[k];
			} else {
				s4 = "" + ai[k];
			}
			s3 = s3 + s4;
		}
		return s3;
	}
}
