/*
 * Contract for an entry with a type and length that writes itself through JsonWriter.
 */
package app.datahub;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonEntry {
    void finish();

    String getType();

    int getLength();

    void writeJson(JsonWriter jsonWriter, int i) throws IOException;
}
