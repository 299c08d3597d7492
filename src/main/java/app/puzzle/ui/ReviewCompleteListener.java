package app.puzzle.ui;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

/**
 * Continues the review flow once the review request task has finished.
 */
public final class ReviewCompleteListener implements w5.d_2 {
    public final x5.f_2 manager;
    public final f.e_2 activity;

    public ReviewCompleteListener(x5.f_2 manager, f.e_2 activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void c(w5.i_2 task) {
        x5.f_2 myManager = this.manager;
        Activity myActivity = this.activity;
        g8.i_2.e(myManager, "$manager");
        g8.i_2.e(myActivity, "$this_rate");
        g8.i_2.e(task, "task");

        // When task.n() is false, nothing is launched and nothing is reported.
        if (task.n()) {
            x5.b_2 reviewInfo = (x5.b_2) task.j();
            w5.i_2 myTask;

            if (reviewInfo.b()) {
                myTask = w5.l_2.e(null);
            } else {
                // The review UI is started through PlayCoreDialogWrapperActivity, and its result
                // comes back through the receiver tied to reviewFlow.
                Intent intent = new Intent(myActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                intent.putExtra("window_flags", myActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                w5.j_2 reviewFlow = new w5.j_2<>();
                intent.putExtra("result_receiver", new x5.e_2(myManager.b, reviewFlow));
                myActivity.startActivity(intent);
                myTask = reviewFlow.a;
            }

            g8.i_2.d(myTask, "manager.launchReviewFlow(this, reviewInfo)");
            myTask.c(b6.e_2.b);
        }
    }
}
