/*
 * Converts QueryResult2 to and from an encoder structure with one element at index 0. deserialize
 * reads element indexes until -1, decoding the boolean and noting that it was seen, then builds
 * the value through the mask constructor, which rejects input lacking the field. serialize always
 * writes the field.
 */
package project.serialization;

import app.serial.Serializer;
import kotlinx.serialization.UnknownFieldException;

import app.serial.generated.GeneratedPlugins;
import app.serial.generated.GeneratedSerializer;
import app.serial.generated.PluginGeneratedDescriptor;
import app.serial.generated.PrimitiveSerializers;

import codec.CompositeEncoder;
import codec.Decoder;
import codec.Encoder;
import codec.ValueCodec;

import type.descriptor.TypeDescriptor;

/**
 * Serializer for {@link QueryResult2}: one boolean field, "result".
 */
public final class QueryResultSerializer implements GeneratedSerializer {
    public static final QueryResultSerializer INSTANCE;
    private static final PluginGeneratedDescriptor descriptor;

    @Override
    public Serializer[] typeParametersSerializers() {
        return GeneratedPlugins.EMPTY_SERIALIZERS;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        boolean z = false;
        boolean bl = true;
        // Bit mask of fields read: it becomes 1 once index 0 is decoded, and QueryResult2 throws
        // when it stays 0.
        int i2 = 0;
        PluginGeneratedDescriptor descriptor2 = descriptor;
        ValueCodec codec = decoder.beginStructure(descriptor2);
        while (bl) {
            int index = codec.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    bl = false;
                    break;
                case 0:
                    // A repeated index 0 overwrites z, so the last value wins.
                    z = codec.decodeBooleanElement(descriptor2, 0);
                    i2 = 1;
                    break;
                default:
                    // Any index other than 0 or -1 is rejected instead of skipped.
                    throw new UnknownFieldException(index);
            }
        }
        codec.endStructure(descriptor2);
        return new QueryResult2(i2, z);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        QueryResult2 queryResult = (QueryResult2) value;
        PluginGeneratedDescriptor descriptor2 = descriptor;
        CompositeEncoder codec = encoder.beginStructure(descriptor2);
        codec.encodeBooleanElement(descriptor2, 0, queryResult.result);
        codec.endStructure(descriptor2);
    }

    @Override
    public Serializer[] childSerializers() {
        // The single child serializer matches the one boolean element.
        return new Serializer[]{PrimitiveSerializers.BOOLEAN};
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        QueryResultSerializer queryResultSerializer = new QueryResultSerializer();
        INSTANCE = queryResultSerializer;
        // The descriptor takes its serial name from this string rather than from the Java class
        // name, and declares one element.
        PluginGeneratedDescriptor serialDescriptor = new PluginGeneratedDescriptor("com.welredor.queryengine.queries.QueryResult", queryResultSerializer, 1);
        serialDescriptor.addElement("result", false);
        descriptor = serialDescriptor;
    }
}
