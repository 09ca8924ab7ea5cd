// Stand-in for AndroidX MultiDex: on the JVM there are no secondary dex files to install.
package androidx.multidex;

import android.content.Context;

public class MultiDex {

    public static void install(Context context) {
    }
}
