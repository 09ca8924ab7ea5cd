/*
 * Logs the outcome of the in-app update request, which is recognised by request code 1200:
 * accepted, cancelled by the user, or, for any other result code, failed. It keeps no state, and
 * getInstance returns one instance made eagerly.
 */
package dungeon.bubble.outsource.gamecenter;

import android.app.Activity;
import android.content.Intent;

import com.nortarix.global_module.Logger;

/**
 * The in-app update flow's result handling.
 */
public class UpdateManager {

    private static final String TAG = "UpdateManager";
    private static final int UPDATE_REQUEST_CODE = 1200;

    private static final UpdateManager sInstance = new UpdateManager();

    public static UpdateManager getInstance() {
        return sInstance;
    }

    /**
     * Only the in-app update request's result is taken; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != UPDATE_REQUEST_CODE) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            Logger.logmsg(TAG, "in-app update accepted");
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Logger.logmsg(TAG, "in-app update cancelled by the user");
        } else {
            // Any code other than RESULT_OK (-1) and RESULT_CANCELED (0) ends up here.
            Logger.logmsg(TAG, "in-app update failed, result code: %d", resultCode);
        }
    }
}
