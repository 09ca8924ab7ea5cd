package dungeon.bubble.api;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.nortarix.global_module.Logger;

/**
 * Google Play Games sign-in for the game's activity.
 */
public class Platform {

    private static final int RC_SIGN_IN = 9001;

    private static Platform sInstance;

    private final Activity mActivity;
    private GoogleSignInAccount mSignedInAccount;

    private Platform(Activity activity) {
        mActivity = activity;
    }

    public static void createApiInstance(Activity activity) {
        sInstance = new Platform(activity);
    }

    public static Platform getApiInstance() {
        return sInstance;
    }

    /**
     * Called from ReLinker's background thread, which has no Looper: the task delivers its result
     * on the main thread, so no Handler is made here.
     */
    public void silentSignIn() {
        GoogleSignIn.getClient(mActivity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).silentSignIn()
                .addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
                    @Override
                    public void onComplete(Task<GoogleSignInAccount> task) {
                        if (task.isSuccessful()) {
                            mSignedInAccount = task.getResult();
                            Logger.logmsg(Logger.GOOGLE_API, "silent sign-in succeeded: %s", mSignedInAccount.getId());
                        } else {
                            mSignedInAccount = null;
                            Logger.logmsg(Logger.GOOGLE_API, "silent sign-in failed");
                        }
                    }
                });
    }

    /**
     * Only the sign-in request's result is taken; other request codes are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        Logger.logmsg(Logger.GOOGLE_API, "sign-in result code: %d", resultCode);
    }
}
