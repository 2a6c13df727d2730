/*
 * A KSerializer that lists its child serializers and, unless overridden, reports no type parameter
 * serializers.
 */
package serialization;

import kotlinx.serialization.KSerializer;

public interface NamedSerializer extends KSerializer {

    default KSerializer[] typeParametersSerializers() {
        return SerialHelpers.EMPTY_SERIALIZERS;
    }

    KSerializer[] childSerializers();
}
