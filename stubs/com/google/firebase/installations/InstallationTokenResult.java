// Stand-in for Firebase Installations' token answer.
package com.google.firebase.installations;

public class InstallationTokenResult {

    private final String mToken;

    InstallationTokenResult(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
