// Stand-in for the analytics SDK (not served by any registry here): keeps what it is given and
// sends nothing.
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Static fields keep the last config and flags; setLocationTracking overrides the config's flag.
 */
public final class YandexMetrica {
    public static YandexMetricaConfig config;
    public static Application trackedApplication;
    public static boolean locationTracking;

    public static void activate(Context context, YandexMetricaConfig activeConfig) {
        config = activeConfig;
        locationTracking = activeConfig.locationTracking;
    }

    public static void enableActivityAutoTracking(Application application) { trackedApplication = application; }

    public static void setLocationTracking(boolean enabled) { locationTracking = enabled; }
}
