// Stand-in for a Google Mobile Ads SDK internal (not served here): a switch of the SDK; i says
// whether rewarded ads may load off the UI thread, e() its value (off: nothing overrides it here).
package i5;

public final class sr {
    public static final sr i = new sr(Boolean.FALSE);

    private final Object value;

    private sr(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
