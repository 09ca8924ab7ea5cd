// Stand-in for the Facebook SDK's LoginManager (sign-in service, not here): a login grants the
// asked permissions to a local user (added to the current token's), makes that token current and
// tells the registered callback's onSuccess on the main thread; logOut clears the token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class LoginManager {

    private static final String TAG = "Facebook";
    private static final LoginManager sInstance = new LoginManager();

    private volatile FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return sInstance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(permissions);
    }

    public void logOut() {
        Log.i(TAG, "logOut");
        AccessToken.setCurrentAccessToken(null);
    }

    private void logIn(Collection<String> permissions) {
        AccessToken current = AccessToken.getCurrentAccessToken();
        Set<String> granted = new HashSet<>(permissions);
        if (current != null) {
            granted.addAll(current.getPermissions());
        }
        String token = current != null ? current.getToken() : UUID.randomUUID().toString();
        AccessToken.setCurrentAccessToken(new AccessToken(token, granted));
        Log.i(TAG, "logIn granted " + granted);
        final FacebookCallback<LoginResult> callback = mCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(new LoginResult()));
        }
    }
}
