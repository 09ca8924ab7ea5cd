package dungeon.bubble.tools;

import android.app.Activity;
import android.media.AudioManager;

/**
 * The game's sound: the volume keys set the music stream, which the game plays on.
 */
public class NativeSound {

    public NativeSound(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
