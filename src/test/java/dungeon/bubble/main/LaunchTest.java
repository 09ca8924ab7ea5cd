/*
 * Robolectric tests of the game activity's launch, driven through AppTest's helpers and checked
 * against the engine's output lines and the services' log lines. They check the order in which the
 * engine is told things at load, and that listeners and network state wait until the native
 * library has loaded. They also check that the engine still loads when ReLinker fails, and how
 * install broadcasts, returned-day events, the sales file and an oversized cache are handled
 * across restarts. After each restart the tests expect engine() to hold only the latest launch's
 * output.
 */
package dungeon.bubble.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.nortarix.monetization.ads.AdsModule;

import dungeon.bubble.AppTest;
import dungeon.bubble.ShadowReLinker;
import dungeon.bubble.analytics.FireBaseStorage;
import dungeon.bubble.outsource.SalesCMSConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The launch up to the engine's load and what happens at it.
 */
public class LaunchTest extends AppTest {

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, used to back-date the install and
     * return times.
     */
    private static final long DAY = 86400000L;

    /**
     * Counts occurrences by splitting on the line; the limit -1 keeps trailing empty pieces, so
     * "a\nb\na" split on "a" gives three pieces and a count of 2, with the occurrence at the very
     * end included. split treats the argument as a regular expression, so a dot in it matches any
     * character.
     */
    private static int count(String text, String line) {
        return text.split(line, -1).length - 1;
    }

