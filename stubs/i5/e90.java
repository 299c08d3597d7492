// Stand-in for a Google Mobile Ads SDK internal (not served here): an ad event listener type.
package i5;

public interface e90 {
}
