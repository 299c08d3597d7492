/*
 * Handles the result of a consent status request for AboutUs and decides whether the user must see
 * a consent form before continuing. A failed update, a location outside the EEA, or an already
 * decided status all lead straight to proceedAfterConsent. Only an UNKNOWN status inside the EEA,
 * or with an unknown location, builds and loads a consent form. In that case the flow continues
 * later through ConsentFormCallback when the form is closed.
 */
package app.puzzle.ui;

import android.util.Log;

import com.game.puzzlegame.AboutUs;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentInfoCallback implements ConsentInfoUpdateListener {
    public final AboutUs activity;
    
    public ConsentInfoCallback(AboutUs activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onFailedToUpdateConsentInfo(String errorDescription) {
        Intrinsics.checkNotNullParameter(errorDescription, "errorDescription");
        AboutUs owner = this.activity;
        int state = AboutUs.STATE;
        owner.proceedAfterConsent();
    }
    
    @Override
    public final void onConsentInfoUpdated(ConsentStatus consentStatus) {
        Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
        AboutUs target;
        if (ConsentInformation.getInstance(this.activity.getBaseContext()).isRequestLocationInEeaOrUnknown()) {
            switch (consentStatus) {
                case UNKNOWN: {
                    // No decision yet: show the consent form.
                    AboutUs owner = this.activity;
                    Objects.requireNonNull(owner);
                    URL url = null;
                    try {
                        // A malformed policy string is only logged; url stays null and the form is
                        // still built with it.
                        url = new URL(owner.policy);
                    } catch (MalformedURLException e) {
                        Log.e(owner.logTag, "Error processing privacy policy url", e);
                    }
                    
                    // The built form is assigned to owner.consentForm before load runs, because
                    // ConsentFormCallback.onConsentFormLoaded reads it from there to show it.
                    ConsentForm.Builder builder = new ConsentForm.Builder(owner, url);
                    builder.withListener(new ConsentFormCallback(owner));
                    builder.withPersonalizedAdsOption();
                    builder.withNonPersonalizedAdsOption();
                    (owner.consentForm = builder.build()).load();
                    return;
                }
                case PERSONALIZED:
                case NON_PERSONALIZED:
                    target = this.activity;
                    break;
                default:
                    return;
            }
        } else {
            target = this.activity;
        }
        target.proceedAfterConsent();
    }
}
