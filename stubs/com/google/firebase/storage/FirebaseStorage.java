// Stand-in for Firebase Storage (a file storage service, not here): the stored files are the
// files in the data folder named by the system property "stubs.data".
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage sInstance = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return sInstance;
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
