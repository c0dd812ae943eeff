/*
 * Checks Helper's static number-text helpers: removeCommas strips thousands separators but keeps
 * the decimals, and formatThousands groups whole amounts.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void removeCommasDropsThousandsSeparators() {
        assertEquals("1250000.50", Helper.removeCommas("1,250,000.50"));
        assertEquals(1250000.5, Double.parseDouble(Helper.removeCommas("1,250,000.5")), 0);
    }

    @Test
    public void formatThousandsGroupsTheWholeAmountByThousands() {
        assertEquals("1,250,000", Helper.formatThousands(1250000));
        assertEquals("999", Helper.formatThousands(999));
        // 12,345,678,901 exceeds Integer.MAX_VALUE, so the grouping must hold beyond int range.
        assertEquals("12,345,678,901", Helper.formatThousands(12345678901.0));
    }
}
