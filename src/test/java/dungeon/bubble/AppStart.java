package dungeon.bubble;

import android.util.Log;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (see README): launches the app under Robolectric over the sample data in
 * stubs/data, runs a few seconds of its clock, then closes it, printing the app's log lines and
 * what the engine stand-in was told. Left out of the test run.
 */
public class AppStart extends AppTest {

    @Test
    public void run() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        ShadowLog.stream = System.out;
        start(new File("stubs/data").getAbsoluteFile(), System.out);
        idle(5);
        controller.pause().stop().destroy();
        idle(1);
        Log.i("AppStart", "closed");
    }
}
