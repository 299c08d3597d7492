/*
 * Checks PrefKeys' string helpers with plain JUnit; buildPrefKey joins its four parts by
 * concatenation, so a null first part becomes the text null.
 */
package app.puzzle.ui;

import static org.junit.Assert.*;

import org.junit.Test;

public class PrefKeysTest {

    @Test
    public void buildPrefKeyConcatenatesItsParts() {
        assertEquals("cat_5 top", PrefKeys.buildPrefKey("cat", '_', 5, " top"));
        assertEquals("null_5 top", PrefKeys.buildPrefKey(null, '_', 5, " top"));
    }

    @Test
    public void displayTypeNamesAndConstants() {
        assertEquals("htmlDisplay", PrefKeys.displayTypeName(1));
        assertEquals("nativeDisplay", PrefKeys.displayTypeName(2));
        assertEquals("video", PrefKeys.displayTypeName(3));
        // Outside 1..3, displayTypeName throws NullPointerException, while displayTypeConstant
        // gives the string null.
        assertThrows(NullPointerException.class, () -> PrefKeys.displayTypeName(0));
        assertThrows(NullPointerException.class, () -> PrefKeys.displayTypeName(4));

        assertEquals("HTML_DISPLAY", PrefKeys.displayTypeConstant(1));
        assertEquals("NATIVE_DISPLAY", PrefKeys.displayTypeConstant(2));
        assertEquals("VIDEO", PrefKeys.displayTypeConstant(3));
        assertEquals("null", PrefKeys.displayTypeConstant(0));
        assertEquals("null", PrefKeys.displayTypeConstant(4));
    }
}
