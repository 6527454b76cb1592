package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class XorCodecTest {

	@Test
	public void eachCharacterBecomesItsXorInFourDigitsOrMore() {
		assertEquals("0003", XorCodec.xorToDigits("A", "B"));
		// the key repeats: 'A'^'B', 'B'^'B', 'C'^'B'
		assertEquals("000300000001", XorCodec.xorToDigits("ABC", "B"));
		// 0x7d0 ^ 'A' = 1937, 0x4e00 ^ 'B' = 20034
		assertEquals("193720034", XorCodec.xorToDigits("\u07d0\u4e00", "AB"));
	}
}
