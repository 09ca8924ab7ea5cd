package dungeon.bubble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.util.Random;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): launches the app under Robolectric over the sample data in
 * stubs/data, runs a few seconds of its clock, then closes it, printing the app's log lines and
 * what the engine stand-in was told. Before the launch the host gives the package a fresh
 * install's times and the device an ANDROID_ID, as a first start on a device has them. Left out
 * of the test run.
 */
public class AppStart extends AppTest {

    @Test
    public void run() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.firstInstallTime = info.lastUpdateTime = System.currentTimeMillis();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                String.format("%016x", new Random().nextLong()));
        start(new File("stubs/data").getAbsoluteFile(), System.out);
        idle(5);
        controller.pause().stop().destroy();
        idle(1);
        Log.i("AppStart", "closed");
    }
}
