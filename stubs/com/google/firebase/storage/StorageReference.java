// Stand-in for Firebase Storage's StorageReference (a file storage service, not here): a path in
// the data folder named by the system property "stubs.data"; a missing file fails as offline.
package com.google.firebase.storage;

import android.util.Log;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class StorageReference {

    private static final String TAG = "FirebaseStorage";
    private final String mPath;

    StorageReference(String path) {
        mPath = path;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(mPath.isEmpty() ? pathString : mPath + "/" + pathString);
    }

    /**
     * Fails when the file is missing, unreadable or larger than maxDownloadSizeBytes.
     */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File file = new File(System.getProperty("stubs.data", ""), mPath);
        if (!file.isFile() || file.length() > maxDownloadSizeBytes) {
            Log.w(TAG, "getBytes " + mPath + ": not available");
            return Task.forFailure();
        }
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            Log.i(TAG, "getBytes " + mPath + ": " + bytes.length + " bytes");
            return Task.forResult(bytes);
        } catch (IOException e) {
            Log.w(TAG, "getBytes " + mPath + ": " + e);
            return Task.forFailure();
        }
    }
}
