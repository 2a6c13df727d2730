/*
 * Adapts a seekable ByteSource to Android's MediaDataSource. It tracks the position of the next
 * unread byte, so sequential reads need no seek. readAt seeks only when the requested position
 * differs from that position, limits size to the bytes the input reports as available, and
 * advances the position by the count read. Any read or IO failure sets the position to -1, so the
 * next call seeks again.
 */
package media2;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final ByteSource stream;
    public long position;

    public StreamMediaDataSource(ByteSource byteSource) {
        this.stream = byteSource;
    }

    @Override // android.media.MediaDataSource
    public final int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) {
            return 0;
        }
        // A size of 0 returns 0 before this check, even for a negative position.
        if (position < 0) {
            return -1;
        }
        try {
            long j = this.position;
            ByteSource byteSource = this.stream;
            if (j != position) {
                // Rejects a jump at or past the known end. For example, a stored position of 100
                // with 20 bytes available gives an end of 120, so a request at 120 returns -1
                // without seeking. This check is skipped while the position is -1.
                if (j >= 0 && position >= j + byteSource.input.available()) {
                    return -1;
                }
                byteSource.seek(position);
                this.position = position;
            }
            // For example, a request for 4096 bytes with 1000 available reads at most 1000.
            if (size > byteSource.input.available()) {
                size = byteSource.input.available();
            }
            int count = byteSource.read(buffer, offset, size);
            if (count < 0) {
                this.position = -1L;
                return -1;
            }
            this.position += count;
            return count;
        } catch (IOException unused) {
            this.position = -1L;
            return -1;
        }
    }

    @Override // android.media.MediaDataSource
    public final long getSize() {
        // Returns -1, which MediaDataSource treats as an unknown size.
        return -1L;
    }

    @Override // android.media.MediaDataSource
    public final void close() {
    }
}
