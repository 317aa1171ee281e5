/*
 * Checks ByteFormatter.format under a German default locale. Units step by 1024, at most two
 * decimals are shown, trailing zeros are dropped and a dot is always the separator.
 */
package app.network;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;

public class ByteFormatterTest {

	@Test
	public void sizesReadAsNumberSpaceUnitInEveryLocale() {
		Locale before = Locale.getDefault();
		// Germany writes 1,5, which the clean screen's toFloat() of the number cannot read
		Locale.setDefault(Locale.GERMANY);
		try {
			long[] sizes = {0, 1023, 1024, 1536, 3000, 1048575, 1048576, 5L << 30, 3L << 40};
			// 3000 bytes is 2.9297 KB and shows as 2.93. 1048575 bytes is 1023.999 KB, which
			// rounds up to 1024 and so reads 1 MB.
			String[] shown = {"0 B", "1023 B", "1 KB", "1.5 KB", "2.93 KB", "1 MB", "1 MB", "5 GB", "3 TB"};
			for (int i = 0; i < sizes.length; i++) {
				assertEquals(shown[i], ByteFormatter.format(sizes[i]));
			}
		} finally {
			Locale.setDefault(before);
		}
	}
}
