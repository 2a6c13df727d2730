/*
 * Immutable holder for one FileHolder, set once at construction.
 */
package app.model2;

import app.storage3.FileHolder;

public final class ClipRequestHolder {
    public final FileHolder clipSource;

    public ClipRequestHolder(FileHolder clipSource) {
        this.clipSource = clipSource;
    }
}
