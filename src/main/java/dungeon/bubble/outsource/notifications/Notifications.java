package dungeon.bubble.outsource.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.nortarix.global_module.Logger;

public class Notifications {

    /**
     * The data a notification put in the launch intent, kept for the game.
     */
    public static final Bundle sNotificationData = new Bundle();

    /**
     * Replaces the kept data with the launch intent's extras; an intent without extras leaves
     * nothing kept.
     */
    public static void InitNotificationData(Intent intent) {
        sNotificationData.clear();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            sNotificationData.putAll(extras);
            Logger.logmsg(Logger.NOTIFICATIONS, "notification data kept: %s", extras.keySet());
        }
    }
}
