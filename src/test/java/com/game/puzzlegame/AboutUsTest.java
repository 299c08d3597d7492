/*
 * Robolectric tests that build the AboutUs activity through its lifecycle and then check its rows,
 * the intents its row taps start, the ad fields it fills, the consent chain, Metrica activation
 * and banner click logging. start() runs the full setup while created() stops after onCreate, and
 * both drain the main looper so posted callbacks finish first. tapRow clicks one RecyclerView row
 * and returns the intent that click started, or null. The tests share the "settings" preferences
 * and the ConsentInformation instance taken in setUp, which they change before building the
 * activity.
 */
package com.game.puzzlegame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzle.ui.AdFullScreenCallback;
import app.puzzle.ui.ConsentInfoCallback;

import com.games.jigsaw.puzzles.ChihuahuasDogJigsawPuzzles.R;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** AboutUs, the launcher: rows, row taps, consent, metrica, banner and the npa rule (issue 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AboutUsTest {
    private Context app;
    private ConsentInformation consent;

    @Before
    public void setUp() {
        // Every media source gets a 50 ms duration and no preparation delay, so a MediaPlayer the
        // activity prepares has media info and its sound ends inside the idle spans used below.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(50, 0));
        app = RuntimeEnvironment.getApplication();
        // Kept so a test can set the consent status or debug geography before the activity reads
        // it.
        consent = ConsentInformation.getInstance(app);
    }

    private AboutUs start() {
        // setup() runs create, start, postCreate, resume and visible, so onResume work such as ad
        // requests has been issued before the looper is idled.
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        ShadowLooper.idleMainLooper();
        return about;
    }

    /** Created only (no onResume, so no ads requested by it); the consent chain has run. */
    private AboutUs created() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).create().get();
        ShadowLooper.idleMainLooper();
        return about;
    }

    private Intent tapRow(AboutUs about, int position) {
        RecyclerView rows = about.findViewById(R.id.show_scroll);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so this
        // relies on the 360x640 dp qualifiers leaving rows 0 to 2 on screen.
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Advances the clock 100 ms, past the 50 ms sound length from setUp, so work scheduled
        // within that span runs before the started intent is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // Pops the next recorded intent, so a tap that starts nothing yields null.
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void startShowsRowsWithPicturesAndResetsComplexity() {
        // A pending complexity of 4 for pic02 is stored before launch; the loop at the end expects
        // -1 for it, so starting the activity overwrites it.
        app.getSharedPreferences("settings", 0).edit().putInt("pic02.pngnewcomplexity", 4).commit();
        AboutUs about = start();

        RecyclerView rows = about.findViewById(R.id.show_scroll);
        String[] titles = app.getString(R.string.title_text).split(";");
        String[] subtitles = app.getString(R.string.subtitle).split(";");
        // Row 0 carries the launcher icon and rows 1 and 2 asset pictures, hence the two widths
        // checked below.
        for (int i = 0; i < 3; i++) {
            View row = rows.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            assertEquals(subtitles[i], ((TextView) row.findViewById(R.id.syb_text)).getText().toString());
            BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.image_show)).getDrawable();
            // the launcher icon at xhdpi is 96 px wide, the assets/app pictures 64 px
            assertEquals(i == 0 ? 96 : 64, image.getBitmap().getWidth());
        }
        assertEquals("", ((TextView) rows.getChildAt(0).findViewById(R.id.ad_text)).getText().toString());
        // pic00 to pic03 must all read -1 after start, including keys never written; the default 9
        // tells a missing key apart from a reset one.
        for (int i = 0; i < 4; i++) {
            assertEquals(-1, app.getSharedPreferences("settings", 0).getInt("pic0" + i + ".pngnewcomplexity", 9));
        }
    }

    @Test
    public void row0ShowsLoadedInterstitialThenOpensChooseImage() {
        AboutUs about = start();
        // setup() loaded an interstitial, so the row 0 tap takes the path that shows it.
        assertNotNull(about.interstitialAd);

        Intent intent = tapRow(about, 0);

        assertNull(about.interstitialAd); // shown: AdFullScreenCallback cleared it
        assertEquals(ChooseImage.class.getName(), intent.getComponent().getClassName());
        // With the default consent status no "npa" entry is added, so the bundle handed to
        // ChooseImage is empty.
        assertEquals(0, intent.getBundleExtra("bundle").size());
    }

    @Test
    public void row0WithoutInterstitialOrFailedShowOpensChooseImage() {
        AboutUs about = start();
        // With no interstitial the tap goes straight to ChooseImage.
        about.interstitialAd = null;
        assertEquals(ChooseImage.class.getName(), tapRow(about, 0).getComponent().getClassName());

        // A failed show, passed a null error, must still open ChooseImage, so the user is never
        // left on the launcher.
        new AdFullScreenCallback(about, about).onAdFailedToShowFullScreenContent(null);
        assertEquals(ChooseImage.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void row1LaunchesInAppReview() {
        AboutUs about = start();
        // Row 1 starts no activity; the review flow is launched only after the extra idle below.
        assertNull(tapRow(about, 1));
        ShadowLooper.idleMainLooper();
        assertSame(about, ReviewManagerFactory.getLastLaunchActivity());
    }

    @Test
    public void row2OpensMoreLink() {
        Intent intent = tapRow(start(), 2);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(app.getString(R.string.more), intent.getDataString());
    }

    @Test
    public void unknownConsentInEeaShowsFormThenReloadsAds() {
        AboutUs about = created();
        // The form exists and both ads are loaded even though onResume never ran, so loading is
        // triggered by the form closing.
        assertNotNull(about.consentForm);
        assertNotNull(about.interstitialAd); // proceedAfterConsent after the form closed
        assertNotNull(about.rewardedAd);
    }

    @Test
    public void knownConsentOrOutsideEeaProceedsWithoutForm() {
        // Two cases in one test, each on a freshly created activity: a known status first, then an
        // unknown status outside the EEA.
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        AboutUs about = created();
        assertNull(about.consentForm);
        assertNotNull(about.interstitialAd);

        consent.setConsentStatus(ConsentStatus.UNKNOWN);
        consent.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        about = created();
        assertNull(about.consentForm);
        assertNotNull(about.interstitialAd);
    }

    @Test
    public void failedUpdateProceedsAndBadPolicyUrlStillBuildsForm() {
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        AboutUs about = created();
        // Cleared first, so a non-null value afterwards proves the failed-update callback itself
        // loaded ads.
        about.interstitialAd = null;
        new ConsentInfoCallback(about).onFailedToUpdateConsentInfo("offline");
        ShadowLooper.idleMainLooper();
        assertNotNull(about.interstitialAd);

        about.interstitialAd = null;
        // An unparseable policy string must not stop the form from being built or ads from
        // loading.
        about.policy = "not a url";
        new ConsentInfoCallback(about).onConsentInfoUpdated(ConsentStatus.UNKNOWN);
        ShadowLooper.idleMainLooper();
        assertNotNull(about.consentForm);
        assertNotNull(about.interstitialAd);
    }

    @Test
    public void npaExtraOnlyForNonPersonalizedConsent() {
        AboutUs about = start();
        // createAdRequest reads the consent status on each call, so changing it after start
        // changes the next request: no AdMob extras for the default or PERSONALIZED, "npa" = "1"
        // only for NON_PERSONALIZED.
        assertNull(about.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        consent.setConsentStatus(ConsentStatus.PERSONALIZED);
        assertNull(about.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        consent.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        assertEquals("1", about.createAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void startActivatesMetricaWithYandexKey() {
        // Activating with null empties the recorded config, so the null check after create shows
        // activation happens in onStart, not onCreate.
        YandexMetrica.activate(app, null);
        ActivityController<AboutUs> controller = Robolectric.buildActivity(AboutUs.class).create();
        assertNull(YandexMetrica.getActivatedConfig());
        controller.start();
        assertEquals(app.getString(R.string.yandexID), YandexMetrica.getActivatedConfig().apiKey);
    }

    @Test
    public void bannerLoadsOnResumeAndClickIsLogged() {
        ActivityController<AboutUs> controller = Robolectric.buildActivity(AboutUs.class).setup();
        // The listener is attached after setup, so only the load from the following pause and
        // resume is counted, and exactly one is expected.
        AdView banner = controller.get().findViewById(R.id.adView);
        AtomicInteger loads = new AtomicInteger();
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loads.incrementAndGet();
            }
        });
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(1, loads.get());

        banner.performClick();
        // Index 0 means the click is the first event logged to Firebase Analytics in this test.
        Pair<String, Bundle> event = FirebaseAnalytics.getInstance(app).getLoggedEvents().get(0);
        assertEquals("ad_banner_click", event.first);
        assertEquals(app.getString(R.string.chooseBanner), event.second.getString("banner"));
    }
}
