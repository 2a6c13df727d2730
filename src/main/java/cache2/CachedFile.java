/*
 * Immutable record pairing a cached File with its MultiRoleHolder metadata and a byte size, all
 * fixed at construction.
 */
package cache2;

import app.holder.MultiRoleHolder;

import java.io.File;

public final class CachedFile {
    public final MultiRoleHolder metadata;
    public final File file;
    public final long sizeBytes;

    public CachedFile(
            MultiRoleHolder metadata,
            File file,
            long sizeBytes){
        this.metadata = metadata;
        this.file = file;
        this.sizeBytes = sizeBytes;
    }
}
