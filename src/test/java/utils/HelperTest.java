package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void removeComma2DropsThousandsSeparators() {
        assertEquals("1250000.50", Helper.removeComma2("1,250,000.50"));
        assertEquals(1250000.5, Double.parseDouble(Helper.removeComma2("1,250,000.5")), 0);
    }

    @Test
    public void newStringGroupsTheWholeAmountByThousands() {
        assertEquals("1,250,000", Helper.newString(1250000));
        assertEquals("999", Helper.newString(999));
        assertEquals("12,345,678,901", Helper.newString(12345678901.0));
    }
}