    /**
     * Sets the shadowed active network to a connected Wi-Fi network, or to none. It then sends the
     * connectivity broadcast and idles, so the activity's receiver has acted before the caller
     * asserts.
     */
    private void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
    }

    @Test
    public void launchLoadsTheEngineAfterStartingTheServices() {
        start();

        String engine = engine();
        int returned = engine.indexOf("cocos2dcpp: callBackReturnedDayEvent");
        int eea = engine.indexOf("cocos2dcpp: setUserInEea ");
        int network = engine.indexOf("cocos2dcpp: notifyNetWorkDisConnected");
        // Each indexOf gives -1 for a missing line, so this chained comparison both requires all
        // three lines and fixes their order: the returned-day event, then the EEA flag, then the
        // disconnected state.
        assertTrue(engine, 0 <= returned && returned < eea && eea < network);
        // Each service must start exactly once per launch; a second init or connection would show
        // as a count of 2.
        assertEquals(1, logs("AppsFlyer", "init"));
        assertEquals(1, logs("Billing", "startConnection"));
        assertEquals(1, logs("FirebaseAnalytics", "setAnalyticsCollectionEnabled true"));
        assertEquals(1, logs("FirebaseStorage", "SalesCMSConfiguration.json"));
        assertEquals(1, logs("Consent", "consent info updated"));
        assertEquals(1, logs("GoogleSignIn", "silentSignIn"));
        assertEquals(1, logs("ReLinker Studio", "successfully"));
    }

    @Test
    public void beforeTheLoadListenersAndNetworkStateWait() throws Exception {
        // The engine's load is held on ReLinker's thread at its first log line, before onCocosLoaded.
        CountDownLatch go = new CountDownLatch(1);
        // Output is discarded and only the println override matters: it blocks the logging thread
        // on the latch, for at most 10 seconds so that a broken test cannot hang forever.
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("Load cocos native library successfully")) {
                    try {
                        go.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that await cleared.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        };
        ByteArrayOutputStream engine = new ByteArrayOutputStream();
        // Points the stubs at this test's data folder (the billing stub reads products.json there)
        // and captures the engine's lines, which go to standard output, with auto-flush on.
        System.setProperty("stubs.data", data.getRoot().getPath());
        System.setOut(new PrintStream(engine, true));
        try {
            // create() alone, not setup(), so only onCreate runs and the load starts while the
            // latch still holds it.
            activity = Robolectric.buildActivity(BubbleShooterOriginal.class).create().get();
            AtomicInteger before = new AtomicInteger();
            AtomicInteger after = new AtomicInteger();
            // Both the listener and the connected state arrive while the load is held, so they
            // must be queued and not delivered yet.
            activity.addOnCocosLoadListener(before::incrementAndGet);
            activity.onNetWorkConnected();
            assertEquals(0, before.get());
            assertFalse(engine.toString().contains("notifyNetWork"));

            // Releasing the latch lets the load finish. The queued listener then runs once, and
            // the held network state reaches the engine as one connected call with no disconnected
            // one.
            go.countDown();
            awaitEngine();
            assertEquals(1, before.get());
            String told = engine.toString(StandardCharsets.UTF_8);
            assertEquals(1, count(told, "cocos2dcpp: notifyNetWorkConnected"));
            assertEquals(0, count(told, "notifyNetWorkDisConnected"));

            // A listener added after the load runs at once, without idling, and the earlier
            // listener is not run again.
            activity.addOnCocosLoadListener(after::incrementAndGet);
            assertEquals(1, after.get());
            assertEquals(1, before.get());
        } finally {
            // Resets the log stream so that later tests neither block on the latch nor log into
            // this discarding stream.
            ShadowLog.stream = null;
        }
    }

    @Test
    public void networkBroadcastsReachTheEngine() {
        start();
        // Right after launch the shadow has no connected network, so the check is false.
        assertFalse(BubbleShooterOriginal.HasInternetConnection());

        setNetwork(true);
        assertTrue(BubbleShooterOriginal.HasInternetConnection());
        assertEquals(1, count(engine(), "cocos2dcpp: notifyNetWorkConnected"));

        setNetwork(false);
        assertFalse(BubbleShooterOriginal.HasInternetConnection());
        // Two, not one: the launch itself already told the engine it was disconnected, as the
        // first test shows, and the broadcast adds the second.
        assertEquals(2, count(engine(), "cocos2dcpp: notifyNetWorkDisConnected"));
    }

    @Test
    public void engineLoadedBySystemLoaderWhenReLinkerFails() {
        // Makes the shadowed ReLinker fail once, so the launch must load the engine some other
        // way.
        ShadowReLinker.failNextLoad = true;
        System.setProperty("stubs.data", data.getRoot().getPath());
        // setup() runs the whole create, start and resume sequence, and idle(2) gives the load
        // time to finish.
        activity = Robolectric.buildActivity(BubbleShooterOriginal.class).setup().get();
        idle(2);
        assertTrue(AdsModule.sIsCocosLoaded);
        // A non-null network receiver, read by reflection under the field's own name, is taken as
        // proof that the post-load setup ran on this path too.
        assertNotNull(ReflectionHelpers.getField(activity, "mNetWorkSatetReceiver"));
    }

    @Test
    public void installedAppIsToldOnceAndAKeptOneReplayedOnce() {
        start();
        // A package-added broadcast whose package: URI carries the name that the engine must
        // receive once.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        idle(0);
        assertEquals(1, count(engine(), "cocos2dcpp: callBackInstalledAPK com.example.game"));
        // Taken before the restarts; commit() writes synchronously, so the value put below is
        // stored before the next launch reads it.
        SharedPreferences log = activity.getSharedPreferences("Purchases_Log", Context.MODE_PRIVATE);
        // A live install broadcast is told only in its own launch and is not replayed on restart.
        restart();
        assertFalse(engine().contains("callBackInstalledAPK"));

        // A name stored under "installed apk" is replayed at the next launch and then cleared to
        // "", so the third launch says nothing.
        log.edit().putString("installed apk", "com.example.other").commit();
        restart();
        assertEquals(1, count(engine(), "cocos2dcpp: callBackInstalledAPK com.example.other"));
        assertEquals("", log.getString("installed apk", ""));
        restart();
        assertFalse(engine().contains("callBackInstalledAPK"));
    }

    @Test
    public void returnedDaysSinceTheLastReturnOrTheInstall() {
        Context app = RuntimeEnvironment.getApplication();
        // Install time 3 days and 1 minute ago: 3 × 86,400,000 + 60,000 ms is 3 whole days, and
        // the extra minute keeps it from dropping below 3 while the test runs. The "\n" in the
        // expected line pins the number, so 30 would not match.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 3 * DAY - 60000;
        start();
        assertEquals(1, count(engine(), "cocos2dcpp: callBackReturnedDayEvent 3\n"));

        // A lastUserReturnEvent extra in the launch intent takes priority over the install time: 2
        // days and 1 minute ago gives a single event carrying 2, not 3.
        launchIntent = new Intent().putExtra("lastUserReturnEvent", System.currentTimeMillis() - 2 * DAY - 60000);
        restart();
        assertEquals(1, count(engine(), "cocos2dcpp: callBackReturnedDayEvent"));
        assertTrue(engine().contains("cocos2dcpp: callBackReturnedDayEvent 2\n"));

        // 1 day minus 1 minute ago is under a full day, so no event is sent at all.
        launchIntent = new Intent().putExtra("lastUserReturnEvent", System.currentTimeMillis() - DAY + 60000);
        restart();
        assertFalse(engine().contains("callBackReturnedDayEvent"));
    }

    @Test
    public void salesConfigurationIsReadFromStorage() {
        write("SalesCMSConfiguration.json", "{\"sale_id\":\"winter_sale\",\"is_valid\":true,\"duration\":48,"
                + "\"store_percentage\":30}");
        start();

        SalesCMSConfiguration sale = FireBaseStorage.getSalesCMSConfiguration();
        assertEquals("winter_sale", sale.sale_id);
        assertTrue(sale.is_valid);
        assertEquals(48, sale.duration);
        assertEquals(30, sale.store_percentage);
        // end_date is absent from the JSON, so it stays null.
        assertNull(sale.end_date);

        // Content that is not JSON leaves no configuration after the next launch, rather than
        // keeping the one parsed earlier.
        write("SalesCMSConfiguration.json", "winter_sale");
        restart();
        assertNull(FireBaseStorage.getSalesCMSConfiguration());
    }

    @Test
    public void cacheIsEmptiedPastItsLimitAtLaunch() throws Exception {
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        cache.mkdirs();
        // setLength extends the file to 51 MiB (53,477,376 bytes) without writing data. At launch
        // the whole cache is emptied, but its folder is kept.
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "big"), "rw")) {
            file.setLength(51L * 1024 * 1024);
        }
        start();
        assertEquals(0, activity.getCacheDir().listFiles().length);
        assertTrue(activity.getCacheDir().isDirectory());

        // The images folder was deleted with everything else, so it is made again. 49 MiB
        // (51,380,224 bytes) survives, which puts the limit between 49 and 51 MiB.
        cache.mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(new File(cache, "small"), "rw")) {
            file.setLength(49L * 1024 * 1024);
        }
        restart();
        assertTrue(new File(cache, "small").exists());
    }
}
