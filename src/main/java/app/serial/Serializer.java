/*
 * Writes a value to an encoder, reads one back, and exposes a descriptor.
 */
package app.serial;

public interface Serializer {

    void serialize(mj1.d_2 encoder, Object value);

    Object deserialize(mj1.c_2 decoder);

    lj1.g getDescriptor();
}
