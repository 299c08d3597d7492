package app.puzzle.ui;

import app.support.AppUtils;

import com.game.puzzlegame.AboutUs;

public final class ShowAdAction extends g8.j_2 implements f8.a_2 {
    public final AboutUs activity;
    
    @Override
    public final Object invoke() {
        AppUtils.requestInAppReview(this.activity);
        return v7.i_2.a;
    }
    public ShowAdAction(AboutUs activity) {
        super(0);
        this.activity = activity;
    }
}
