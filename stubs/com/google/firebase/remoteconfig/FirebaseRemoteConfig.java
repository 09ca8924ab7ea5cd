// Stand-in for Firebase Remote Config (its server is not here). A fetch reads a flat JSON object
// of parameter -> value from remote_config.json in the folder that the system property
// "stubs.data" names; with no setting or no file it fails, as when offline.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";
    private static final FirebaseRemoteConfig sInstance = new FirebaseRemoteConfig();

    private Map<String, FirebaseRemoteConfigValue> mActiveValues = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        Log.i(TAG, "minimum fetch interval " + settings.getMinimumFetchIntervalInSeconds() + " s");
        return Task.forResult(null);
    }

    /**
     * Answers true when the activated values differ from those active before.
     */
    public Task<Boolean> fetchAndActivate() {
        File file = new File(System.getProperty("stubs.data", ""), "remote_config.json");
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Map<String, FirebaseRemoteConfigValue> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, new FirebaseRemoteConfigValue(String.valueOf(json.get(key))));
            }
            boolean updated = !fetched.equals(mActiveValues);
            mActiveValues = fetched;
            Log.i(TAG, "fetched and activated " + fetched.size() + " parameters");
            return Task.forResult(updated);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "fetch failed: " + e);
            return Task.forFailure();
        }
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        return new HashMap<>(mActiveValues);
    }

    public String getString(String key) {
        FirebaseRemoteConfigValue value = mActiveValues.get(key);
        return value == null ? "" : value.asString();
    }
}
