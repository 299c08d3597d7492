package app.puzzle.ui;

import android.os.Bundle;
import android.util.Log;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdView;

import app.support.AppUtils;

import i5.f80;
import i5.hq;
import i5.l50;
import i5.sr;
import i5.vp;
import i5.w70;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every resume requests a fresh interstitial, a fresh rewarded ad and a banner load.
 */
public abstract class AdBaseActivity extends f.e_2 {
    public j4.a_2 interstitialAd;
    public final String logTag = "load AD";
    public q4.a_2 rewardedAd;
    public final q8.a_2 adLoadState;

    public AdBaseActivity() {
        Object initial = Boolean.FALSE;
        // adLoadState starts FALSE. It becomes TRUE only when a rewarded ad has loaded, and goes
        // back to FALSE on a failed load.
        this.adLoadState = new q8.a_2<>(initial == null ? b7.c_2.a : initial);
    }

    public final a4.e_2 createAdRequest() {
        // The "npa" = "1" extra is added only when consent is neither PERSONALIZED nor UNKNOWN.
        // UNKNOWN is handled like PERSONALIZED.
        if (ConsentInformation.e(this).b() != ConsentStatus.PERSONALIZED
                && ConsentInformation.e(this).b() != ConsentStatus.UNKNOWN) {
            Bundle v0 = new Bundle();
            v0.putString("npa", "1");
            a4.e_2.a_2 v2 = new a4.e_2.a_2();
            v2.a(v0);
            return new a4.e_2(v2);
        }
        a4.e_2.a_2 v1 = new a4.e_2.a_2();
        return new a4.e_2(v1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.createReferrerClient(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadInterstitialAd();
        loadRewardedAd();
        setupBannerAd();
    }

    /**
     * True from a successful load until a later load fails, since a failure clears the field.
     */
    public final boolean isInterstitialLoaded() {
        return this.interstitialAd != null;
    }

    public final void loadInterstitialAd() {
        final String unitId = AppUtils.createReferrerClient(this).interstitialId;
        a4.e_2 adRequest = createAdRequest();
        j4.b_2 v3 = new j4.b_2() {
            @Override
            public final void i(a4.j_2 error) {
                Log.d(AdBaseActivity.this.logTag, error.b);
                AdBaseActivity.this.interstitialAd = null;
            }

            @Override
            public final void j(Object object) {
                j4.a_2 ad = (j4.a_2) object;
                Log.d(AdBaseActivity.this.logTag, "Ad was loaded.");
                AdBaseActivity.this.interstitialAd = ad;
            }
        };
        j4.a_2.a(this, unitId, adRequest, v3);
    }

    public final void loadRewardedAd() {
        final String unitId = AppUtils.createReferrerClient(this).rewardedId;
        a4.e_2 adRequest = createAdRequest();
        j4.b_2 v2 = new j4.b_2() {
            @Override
            public final void i(a4.j_2 error) {
                AdBaseActivity.this.rewardedAd = null;
                AdBaseActivity.this.adLoadState.a(Boolean.FALSE);
            }

            @Override
            public final void j(Object object) {
                q4.a_2 ad = (q4.a_2) object;
                Intrinsics.checkNotNullParameter(ad, "p0");
                AdBaseActivity.this.rewardedAd = ad;
                AdBaseActivity.this.adLoadState.a(Boolean.TRUE);
            }
        };
        // unitId must not be null, and both checks run before any loading starts.
        z4.m_2.i(unitId, "AdUnitId cannot be null.");
        z4.m_2.d("#008 Must be called on the main UI thread.");
        hq.c(this);
        // When both flags are set, loading is handed to w70.b and this method returns at once.
        // Otherwise the load runs inline.
        if ((Boolean) sr.i.e()) {
            vp flag = hq.I7;
            if ((Boolean) g4.n_2.d.c.a(flag)) {
                w70.b.execute(new j4.c_2(this, unitId, adRequest, v2, 1));
                return;
            }
        }
        f80.b("Loading on UI thread");
        new l50(this, unitId).c(adRequest.a, v2);
    }

    public final void setupBannerAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        // If the layout has no adView, no banner is requested and no click listener is set.
        if (adView != null) {
            adView.a(createAdRequest());
        }
        Bundle bundle = new Bundle();
        String bannerBundle = AppUtils.createReferrerClient(this).bannerId;

        bundle.putString("banner", bannerBundle);
        if (adView == null) {
            return;
        }
        adView.setOnClickListener(new AdBannerClickListener(this, bundle));
    }
}
