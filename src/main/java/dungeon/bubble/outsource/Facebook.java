/*
 * Connects the game to the Facebook SDK. Static entry points look up the Facebook instance held by
 * the game activity and, for login and publish checks, move onto the UI thread before acting.
 * Login results go back through native callback methods, each called while holding the instance
 * lock. Invite and share open SDK dialogs only when the activity reports a connection and the
 * dialog can show, and invite also needs an initialised SDK. Token, app id and login state are
 * answered directly from the SDK or resources.
 */
package dungeon.bubble.outsource;

import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.nortarix.crosspromotion.CrossPromotion;

import dungeon.bubble.R;
import dungeon.bubble.main.BubbleShooterOriginal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public class Facebook {

	private FacebookSdk facebook;
	private GameRequestDialog requestDialog;
	/**
	 * Receives every permission containing "publish" that _Login splits off; entries are appended
	 * on each call without checking for duplicates.
	 */
	private List<String> publishPermissions = new ArrayList<>();
	/**
	 * Serialises the native callback calls made by this instance's login callbacks.
	 */
	private final Object mLock = new Object();

	/**
	 * These are implemented in native code, so calling them before the native library is loaded
	 * throws UnsatisfiedLinkError.
	 */
	public static native void callBackFBLoginSuccess();
	public static native void callBackFBLoginFail();
	public static native void callBackFBRequestSuccess(String id, String[] users);
	public static native void callBackFBRequestFail();


	/**
	 * Does nothing if the SDK is not initialised; otherwise the work is posted to the UI thread,
	 * so this returns before login starts.
	 */
	public static void Login(final String permissions) {
		if (BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized()) {
			BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
				public void run() {
					CrossPromotion.nativeOpened();
					BubbleShooterOriginal._activity.facebook._Login(permissions);
				}
			});
		}
	}

	private void _Login(String perm) {

		// The separator is exactly ", ": "email, public_profile,publish_actions" gives ["email",
		// "public_profile,publish_actions"], and the second entry is then treated as a publish
		// permission and removed.
		List<String> permissions = Arrays.asList(perm.split(", "));
		// Arrays.asList returns a fixed-size list, so it is copied here; without the copy,
		// iterator.remove would throw UnsupportedOperationException.
		permissions = new ArrayList(permissions);

		// Publish permissions are kept aside; only read permissions are requested here
		ListIterator<String> iterator = permissions.listIterator();
		while (iterator.hasNext()) {
			String permission = iterator.next();
			if (permission.contains("publish")) {
				publishPermissions.add(permission);
				iterator.remove();
			}
		}

		// When a token already exists, nothing is requested and no native callback fires, so the
		// caller hears neither success nor failure.
		if (AccessToken.getCurrentAccessToken() == null) {
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
					synchronized (mLock) {
						Facebook.callBackFBLoginSuccess();
					}
				}

				@Override
				public void onCancel() {
					synchronized (mLock) {
						Facebook.callBackFBLoginFail();
					}
				}

				@Override
				public void onError(FacebookException error) {
					synchronized (mLock) {
						Facebook.callBackFBLoginFail();
					}
				}
			});
			LoginManager.getInstance().logInWithReadPermissions(BubbleShooterOriginal._activity, permissions);
		}
	}

	/**
	 * Returns true even when no one was logged in; false only if logOut throws.
	 */
	public static boolean Logout() {
		try {
			if(AccessToken.getCurrentAccessToken() != null)  {
				LoginManager.getInstance().logOut();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public static boolean IsLoggedIn() {

		if (AccessToken.getCurrentAccessToken() == null) {
			return false;
		} else {
			return true;
		}
	}

	public static void InviteFriends() {
		// Each failed check ends silently, with no callback to the caller.
		if (BubbleShooterOriginal.HasInternetConnection()) {
			if(BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized()) {
				CrossPromotion.nativeOpened();
				if (AppInviteDialog.canShow()) {
					AppInviteContent content = new AppInviteContent.Builder()
							.setApplinkUrl("https://fb.me/000000000000000")
							.setPreviewImageUrl("http://www.studio.example/carnival_1200_630_1.png")
							.build();
					AppInviteDialog.show(BubbleShooterOriginal._activity, content);
				}
			}
		}
	}

	public static void ShareOnFacebook(String title, String desc, String image, String caption, String url, String quote) {
		if (BubbleShooterOriginal.HasInternetConnection()) {
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				CrossPromotion.nativeOpened();
				// The shared link is always the store page; the quote is the title, two spaces, a
				// newline and then desc.
				ShareLinkContent linkContent = new ShareLinkContent.Builder()
						.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=dungeon.bubble"))
						.setImageUrl(Uri.parse(image))
						.setContentTitle(title)
						.setContentDescription(desc)
						.setQuote(title + "  \n" + desc)
						.build();

				ShareDialog shareDialog = new ShareDialog(BubbleShooterOriginal._activity);
				shareDialog.show(linkContent);
			}
		}
	}

	public static String GetAccessToken() {
		// A logged-out state yields an empty string rather than null.
		String token = "";
		if( IsLoggedIn() ) {
			token = AccessToken.getCurrentAccessToken().getToken();
		}
		return token;
	}

	public static String GetAppId(){
		return BubbleShooterOriginal._activity.getResources().getString(R.string.fb_app_id);
	}

	public static void CheckPublishPermissions() {
		BubbleShooterOriginal._activity.runOnUiThread(new Runnable() {
			public void run() {
				BubbleShooterOriginal._activity.facebook._CheckPublishPermissions();
			}
		});
	}
	private void _CheckPublishPermissions() {
		// The null check on the current token comes before getPermissions, so short-circuit
		// evaluation prevents a null dereference; the request is made only when the SDK is ready,
		// the user is online and publish_actions is not yet granted.
		if( BubbleShooterOriginal._activity.facebook.checkIfSdkInitilaized() && AccessToken.getCurrentAccessToken() != null && BubbleShooterOriginal.HasInternetConnection() && !AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("publish_actions"))) {
			CrossPromotion.nativeOpened();
			LoginManager.getInstance().registerCallback(BubbleShooterOriginal.callbackManager, new FacebookCallback<LoginResult>() {
				@Override
				public void onSuccess(LoginResult loginResult) {
				}

				@Override
				public void onCancel() {

				}

				@Override
				public void onError(FacebookException error) {

				}
			});
			LoginManager.getInstance().logInWithPublishPermissions(BubbleShooterOriginal._activity, Arrays.asList("publish_actions"));
		}
	}

	/**
	 * Instance method, so static callers reach it through the activity's Facebook field.
	 */
	public boolean checkIfSdkInitilaized(){
		if(FacebookSdk.isInitialized()){
			return true;
		}else{
			return false;
		}
	}

}
