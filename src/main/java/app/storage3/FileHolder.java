/*
 * Immutable holder for one File reference, set once at construction.
 */
package app.storage3;

import java.io.File;

public final class FileHolder {
    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }
}
