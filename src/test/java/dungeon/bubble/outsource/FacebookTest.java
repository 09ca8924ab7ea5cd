/*
 * Robolectric tests of the Facebook bridge's static methods, run after a launch and checked
 * through the engine's output, the current AccessToken and the Facebook log lines. Login and
 * logout decide the token the game sees. Sharing, inviting and the publish-permission request
 * depend on the online flag, which setOnline drives through a connectivity broadcast.
 */
package dungeon.bubble.outsource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.facebook.AccessToken;

import dungeon.bubble.AppTest;
import dungeon.bubble.main.BubbleShooterOriginal;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Facebook login, logout and token for the game, and sharing, inviting and publish
 * permissions only while online.
 */
public class FacebookTest extends AppTest {

    /**
     * Offline here means a Wi-Fi network in DISCONNECTED state rather than no network; the
     * assertion checks that the app's flag followed the broadcast.
     */
    private void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals(online, BubbleShooterOriginal.HasInternetConnection());
    }

    /**
     * Shares and invites in one call, so each use checks both online gates.
     */
    private static void share() {
        Facebook.ShareOnFacebook("Title", "Desc", "https://img.example/a.png", "caption", "https://other.example", "quote");
        Facebook.InviteFriends();
    }

    @Test
    public void loginAsksReadPermissionsOnlyAndLogoutForgetsTheToken() {
        start();
        assertFalse(Facebook.IsLoggedIn());
        assertEquals("", Facebook.GetAccessToken());
        assertEquals("000000000000000", Facebook.GetAppId());

        // Publish permissions are dropped from a login request: only "email" is granted, without
        // the space that follows the comma.
        Facebook.Login("email, publish_actions");
        idle(0);
        assertTrue(engine().contains("cocos2dcpp: callBackFBLoginSuccess"));
        assertTrue(Facebook.IsLoggedIn());
        AccessToken token = AccessToken.getCurrentAccessToken();
        assertEquals(Collections.singleton("email"), token.getPermissions());
        assertEquals(token.getToken(), Facebook.GetAccessToken());

        // with a token already there no login starts
        Facebook.Login("email");
        idle(0);
        // Still one grant, because the second Login found a token and started nothing.
        assertEquals(1, logs("Facebook", "logIn granted"));

        assertTrue(Facebook.Logout());
        assertFalse(Facebook.IsLoggedIn());
        assertEquals("", Facebook.GetAccessToken());
    }

    @Test
    public void shareAndInviteOnlyWhileOnline() {
        start();
        share();
        // Offline after launch, neither dialog opens.
        assertEquals(0, logs("Facebook", "Dialog"));

        setOnline(true);
        share();
        // The expected line shows that the link is the app's store page rather than the link
        // argument. The quote is the title, two spaces, a newline and the description, rather than
        // the quote argument.
        assertEquals(1, logs("Facebook", "ShareDialog link https://play.google.com/store/apps/details?id=dungeon.bubble"
                + " image https://img.example/a.png title Title description Desc quote Title  \nDesc"));
        assertEquals(1, logs("Facebook", "AppInviteDialog invite https://fb.me/"));
    }

    @Test
    public void publishPermissionAskedOnlyWhenLoggedInOnlineAndLacking() {
        start();
        setOnline(true);
        // Not logged in, so the check starts no login.
        Facebook.CheckPublishPermissions();
        assertFalse(Facebook.IsLoggedIn());

        Facebook.Login("email");
        idle(0);
        setOnline(false);
        // Logged in but offline, so nothing is asked.
        Facebook.CheckPublishPermissions();
        assertFalse(AccessToken.getCurrentAccessToken().getPermissions().contains("publish_actions"));

        setOnline(true);
        Facebook.CheckPublishPermissions();
        idle(0);
        assertTrue(AccessToken.getCurrentAccessToken().getPermissions().containsAll(Arrays.asList("email", "publish_actions")));
        // publish_actions is already held, so this check asks nothing; the two grants are the
        // login and the one publish request.
        Facebook.CheckPublishPermissions();
        idle(0);
        assertEquals(2, logs("Facebook", "logIn granted"));
    }
}
