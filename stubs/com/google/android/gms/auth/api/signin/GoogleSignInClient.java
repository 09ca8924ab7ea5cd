// Stand-in for Google Sign-In's GoogleSignInClient (Google Play Games sign-in, not here): a silent
// sign-in signs in the device's local player, known by the device's id, and answers its account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    private static final String TAG = "GoogleSignIn";
    private final Context mContext;

    GoogleSignInClient(Context context) {
        mContext = context;
    }

    public Task<GoogleSignInAccount> silentSignIn() {
        String playerId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "silentSignIn: local player " + playerId);
        return Task.forResult(new GoogleSignInAccount(playerId));
    }
}
