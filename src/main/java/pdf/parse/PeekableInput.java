/*
 * Byte input that can look ahead, push bytes back, report its position and end of data, read exact
 * lengths and skip bytes.
 */
package pdf.parse;

import java.io.Closeable;
import java.io.IOException;

public interface PeekableInput extends Closeable {
  void skipBytes(int skip, byte[] c) throws IOException;
  byte[] readFully(int length) throws IOException;
  boolean isEndOfData() throws IOException;
  long getPosition();

  int peek() throws IOException;

  int read() throws IOException;

  int read(byte[] b) throws IOException;

  void unread(int b) throws IOException;

  void unread(byte[] b) throws IOException;
}
