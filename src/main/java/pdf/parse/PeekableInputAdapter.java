/*
 * Implements PeekableInput on top of a RandomAccessReader, passing peek, single reads, close, end
 * of data and position straight through to it. Pushing bytes back rewinds the reader instead of
 * keeping a buffer, and skipping reads the bytes and discards them.
 */
package pdf.parse;

import java.io.EOFException;
import java.io.IOException;

import pdf.io.RandomAccessReader;

public final class PeekableInputAdapter implements PeekableInput{

    public final RandomAccessReader source;

    public PeekableInputAdapter(RandomAccessReader source) {
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public int peek() throws IOException {
        return source.peek();
    }

    @Override
    public int read() throws IOException {
        return source.read();
    }

    @Override
    public byte[] readFully(int length) throws IOException {
        byte[] b = new byte[length];
        int remain = length;
        int offset = 0;
        // One read may return fewer bytes than asked for, so the loop keeps reading until remain
        // reaches 0. For length 10, reads of 4 and 6 fill the array, while a negative count ends
        // with EOFException. With length 0, read is still called once with nothing requested.
        do {
            int read = source.read(b, offset, remain);
            if (read < 0) {
                throw new EOFException();
            }
            offset += read;
            remain -= read;
        } while (remain > 0);
        return b;
    }

    @Override
    public int read(byte[] array) throws IOException {
        return source.read(array, 0, array.length);
    }

    @Override
    public boolean isEndOfData() throws IOException {
        return source.isEOF();
    }

    @Override
    public long getPosition() {
        return source.position;
    }
    @Override
    public void unread(int b) throws IOException {
        // Moves the reader back one byte. The value b is not stored, so the next read returns the
        // byte already at that position.
        source.rewind(1);
    }

    @Override
    public void unread(byte[] array) throws IOException {
        // Only the array's length is used, as the rewind count.
        source.rewind(array.length);
    }

    @Override
    public void skipBytes(int b, byte[] arr) throws IOException {
        // Reads b bytes and discards them, so skipping past the end throws EOFException. The array
        // argument is not used.
        readFully(b);
    }
}
