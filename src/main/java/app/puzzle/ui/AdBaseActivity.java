/*
 * Base activity that keeps an interstitial ad, a rewarded ad and a banner ad loaded for its
 * subclasses. Every onResume starts a fresh load of all three, each built by createAdRequest,
 * whose consent check decides whether the request asks for non-personalized ads. The load
 * callbacks store results in interstitialAd and rewardedAd, and adLoadState mirrors whether a
 * rewarded ad is held so observers can react. Ad unit ids and the banner analytics label are read
 * from fields of AppUtils.createReferrerClient(this).
 */
package app.puzzle.ui;

import android.os.Bundle;
import android.util.Log;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.ads.mediation.admob.AdMobAdapter;

import androidx.appcompat.app.AppCompatActivity;

import app.support.AppUtils;

import i5.f80;
import i5.hq;
import i5.l50;
import i5.sr;
import i5.vp;
import i5.w70;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AdBaseActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public final String logTag = "load AD";
    public RewardedAd rewardedAd;
    /**
     * Starts false and turns true only when a rewarded ad loads; a failed load sets it back to
     * false.
     */
    public final MutableStateFlow<Boolean> adLoadState;

    public AdBaseActivity() {
        Object initial = Boolean.FALSE;
        this.adLoadState = StateFlowKt.MutableStateFlow((Boolean) initial);
    }

    /**
     * Only a status other than PERSONALIZED or UNKNOWN, such as NON_PERSONALIZED, attaches the
     * npa=1 extras bundle through AdMobAdapter. The other two statuses get a default request.
     */
    public final AdRequest createAdRequest() {
        if (ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.PERSONALIZED
                && ConsentInformation.getInstance(this).getConsentStatus() != ConsentStatus.UNKNOWN) {
            Bundle v0 = new Bundle();
            v0.putString("npa", "1");
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addNetworkExtrasBundle(AdMobAdapter.class, v0);
            return builder.build();
        }
        return new AdRequest.Builder().build();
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
        // Reloads on every resume, so each new callback replaces the ad reference held before.
        loadInterstitialAd();
        loadRewardedAd();
        setupBannerAd();
    }

    /**
     * A null reference means no interstitial is ready. It becomes non-null on a successful load
     * and null again on a later failed load.
     */
    public final boolean isInterstitialLoaded() {
        return this.interstitialAd != null;
    }

    public final void loadInterstitialAd() {
        final String unitId = AppUtils.createReferrerClient(this).chooseInterstitialAdText;
        AdRequest adRequest = createAdRequest();
        InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                Log.d(AdBaseActivity.this.logTag, error.getMessage());
                AdBaseActivity.this.interstitialAd = null;
            }

            @Override
            public final void onAdLoaded(InterstitialAd ad) {
                Log.d(AdBaseActivity.this.logTag, "Ad was loaded.");
                AdBaseActivity.this.interstitialAd = ad;
            }
        };
        InterstitialAd.load(this, unitId, adRequest, loadCallback);
    }

    public final void loadRewardedAd() {
        final String unitId = AppUtils.createReferrerClient(this).chooseRewardedAdText;
        AdRequest adRequest = createAdRequest();
        RewardedAdLoadCallback v2 = new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                AdBaseActivity.this.rewardedAd = null;
                AdBaseActivity.this.adLoadState.setValue(Boolean.FALSE);
            }

            @Override
            public final void onAdLoaded(RewardedAd ad) {
                Intrinsics.checkNotNullParameter(ad, "p0");
                AdBaseActivity.this.rewardedAd = ad;
                AdBaseActivity.this.adLoadState.setValue(Boolean.TRUE);
            }
        };
        // The unit id must be non-null and the call must come from the main thread, or these
        // checks throw.
        Preconditions.checkNotNull(unitId, "AdUnitId cannot be null.");
        Preconditions.checkMainThread("#008 Must be called on the main UI thread.");
        hq.c(this);
        // When both flag checks pass, the load is handed off with the same unit id, request and
        // callback, and the method returns. Otherwise it continues here on the UI thread.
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

    /**
     * A layout without an adView loads no banner and gets no click logging. The bundle tags clicks
     * with the chosen banner label.
     */
    public final void setupBannerAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        if (adView != null) {
            adView.loadAd(createAdRequest());
        }
        Bundle bundle = new Bundle();
        String bannerBundle = AppUtils.createReferrerClient(this).chooseBannerText;

        bundle.putString("banner", bannerBundle);
        if (adView == null) {
            return;
        }
        adView.setOnClickListener(new AdBannerClickListener(this, bundle));
    }
}
