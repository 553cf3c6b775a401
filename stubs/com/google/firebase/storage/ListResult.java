/* Stand-in for Firebase Storage (not served here; a cloud store): the bucket is a local folder, named by the
 * system property storage.root (default stubs/storage); a download URL is the file's file: URL. */
package com.google.firebase.storage;

import java.util.List;

/**
 * Lacks Firebase's folder prefixes.
 */
public final class ListResult {
    private final List<StorageReference> items;

    ListResult(List<StorageReference> items) {
        this.items = items;
    }

    public List<StorageReference> getItems() {
        return items;
    }
}
