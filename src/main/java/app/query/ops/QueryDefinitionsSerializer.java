/*
 * Converts QueryDefinitions to and from an eight-element structure. It holds a map of query names
 * to FunctionCall values, several string lookup lists, nested property lists, an optional list of
 * lists of string-to-int maps, a map of strings to string lists, a string list of replays, and an
 * optional list of QExpression values. The static descriptor fixes names and indices 0 to 7.
 * childSerializers, deserialize and serialize must all use the same serializer for each index.
 * Decoding accepts elements in any order and notes each one in a bit mask. Encoding always writes
 * the six required elements and writes the two optional ones only when set or when defaults are
 * requested.
 */
package app.query.ops;

import java.util.List;
import java.util.Map;

import app.serialization2.Serializer;
import kotlinx.serialization.UnknownFieldException;
import descriptors.SerialDescriptor;
import encoding.CompositeDecoder;
import encoding.CompositeEncoder;
import encoding.Decoder;
import encoding.Encoder;
import serialization.GeneratedSerialDescriptor;
import serialization.IntSerializer;
import serialization.ListSerializer;
import serialization.MapSerializer;
import serialization.NamedSerializer;
import serialization.SerialHelpers;
import serialization.StringSerializer;
import app.belmetor.core.AppUtils;

public final class QueryDefinitionsSerializer implements NamedSerializer {
    public static final QueryDefinitionsSerializer instance = new QueryDefinitionsSerializer();
    private static final GeneratedSerialDescriptor descriptor;

