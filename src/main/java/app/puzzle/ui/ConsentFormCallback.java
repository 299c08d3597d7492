package app.puzzle.ui;

import com.game.puzzlegame.AboutUs;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentFormCallback extends ConsentFormListener {
   public final AboutUs activity;

   public ConsentFormCallback(AboutUs activity) {
      this.activity = activity;
   }

   @Override
   public final void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
      userPrefersAdFree.booleanValue();
      g8.i_2.e(consentStatus, "consentStatus");
      consentStatus = ConsentStatus.PERSONALIZED;
      AboutUs owner = this.activity;
      int state = AboutUs.STATE;
      owner.proceedAfterConsent();
   }

   @Override
   public final void b() {
      ConsentForm form = this.activity.form;
      if (form != null) {
         form.h();
      } else {
         g8.i_2.i("form");
      }

   }
}
