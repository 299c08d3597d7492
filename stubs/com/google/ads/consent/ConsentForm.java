// Stand-in for the Google consent SDK (not available here): a consent form with no UI; load() reports
// loaded, show() reports opened, then closed with the stored consent status (no ad-free choice).
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener != null ? builder.listener : new ConsentFormListener() { };
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onConsentFormOpened();
            listener.onConsentFormClosed(ConsentInformation.getInstance(context).getConsentStatus(), false);
        });
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        /** The policy URL only feeds the real form's text; this form is built without one too. */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** The options only shape the real form's buttons; this form has none. */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