    static {
        // The count 8 must equal the addElement calls below. Each call's position becomes the
        // index matched by the switch in deserialize and used by serialize.
        GeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new GeneratedSerialDescriptor("com.welredor.queryengine.interpreter.QueryDefinitions", QueryDefinitionsSerializer.instance, 8);
        pluginGeneratedSerialDescriptor.addElement("queries", false);
        pluginGeneratedSerialDescriptor.addElement("literalsLookup", false);
        pluginGeneratedSerialDescriptor.addElement("eventsLookup", false);
        pluginGeneratedSerialDescriptor.addElement("propertiesLookup", false);
        // true marks index 4 as optional. Index 7, subexpressionsLookup, is the only other
        // optional element.
        pluginGeneratedSerialDescriptor.addElement("ahoCorasickLookup", true);
        pluginGeneratedSerialDescriptor.addElement("eventSegments", false);
        pluginGeneratedSerialDescriptor.addElement("stateSyncReplays", false);
        pluginGeneratedSerialDescriptor.addElement("subexpressionsLookup", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Serializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.instance;
        // Serializers are listed in index order 0 to 7. Only the entries for 4 and 7 go through
        // AppUtils.makeNullable, matching the nullable decode and encode calls used for those two
        // elements.
        return new Serializer[]{new MapSerializer(stringSerializer, FunctionCallSerializer.instance, 1), new ListSerializer(stringSerializer, 0), new ListSerializer(stringSerializer, 0), new ListSerializer(new ListSerializer(stringSerializer, 0), 0), AppUtils.makeNullable(new ListSerializer(new ListSerializer(new MapSerializer(stringSerializer, IntSerializer.instance, 1), 0), 0)), new MapSerializer(stringSerializer, new ListSerializer(stringSerializer, 0), 1), new ListSerializer(stringSerializer, 0), AppUtils.makeNullable(new ListSerializer(QExpressionSerializer.instance, 0))};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedSerialDescriptor descriptor = QueryDefinitionsSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Object queries = null;
        Object literalsLookup = null;
        Object eventsLookup = null;
        Object propertiesLookup = null;
        Object ahoCorasickLookup = null;
        Object eventSegments = null;
        Object stateSyncReplays = null;
        Object subexpressionsLookup = null;
        boolean reading = true;
        // Bit n is set once element n is read. For example, all six required elements and neither
        // optional one give 0x6F, and all eight give 0xFF.
        int seenMask = 0;
        while(reading) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch(index) {
                // -1 means the structure has no more elements.
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    // Each case passes its earlier value back to the decoder, so an element seen
                    // twice is decoded with its previous result available.
                    queries = compositeDecoder.decodeSerializableElement(descriptor, 0, new MapSerializer(StringSerializer.instance, FunctionCallSerializer.instance, 1), queries);
                    seenMask |= 1;
                    break;
                }
                case 1: {
                    literalsLookup = compositeDecoder.decodeSerializableElement(descriptor, 1, new ListSerializer(StringSerializer.instance, 0), literalsLookup);
                    seenMask |= 2;
                    break;
                }
                case 2: {
                    eventsLookup = compositeDecoder.decodeSerializableElement(descriptor, 2, new ListSerializer(StringSerializer.instance, 0), eventsLookup);
                    seenMask |= 4;
                    break;
                }
                case 3: {
                    propertiesLookup = compositeDecoder.decodeSerializableElement(descriptor, 3, new ListSerializer(new ListSerializer(StringSerializer.instance, 0), 0), propertiesLookup);
                    seenMask |= 8;
                    break;
                }
                case 4: {
                    // Elements 4 and 7 use the nullable decode, so an explicit null is accepted
                    // and still sets the element's bit.
                    ahoCorasickLookup = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, new ListSerializer(new ListSerializer(new MapSerializer(StringSerializer.instance, IntSerializer.instance, 1), 0), 0), ahoCorasickLookup);
                    seenMask |= 0x10;
                    break;
                }
                case 5: {
                    // The same StringSerializer instance serves as both the map key serializer and
                    // the element serializer of the value lists.
                    StringSerializer stringSerializer = StringSerializer.instance;
                    eventSegments = compositeDecoder.decodeSerializableElement(descriptor, 5, new MapSerializer(stringSerializer, new ListSerializer(stringSerializer, 0), 1), eventSegments);
                    seenMask |= 0x20;
                    break;
                }
                case 6: {
                    stateSyncReplays = compositeDecoder.decodeSerializableElement(descriptor, 6, new ListSerializer(StringSerializer.instance, 0), stateSyncReplays);
                    seenMask |= 0x40;
                    break;
                }
                case 7: {
                    subexpressionsLookup = compositeDecoder.decodeNullableSerializableElement(descriptor, 7, new ListSerializer(QExpressionSerializer.instance, 0), subexpressionsLookup);
                    seenMask |= 0x80;
                    break;
                }
                default: {
                    // Any index outside 0 to 7 aborts the whole decode with UnknownFieldException.
                    throw new UnknownFieldException(index);
                }
            }
        }

        compositeDecoder.endStructure(descriptor);
        // The mask comes first, followed by the elements in index order. Any element that never
        // arrived is passed as null with its bit clear.
        return new QueryDefinitions(seenMask, ((Map)queries), ((List)literalsLookup), ((List)eventsLookup), ((List)propertiesLookup), ((List)ahoCorasickLookup), ((Map)eventSegments), ((List)stateSyncReplays), ((List)subexpressionsLookup));
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return QueryDefinitionsSerializer.descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        QueryDefinitions queryDefinitions = (QueryDefinitions)value;
        GeneratedSerialDescriptor descriptor = QueryDefinitionsSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        StringSerializer stringSerializer = StringSerializer.instance;
        MapSerializer queriesSerializer = new MapSerializer(stringSerializer, FunctionCallSerializer.instance, 1);
        Map queries = queryDefinitions.queries;
        // The optional lists are read up front because their null checks decide whether indices 4
        // and 7 are written.
        List subexpressionsLookup = queryDefinitions.subexpressionsLookup;
        List ahoCorasickLookup = queryDefinitions.ahoCorasickLookup;
        compositeEncoder.encodeSerializableElement(descriptor, 0, queriesSerializer, queries);
        // The required elements 1 to 3 are written unconditionally, in index order.
        compositeEncoder.encodeSerializableElement(descriptor, 1, new ListSerializer(stringSerializer, 0), queryDefinitions.literalsLookup);
        compositeEncoder.encodeSerializableElement(descriptor, 2, new ListSerializer(stringSerializer, 0), queryDefinitions.eventsLookup);
        compositeEncoder.encodeSerializableElement(descriptor, 3, new ListSerializer(new ListSerializer(stringSerializer, 0), 0), queryDefinitions.propertiesLookup);
        // A non-null list is always written. A null one is written only if the encoder asks for
        // defaults; otherwise index 4 is left out and a later decode sees it as absent.
        if(compositeEncoder.shouldEncodeElementDefault(descriptor) || ahoCorasickLookup != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, new ListSerializer(new ListSerializer(new MapSerializer(stringSerializer, IntSerializer.instance, 1), 0), 0), ahoCorasickLookup);
        }

        compositeEncoder.encodeSerializableElement(descriptor, 5, new MapSerializer(stringSerializer, new ListSerializer(stringSerializer, 0), 1), queryDefinitions.eventSegments);
        compositeEncoder.encodeSerializableElement(descriptor, 6, new ListSerializer(stringSerializer, 0), queryDefinitions.stateSyncReplays);
        // Index 7 follows the same rule: write it when the list is non-null or when defaults are
        // requested.
        if(compositeEncoder.shouldEncodeElementDefault(descriptor) || subexpressionsLookup != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, new ListSerializer(QExpressionSerializer.instance, 0), subexpressionsLookup);
        }

        compositeEncoder.endStructure(descriptor);
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return SerialHelpers.EMPTY_SERIALIZERS;
    }
}
