// Stand-in for Play In-App Review (needs the Play Store app, not available here): a ReviewManager
// whose calls answer completed gms Tasks; no review UI is shown.
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    private static Activity lastLaunchActivity;

    private ReviewManagerFactory() {
    }

    /** The activity the last review flow was launched for (null before any). */
    public static synchronized Activity getLastLaunchActivity() {
        return lastLaunchActivity;
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                synchronized (ReviewManagerFactory.class) {
                    lastLaunchActivity = activity;
                }
                return Tasks.forResult(null);
            }
        };
    }
}
