/*
 * Supplies a readable input stream and a boxed content length that can be absent.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;

public interface StreamSource {
    Long getContentLength();
    InputStream openStream() throws IOException;
}
