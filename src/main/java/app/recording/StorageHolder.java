/*
 * Single shared instance whose mutable directory field starts out null until assigned.
 */
package app.recording;

import java.io.File;

public final class StorageHolder {
    public static final StorageHolder instance = new StorageHolder();
    public File directory;
}
