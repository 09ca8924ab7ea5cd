/*
 * Turns on Firebase Analytics collection for the activity's app; isEnabled returns a constant that
 * is always true.
 */
package dungeon.bubble.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FireBaseAnalytics {

    private static final boolean ENABLED = true;

    public boolean isEnabled() {
        return ENABLED;
    }

    public void initSdK(Activity activity) {
        FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
    }
}
