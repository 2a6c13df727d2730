/*
 * Converts FunctionCall values to and from a two-element structure. Element 0 ("c") holds the
 * function name as a string, and element 1 ("i") holds the arguments as a list of QExpression
 * values. One static descriptor is shared by getDescriptor, serialize and deserialize. Decoding
 * takes the elements in whatever order the decoder reports them and records which ones arrived in
 * a bit mask, which is passed to the FunctionCall constructor.
 */
package app.query.ops;

import java.util.List;

import app.serialization2.Serializer;
import kotlinx.serialization.UnknownFieldException;
import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;
import serialization.GeneratedSerialDescriptor;
import serialization.ListSerializer;
import serialization.NamedSerializer;
import serialization.SerialHelpers;
import serialization.StringSerializer;

public final class FunctionCallSerializer implements NamedSerializer {
    public static final FunctionCallSerializer instance = new FunctionCallSerializer();
    private static final GeneratedSerialDescriptor descriptor;

    static {
        // The element count 2 must match the addElement calls below. Their order fixes index 0 for
        // "c" and index 1 for "i", and false marks both as required.
        GeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new GeneratedSerialDescriptor("com.welredor.queryengine.interpreter.QJson.FunctionCall", FunctionCallSerializer.instance, 2);
        pluginGeneratedSerialDescriptor.addElement("c", false);
        pluginGeneratedSerialDescriptor.addElement("i", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        // The order must follow the descriptor: string at index 0, QExpression list at index 1.
        return new Serializer[]{StringSerializer.instance, new ListSerializer(QExpressionSerializer.instance, 0)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor descriptor = FunctionCallSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        boolean reading = true;
        String function = null;
        // Bit 1 records the name and bit 2 the arguments. For example, input holding only "c" ends
        // with 1, and a complete one ends with 3.
        int seenMask = 0;
        Object arguments = null;
        while(reading) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            // -1 is the decoder's signal that no elements remain, which ends the loop.
            if(index != -1) {
                if(index != 0) {
                    if(index != 1) {
                        // Any index other than 0 or 1 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    // The earlier arguments value is passed back, so a repeated "i" element is
                    // decoded with its previous result available.
                    arguments = compositeDecoder.decodeSerializableElement(descriptor, 1, new ListSerializer(QExpressionSerializer.instance, 0), arguments);
                    seenMask |= 2;
                }
                else {
                    function = compositeDecoder.decodeStringElement(descriptor, 0);
                    seenMask |= 1;
                }
            }
            else {
                reading = false;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // An element that never appeared stays null here and its bit stays clear in the mask.
        return new FunctionCall(function, (List)arguments, seenMask);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return FunctionCallSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        FunctionCall functionCall = (FunctionCall)value;
        GeneratedSerialDescriptor descriptor = FunctionCallSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Both elements are always written in index order; nothing is skipped as a default.
        compositeEncoder.encodeStringElement(descriptor, 0, functionCall.function);
        compositeEncoder.encodeSerializableElement(descriptor, 1, new ListSerializer(QExpressionSerializer.instance, 0), functionCall.arguments);
        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return SerialHelpers.EMPTY_SERIALIZERS;
    }
}
