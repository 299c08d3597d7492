/*
 * No-argument action that, when invoked, asks AppUtils to request an in-app review for the AboutUs
 * activity and returns Unit; it keeps only that activity reference.
 */
package app.puzzle.ui;

import app.support.AppUtils;

import com.game.puzzlegame.AboutUs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowAdAction extends Lambda<Unit> implements Function0<Unit> {
    public final AboutUs activity;
    
    @Override
    public final Unit invoke() {
        AppUtils.requestInAppReview(this.activity);
        return Unit.INSTANCE;
    }
    public ShowAdAction(AboutUs activity) {
        super(0);
        this.activity = activity;
    }
}
