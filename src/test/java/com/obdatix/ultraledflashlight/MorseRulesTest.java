/*
 * Checks main.stringConvert's text form and main.pattern's vibrator array. In the array, even
 * slots are pauses and odd slots are signals, with a zero at each end.
 */
package com.obdatix.ultraledflashlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** main's Morse conversion for the light and its vibration pattern, at unit 100. */
@RunWith(RobolectricTestRunner.class)
public class MorseRulesTest {
	/**
	 * Builds main without creating it, so only setSPEED_BASE and pattern run; unit 100 makes a dit
	 * 100 and a dah 300.
	 */
	private static long[] pattern(String text) {
		main m = Robolectric.buildActivity(main.class).get();
		m.setSPEED_BASE(100);
		return m.pattern(text);
	}

	@Test
	public void lettersEndInASpaceAndWordsAreMarkedWithABar() {
		assertEquals("... --- ... ", main.stringConvert("SOS"));
		assertEquals(".-   |  -... ", main.stringConvert("a b"));
		assertEquals("----- .-.-.- ", main.stringConvert("0."));
		assertEquals("# ", main.stringConvert("#"));
	}

	@Test
	public void lettersAreSeparatedByALetterGapInsideAPattern() {
		assertArrayEquals(new long[] {0, 100, 100, 300, 300, 100, 100, 100, 0}, pattern("AI"));
	}

	@Test
	public void whitespaceRunsBecomeOneWordGapAndLeadingWhitespaceNone() {
		// The leading space adds nothing, and the space, tab and space between E and T collapse
		// into one 700 gap.
		assertArrayEquals(new long[] {0, 100, 700, 300, 0}, pattern(" E \t T"));
	}

	@Test
	public void digitsAndLowerCaseAreKnownAndOtherCharactersTakeOneGap() {
		assertArrayEquals(pattern("S"), pattern("s"));
		// Zero is five dahs of 300, parted by 100 gaps.
		assertArrayEquals(new long[] {0, 300, 100, 300, 100, 300, 100, 300, 100, 300, 0}, pattern("0"));
		assertArrayEquals(new long[] {0, 100, 300, 100, 0}, pattern("E#"));
	}
}
