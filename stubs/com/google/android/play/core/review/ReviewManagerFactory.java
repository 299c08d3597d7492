// Stand-in for Play In-App Review (needs the Play Store app, not available here): a ReviewManager
// whose calls answer completed gms Tasks; no review UI is shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public final class ReviewManagerFactory {
    // Read by tests: the activities a review flow was launched on, in order.
    public static final List<Activity> launchedOn = new ArrayList<>();

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launchedOn.add(activity);
                return Tasks.forResult(null);
            }
        };
    }
}
