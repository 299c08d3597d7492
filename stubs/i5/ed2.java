// Stand-in for a Google Mobile Ads SDK internal (not served here): the object CoroutineUtils.zza_2
// supplies, a new one per call.
package i5;

public final class ed2 {
}
