/*
 * Listener for the consent form built in ConsentInfoCallback. It shows the form once loading
 * finishes and, when the user closes it, lets AboutUs continue through proceedAfterConsent
 * whatever status was chosen.
 */
package app.puzzle.ui;

import com.game.puzzlegame.AboutUs;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormCallback extends ConsentFormListener {
   public final AboutUs activity;

   public ConsentFormCallback(AboutUs activity) {
      this.activity = activity;
   }

   @Override
   public final void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
      userPrefersAdFree.booleanValue();
      Intrinsics.checkNotNullParameter(consentStatus, "consentStatus");
      consentStatus = ConsentStatus.PERSONALIZED;
      AboutUs owner = this.activity;
      int state = AboutUs.STATE;
      owner.proceedAfterConsent();
   }

   @Override
   public final void onConsentFormLoaded() {
      // The form is stored on the activity before load is called, so it should be set by the time
      // this fires; if it is not, an uninitialized-property exception is thrown.
      ConsentForm form = this.activity.consentForm;
      if (form != null) {
         form.show();
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("form");
      }

   }
}
