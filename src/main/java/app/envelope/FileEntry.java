/*
 * Immutable record that pairs a file with its size in bytes and the ActionQueue given as its
 * source.
 */
package app.envelope;

import app.operations.ActionQueue;

import java.io.File;

public final class FileEntry {
    public final File file;
    public final ActionQueue source;
    public final long size;

    public FileEntry(ActionQueue actionQueue, File file, long size) {
        this.source = actionQueue;
        this.file = file;
        this.size = size;
    }
}
