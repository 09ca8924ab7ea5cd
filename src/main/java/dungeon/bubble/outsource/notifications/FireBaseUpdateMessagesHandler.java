package dungeon.bubble.outsource.notifications;

import com.nortarix.global_module.Logger;
import com.nortarix.global_module.utils.SharedPreferncesManager;

public class FireBaseUpdateMessagesHandler {

    /**
     * Preferences key under which FCM data received while the game was not running is kept.
     */
    public static final String KEY_FCM_DATA = "fcm_data";

    /**
     * Hands kept FCM data on to the notification data, then clears it so it is handed on once.
     */
    public static void checkForDataReceivedFromFcm() {
        String fcmData = SharedPreferncesManager.getString(KEY_FCM_DATA);
        if (fcmData != null) {
            Notifications.sNotificationData.putString(KEY_FCM_DATA, fcmData);
            SharedPreferncesManager.removeKey(KEY_FCM_DATA);
            Logger.logmsg(Logger.ILYONFCM, "fcm data handed on: %s", fcmData);
        }
    }
}
