/*
 * An object that serializes itself into an ItemWriter. Implementations may throw I/O, JSON or the
 * two crash-package exceptions while writing.
 */
package app.diagnostics5;

import app.crash4.SerializationException;
import app.crash4.TraceStreamException;
import app.stream.ItemWriter;
import java.io.IOException;
import org.json.JSONException;

public interface JsonWritable
{
    void writeTo( ItemWriter easyProvider )
        throws IOException, JSONException, TraceStreamException, SerializationException;
}
