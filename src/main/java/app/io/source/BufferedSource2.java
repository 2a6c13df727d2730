/*
 * A ByteSource with buffered access: the backing Buffer, an exhaustion test, peeking a Segment,
 * single-byte reads, and require or request for a byte count.
 */
package app.io.source;

import java.io.EOFException;

import okio.Buffer;
import okio.Segment;

public interface BufferedSource2 extends ByteSource {
    Buffer buffer();

    boolean exhausted();

    Segment peek();

    byte readByte();

    void require(long byteCount) throws EOFException;

    boolean request(long byteCount);
}
