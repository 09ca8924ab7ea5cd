/*
 * Downloads a JSON file from the root of Firebase Storage and keeps the sale configuration parsed
 * from it in a static field, which getSalesCMSConfiguration returns. initStorage must run first,
 * because getJsonFromFirebaseStorage uses the root reference it sets. The download completes
 * asynchronously, so the getter returns null until a file has been read, and afterwards the last
 * file that parsed. A failed download, or text that is not a JSON object, is logged and leaves any
 * earlier configuration in place.
 */
package dungeon.bubble.analytics;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.nortarix.global_module.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import dungeon.bubble.outsource.SalesCMSConfiguration;

public class FireBaseStorage {

    private static final String TAG = "FireBaseStorage";
    private static final boolean ENABLED = true;
    /**
     * 1024 × 1024 = 1,048,576 bytes; a larger file makes the download task fail, which is logged
     * as a failed read.
     */
    private static final long MAX_DOWNLOAD_SIZE_BYTES = 1024 * 1024;

    private static SalesCMSConfiguration sSalesCMSConfiguration;

    private StorageReference mStorageReference;

    public boolean isEnabled() {
        return ENABLED;
    }

    public void initStorage(Activity activity) {
        mStorageReference = FirebaseStorage.getInstance().getReference();
    }

    /**
     * Reads name.json from storage and keeps the sale configuration it holds. Keys are the
     * configuration's field names; an absent key leaves its default.
     */
    public void getJsonFromFirebaseStorage(final String name) {
        // For name "sale" the path is sale.json at the storage root.
        mStorageReference.child(name + ".json").getBytes(MAX_DOWNLOAD_SIZE_BYTES)
                .addOnCompleteListener(new OnCompleteListener<byte[]>() {
                    @Override
                    public void onComplete(Task<byte[]> task) {
                        if (!task.isSuccessful()) {
                            Logger.logmsg(TAG, "failed to read %s.json", name);
                            return;
                        }
                        try {
                            // The bytes are decoded as UTF-8; text that is not a JSON object
                            // throws JSONException.
                            JSONObject json = new JSONObject(new String(task.getResult(), StandardCharsets.UTF_8));
                            SalesCMSConfiguration configuration = new SalesCMSConfiguration();
                            // Absent string keys set null, while absent or unreadable numbers and
                            // booleans set 0 or false.
                            configuration.setSale_id(json.optString("sale_id", null));
                            configuration.setIs_valid(json.optBoolean("is_valid"));
                            configuration.setTime_zone(json.optString("time_zone", null));
                            configuration.setStart_date(json.optString("start_date", null));
                            configuration.setEnd_date(json.optString("end_date", null));
                            configuration.setDuration(json.optInt("duration"));
                            configuration.setRepeat(json.optBoolean("repeat"));
                            configuration.setRepeat_type(json.optInt("repeat_type"));
                            configuration.setRepeat_counter(json.optInt("repeat_counter"));
                            configuration.setRepeat_on(json.optInt("repeat_on"));
                            configuration.setStore_percentage(json.optInt("store_percentage"));
                            // The new configuration replaces the old one only after every field is
                            // set; a parse error never reaches this line.
                            sSalesCMSConfiguration = configuration;
                            Logger.logmsg(TAG, "%s.json read", name);
                        } catch (JSONException e) {
                            Logger.logmsg(TAG, "%s.json is not valid json", name);
                        }
                    }
                });
    }

    public static SalesCMSConfiguration getSalesCMSConfiguration() {
        return sSalesCMSConfiguration;
    }
}
