/*
 * Tests GeoHttpUtils under Robolectric: distance() in kilometres between known points and between
 * a point and itself, and isValidCoordinate() on string pairs.
 */
package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoHttpUtilsTest {

    private final GeoHttpUtils geo = new GeoHttpUtils();

    @Test
    public void distanceInKilometres() {
        // Kuala Lumpur to Singapore, about 309 km as the crow flies.
        assertEquals(309, geo.distance(3.1390, 101.6869, 1.3521, 103.8198, 'K'), 2);
        // One degree of longitude on the equator is about 111 km.
        assertEquals(111.2, geo.distance(0, 0, 0, 1, 'K'), 0.1);
    }

    @Test
    public void aPointIsNoDistanceFromItself() {
        // At this latitude the cosine of the angle rounds to just over 1.
        assertEquals(0, geo.distance(1.379, 103.8198, 1.379, 103.8198, 'K'), 0);
    }

    @Test
    public void validCoordinatesAreNumbersInRange() {
        assertTrue(geo.isValidCoordinate("3.1390", "101.6869"));
        // -90 and 180 pass while 91 and -181 fail, so both ends of each range count as valid.
        assertTrue(geo.isValidCoordinate("-90", "180"));
        assertFalse(geo.isValidCoordinate("91", "0"));
        assertFalse(geo.isValidCoordinate("0", "-181"));
        assertFalse(geo.isValidCoordinate("", "101.6"));
        assertFalse(geo.isValidCoordinate("abc", "1"));
    }
}
