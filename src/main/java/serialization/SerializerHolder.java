/*
 * Wraps a single KSerializer that is fixed at construction and cannot be replaced.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {
    public final KSerializer serializer;

    public SerializerHolder(KSerializer serializer) {
        this.serializer = serializer;
    }
}
