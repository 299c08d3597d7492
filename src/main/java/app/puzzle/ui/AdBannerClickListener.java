/*
 * Logs an ad_banner_click analytics event carrying the bundle given at construction each time the
 * view it is attached to is clicked.
 */
package app.puzzle.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;


import kotlin.jvm.internal.Intrinsics;

public final class AdBannerClickListener implements View.OnClickListener {
    public final AdBaseActivity owner;
    public final Bundle bundle;

    public AdBannerClickListener(AdBaseActivity owner, Bundle bundle) {
        this.owner = owner;
        this.bundle = bundle;
    }

    @Override
    public final void onClick(View view) {
        AdBaseActivity owner = this.owner;
        Bundle bundle = this.bundle;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        // The event goes to the FirebaseAnalytics instance for the owning activity. The clicked
        // view is not read, so the bundle alone identifies the banner.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(owner);
        Objects.requireNonNull(analytics);
        analytics.logEvent("ad_banner_click", bundle);
    }
}
