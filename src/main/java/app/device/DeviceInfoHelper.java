/*
 * Offers device queries whose bodies mostly return fixed results: only getNetworkType2 reads real
 * state, from the telephony service, while the constructor, init and onActivityPaused do nothing
 * and the rest return constants.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class DeviceInfoHelper {
    public DeviceInfoHelper(Object printHandler) {
    }

    public void init(Context context) {
    }

    public int getNetworkType2(Context context) {
        return ((TelephonyManager) context.getSystemService("phone")).getNetworkType();
    }

    public int getFailureCode(Context context, TelephonyManager telephonyManager) {
        // Returns 1001 whatever context and manager are passed.
        return 1001;
    }

    public void onActivityPaused(Activity activity) {
    }

    public boolean handleConfigChange(Activity activity, Configuration newConfig) {
        return false;
    }

    public int getVolumeLevel(AudioManager audioManager) {
        return 0;
    }
}
