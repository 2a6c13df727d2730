/*
 * Computes one of three lazily needed values for a GeneratedSerialDescriptor, chosen by kind: its
 * child serializers, its type parameter descriptors, or a descriptor built from its descriptor
 * array.
 */
package serialization;

import java.util.ArrayList;

import app.lazy.LazyHolder;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazySerializerSupplier implements Function0 {
    public final int kind;
    public final GeneratedSerialDescriptor owner;

    public LazySerializerSupplier(GeneratedSerialDescriptor generatedSerialDescriptor, int kind) {
        this.kind = kind;
        this.owner = generatedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        ArrayList list;
        // Kinds 0 and 1 are handled explicitly; any other value, such as 2, builds the descriptor.
        switch (this.kind) {
            case 0:
                NamedSerializer namedSerializer = this.owner.serializer;
                if (namedSerializer != null) {
                    KSerializer[] childSerializers = namedSerializer.childSerializers();
                    if (childSerializers != null) {
                        return childSerializers;
                    }
                }
                // A missing serializer and a null child array both yield the shared empty array,
                // so this kind never returns null.
                return SerialHelpers.EMPTY_SERIALIZERS;
            case 1:
                NamedSerializer namedSerializer2 = this.owner.serializer;
                KSerializer[] typeParameterSerializers;
                if (namedSerializer2 == null || (typeParameterSerializers = namedSerializer2.typeParametersSerializers()) == null) {
                    // With no serializer or no type parameter array, the helper receives null
                    // instead of an empty list. For example, two type parameters give a list of
                    // their two descriptors.
                    list = null;
                } else {
                    list = new ArrayList(typeParameterSerializers.length);
                    for (KSerializer serializer : typeParameterSerializers) {
                        list.add(serializer.getDescriptor());
                    }
                }
                return SerialHelpers.createTypeParametersDescriptors(list);
            default:
                // This forces owner.descriptorsLazy first, so that value must be computable before
                // this kind is requested.
                return SerialHelpers.createDescriptor(this.owner, (SerialDescriptor[]) ((LazyHolder) this.owner.descriptorsLazy).getValue());
        }
    }
}
