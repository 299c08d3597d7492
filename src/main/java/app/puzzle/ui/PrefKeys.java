/*
 * String helpers: one joins parts into preference keys, and the other two map small display-type
 * codes to names.
 */
package app.puzzle.ui;

public final class PrefKeys {
    /**
     * Plain concatenation, with the char appended as a character: ("dog", '_', 4, " top") gives
     * "dog_4 top". A null name produces a key starting with "null".
     */
    public static final String buildPrefKey(String name, char value, int index, String attribute) {
        return name + value + index + attribute;
    }

    /**
     * 1 maps to htmlDisplay, 2 to nativeDisplay and 3 to video; any other value throws a
     * NullPointerException.
     */
    public static final String displayTypeName(int value) {
        String str = "nativeDisplay";
        if (value != 1) {
            if (value != 2) {
                str = "video";
                if (value != 3) {
                    throw null;
                }
                return str;
            }
            return str;
        }
        return "htmlDisplay";
    }

    /**
     * 1 maps to HTML_DISPLAY, 2 to NATIVE_DISPLAY and 3 to VIDEO. 0 and every other value return
     * the four-letter string "null", not a null reference.
     */
    public static final String displayTypeConstant(int value) {
        if (value != 0) {
            String str = "NATIVE_DISPLAY";
            if (value != 1) {
                if (value != 2) {
                    str = "VIDEO";
                    if (value != 3) {
                        return "null";
                    }
                    return str;
                }
                return str;
            }
            return "HTML_DISPLAY";
        }
        return "null";
    }
}
