// Stand-in for a Google Play services measurement internal (not served here): a flag supplier.
// b is the instance; zza() gives the current flags, and r() and s() read two boolean flags. No
// flag source exists here, so both keep their default, false.
package o5;

public final class ma {
    public static final ma b = new ma();

    private final Flags flags = new Flags(Boolean.FALSE, Boolean.FALSE);

    public Flags zza() {
        return this.flags;
    }

    public static final class Flags {
        private final Object r;
        private final Object s;

        public Flags(Object r, Object s) {
            this.r = r;
            this.s = s;
        }

        public Object r() {
            return this.r;
        }

        public Object s() {
            return this.s;
        }
    }
}
