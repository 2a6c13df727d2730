/*
 * Contract for reading a value from JSON and writing one back, with an ImmutableSnapshot passed as
 * context both ways.
 */
package app.billing3;

import app.json.JsonReader2;
import app.json.JsonWriter2;

public interface Codec {

    Object read(final JsonReader2 reader, final ImmutableSnapshot context);

    void write(final JsonWriter2 writer, final ImmutableSnapshot context, final Object value);

}
