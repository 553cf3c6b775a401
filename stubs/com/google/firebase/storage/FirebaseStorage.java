/* Stand-in for Firebase Storage (not served here; a cloud store): the bucket is a local folder, named by the
 * system property storage.root (default stubs/storage); a download URL is the file's file: URL. */
package com.google.firebase.storage;

import java.io.File;

public final class FirebaseStorage {
    public static final String ROOT_PROPERTY = "storage.root";

    private final File root;

    private FirebaseStorage(File root) {
        this.root = root;
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(new File(System.getProperty(ROOT_PROPERTY, "stubs/storage")).getAbsoluteFile());
    }

    public StorageReference getReference() {
        return new StorageReference(root);
    }
}
