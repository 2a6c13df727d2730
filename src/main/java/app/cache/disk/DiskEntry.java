/*
 * Describes one disk cache key: for each of the cache's valueCount values it keeps a clean file
 * and a temporary dirty file in the cache directory, plus that value's length. It also holds a
 * readable flag and the editor currently attached to the key.
 */
package app.cache.disk;

import java.io.File;

public final class DiskEntry {
    public final AdTracker cache;
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public ActionCallback currentEditor;

    /**
     * Reads valueCount and directory from the cache, so the three arrays always have one slot per
     * value.
     */
    public DiskEntry(AdTracker cache, String key) {
        this.cache = cache;
        this.key = key;
        int valueCount = cache.valueCount;
        File directory = cache.directory;
        lengths = new long[valueCount];
        cleanFiles = new File[valueCount];
        dirtyFiles = new File[valueCount];
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        // Marks where "key." ends so that each pass can cut the builder back to it; for key "abc"
        // and value 1 the files are "abc.1" and "abc.1.tmp".
        int truncateTo = builder.length();
        for (int i = 0; i < valueCount; i++) {
            builder.append(i);
            cleanFiles[i] = new File(directory, builder.toString());
            builder.append(".tmp");
            dirtyFiles[i] = new File(directory, builder.toString());
            builder.setLength(truncateTo);
        }
    }

    /**
     * Puts a space before each length, so the lengths {12, 0} give " 12 0", with a leading space
     * and none at the end.
     */
    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();
        for (long length : lengths) {
            builder.append(' ');
            builder.append(length);
        }
        return builder.toString();
    }
}
