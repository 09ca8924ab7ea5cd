// Stand-in for AndroidX MultiDex's application: on the JVM every class is on one class path.
package androidx.multidex;

import android.app.Application;

public class MultiDexApplication extends Application {
}
