// Stand-in for Firebase Installations: the installation's token is a random one made once.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public class FirebaseInstallations {

    private static final FirebaseInstallations sInstance = new FirebaseInstallations();
    private final InstallationTokenResult mToken = new InstallationTokenResult(UUID.randomUUID().toString());

    public static FirebaseInstallations getInstance() {
        return sInstance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        return Task.forResult(mToken);
    }
}
