// Stand-in for a Google Mobile Ads SDK internal (not served here): an object with a boolean state
// flag d.
package i5;

public class ml0 {
    public boolean d;
}
