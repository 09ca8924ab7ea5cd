// Stand-in for Google Sign-In's GoogleSignIn (Google Play Games sign-in, not here): hands out the
// client that signs in the device's local player.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }
}
