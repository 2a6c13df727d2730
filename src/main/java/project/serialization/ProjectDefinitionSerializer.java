/*
 * Reads and writes ProjectDefinition with kotlinx.serialization as a structure of two elements,
 * with queries at index 0 and queries_metadata at index 1. The static block creates INSTANCE first
 * and then the descriptor that names it, and every method reuses that one descriptor. deserialize
 * pulls element indices until the decoder reports the end, records which elements appeared in a
 * bitmask and passes it to the ProjectDefinition constructor. serialize always writes both
 * elements, in index order.
 */
package project.serialization;

import app.interpreter.functions.DaoGroupHolder;
import app.interpreter.functions.QueryDefinitions;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import nj1.f0_2;
import nj1.p1_2;

import java.util.Map;

public final class ProjectDefinitionSerializer implements GeneratedSerializer {
    public static final ProjectDefinitionSerializer INSTANCE;

    private static final PluginGeneratedSerialDescriptor descriptor;

    /** Initialize the descriptor for ProjectDefinition with two fields */
    static {
        INSTANCE = new ProjectDefinitionSerializer();
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.welredor.queryengine.queries.ProjectDefinition", INSTANCE, 2);
        // false marks the element as not optional.
        desc.addElement("queries", false);
        desc.addElement("queries_metadata", false);
        descriptor = desc;
    }

    /** Serializers for the two fields: queries and queries_metadata */
    @Override
    public final KSerializer[] childSerializers() {
        // Order must match element indices 0 and 1.
        return new KSerializer[]{
                DaoGroupHolder.INSTANCE,
                new f0_2(p1_2.a, p1_2.a, 1)
        };
    }

    /** Decode the two fields from the composite decoder */
    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean more = true;
        // bitmask of the fields that were read
        int index = 0;
        QueryDefinitions queries = null;
        Map queriesMetadata = null;

        while (more) {
            // -1 means the decoder has no more elements; other values are element indices.
            int field = composite.decodeElementIndex(desc);
            switch (field) {
                case -1:
                    more = false;
                    break;
                case 0:
                    // The previous value is passed back, so a repeated element receives what was
                    // decoded before.
                    queries = (QueryDefinitions) composite.decodeSerializableElement(desc, 0, DaoGroupHolder.INSTANCE, queries);
                    index |= 0x1;
                    break;
                case 1:
                    queriesMetadata = (Map) composite.decodeSerializableElement(desc, 1,
                            new f0_2(p1_2.a, p1_2.a, 1), queriesMetadata);
                    index |= 0x2;
                    break;
                default:
                    // Any index past 1 aborts decoding.
                    throw new UnknownFieldException(field);
            }
        }

        // Runs only after the loop ends, closing the structure opened above.
        composite.endStructure(desc);
        // The bitmask is 3 when both elements were read, 1 with only queries, 2 with only metadata
        // and 0 with neither; unread fields stay null.
        return new ProjectDefinition(index, queries, queriesMetadata);
    }

    /** Return the descriptor for ProjectDefinition */
    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    /** Encode the two fields to the composite encoder */
    @Override
    public final void serialize(Encoder encoder, Object obj) {
        ProjectDefinition value = (ProjectDefinition) obj;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);

        // Each element uses the same serializer that deserialize uses for its index.
        composite.encodeSerializableElement(desc, 0, DaoGroupHolder.INSTANCE, value.getQueries());
        composite.encodeSerializableElement(desc, 1,
                new f0_2(p1_2.a, p1_2.a, 1), value.getQueriesMetadata());
        composite.endStructure(desc);
    }

    /** No type parameters for this serializer */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return nj1.a1.b;
    }
}
