// Stand-in for a Google Mobile Ads SDK internal (not served here): the client flag registry.
// d is the instance and c its flag reader; a(flag) answers the flag's value, which is its default
// because nothing here overrides flags.
package g4;

import i5.vp;

public final class n_2 {
    public static final n_2 d = new n_2();

    public final FlagReader c = new FlagReader();

    public static final class FlagReader {
        public Object a(vp flag) {
            return flag.defaultValue;
        }
    }
}
