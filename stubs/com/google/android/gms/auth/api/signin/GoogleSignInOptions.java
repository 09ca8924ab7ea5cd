// Stand-in for Google Sign-In's GoogleSignInOptions (Google Play Games sign-in, not here): the
// kind of sign-in asked for.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
