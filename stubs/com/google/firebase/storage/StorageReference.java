/* Stand-in for Firebase Storage (not served here; a cloud store): the bucket is a local folder, named by the
 * system property storage.root (default stubs/storage); a download URL is the file's file: URL. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StorageReference {
    private final File file;

    StorageReference(File file) {
        this.file = file;
    }

    public StorageReference child(String path) {
        return new StorageReference(new File(file, path));
    }

    /** The files directly in this folder, in name order; none where there is no such folder. */
    public Task<ListResult> listAll() {
        // Subfolders are skipped; the real listAll also reports them as prefixes.
        File[] files = file.listFiles(File::isFile);
        List<StorageReference> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File f : files) {
                items.add(new StorageReference(f));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Uri> getDownloadUrl() {
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException(file.getPath()));
        }
        return Tasks.forResult(Uri.fromFile(file));
    }
}
