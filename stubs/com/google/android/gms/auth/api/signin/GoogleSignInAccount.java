// Stand-in for Google Sign-In's GoogleSignInAccount (Google Play Games sign-in, not here): the
// signed-in player's account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String mId;

    GoogleSignInAccount(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
