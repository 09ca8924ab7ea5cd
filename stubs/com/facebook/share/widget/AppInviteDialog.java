// Stand-in for the Facebook SDK's AppInviteDialog: showing logs the invite that would be sent.
package com.facebook.share.widget;

import android.app.Activity;
import android.util.Log;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog {

    public static boolean canShow() {
        return true;
    }

    public static void show(Activity activity, AppInviteContent content) {
        Log.i("Facebook", "AppInviteDialog " + content);
    }
}
