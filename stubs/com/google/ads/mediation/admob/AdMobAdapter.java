// Stand-in for the Google Mobile Ads SDK's AdMob adapter (not available here): only its Class object
// is used, as the key of an AdRequest's network extras bundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
