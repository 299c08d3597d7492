// Stand-in for the AppMetrica (Yandex metrica) SDK (not available here): remembers the activated
// config; nothing is tracked or sent.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

public final class YandexMetrica {
    private static YandexMetricaConfig activatedConfig;

    private YandexMetrica() {
    }

    public static synchronized void activate(Context context, YandexMetricaConfig config) {
        activatedConfig = config;
    }

    public static synchronized YandexMetricaConfig getActivatedConfig() {
        return activatedConfig;
    }

    /** Activity tracking has nowhere to report to here. */
    public static void enableActivityAutoTracking(Application application) {
    }
}
