package app.puzzle.ui;

import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import o5.j2_2;
import o5.x1_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends an "ad_banner_click" event through the FirebaseAnalytics instance for owner, carrying the
 * bundle given at construction.
 */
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
        j2_2 analytics = FirebaseAnalytics.getInstance(owner).a;
        // Throws NullPointerException if field a is null, before any event is sent.
        Objects.requireNonNull(analytics);
        analytics.b(new x1_2(analytics, null, "ad_banner_click", bundle, false));
    }
}
