package app.storage;

import java.io.File;
import java.io.Serializable;

/**
 * fields:
 *   - key:  String
 *   - etag: String
 *   - file: File
 */
public final class CachedFile implements Serializable {
    public String key;
    /**
     * File is Serializable, so the whole record can be serialized.
     */
    public File file;
    public String etag;
}
