package dungeon.bubble;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * ReLinker as it is, unless a test makes its next load fail, as on a device where ReLinker's first
 * load fails: the listener is then told so on ReLinker's own kind of thread.
 */
@Implements(ReLinker.class)
public class ShadowReLinker {

    public static boolean failNextLoad;

    @Implementation
    protected static void loadLibrary(Context context, String library, ReLinker.LoadListener listener) throws InterruptedException {
        if (!failNextLoad) {
            reflector(ReLinkerReflector.class).loadLibrary(context, library, listener);
            return;
        }
        failNextLoad = false;
        Thread loader = new Thread(() -> listener.failure(new UnsatisfiedLinkError(library)));
        loader.start();
        loader.join();
    }

    @ForType(ReLinker.class)
    interface ReLinkerReflector {
        @Static
        @Direct
        void loadLibrary(Context context, String library, ReLinker.LoadListener listener);
    }
}
