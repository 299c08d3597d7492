/*
 * Launches the in-app review flow once a ReviewInfo request finishes. The listener keeps the
 * ReviewManager and activity from its constructor. On a successful task it passes the result to
 * launchReviewFlow on that activity, and on a failed task it does nothing.
 */
package app.puzzle.ui;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final AppCompatActivity activity;

    public ReviewCompleteListener(ReviewManager manager, AppCompatActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager myManager = this.manager;
        Activity myActivity = this.activity;
        Intrinsics.checkNotNullParameter(myManager, "$manager");
        Intrinsics.checkNotNullParameter(myActivity, "$this_rate");
        Intrinsics.checkNotNullParameter(task, "task");

        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, since calling it on a failed task throws.
            ReviewInfo reviewInfo = task.getResult();
            Task<Void> myTask = myManager.launchReviewFlow(myActivity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(myTask, "manager.launchReviewFlow(this, reviewInfo)");
            // The flow's outcome is ignored.
            myTask.addOnCompleteListener(flow -> { });
        }
    }
}
