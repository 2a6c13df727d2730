/*
 * Closeable source whose read fills an okio Buffer for a given byte count and returns a long.
 */
package app.io.source;

import okio.Buffer;

public interface ByteSource extends AutoCloseable {
    long read(Buffer buffer, long byteCount);
}
