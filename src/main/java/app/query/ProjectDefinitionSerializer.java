/*
 * Reads and writes ProjectDefinition as a structure with two fields: "queries" at index 0, handled
 * by QueryDefinitionsSerializer, and "queries_metadata" at index 1, handled by an sj1.f0_2 built
 * from the string serializer for both arguments. deserialize accepts the fields in any order,
 * marks each one seen in a bit mask and passes the mask to the ProjectDefinition constructor.
 * serialize writes both fields in index order.
 */
package app.query;

import app.query.ops.QueryDefinitions;
import app.query.ops.QueryDefinitionsSerializer;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import serialization.p1_2;

public final class ProjectDefinitionSerializer implements sj1.d0_2 {
    public static final ProjectDefinitionSerializer INSTANCE = new ProjectDefinitionSerializer();

    @NotNull
    private static final sj1.c1_2 descriptor;

    static {
        // Registration order fixes the indices used below.
        sj1.c1_2 generatedDescriptor = new sj1.c1_2("com.welredor.queryengine.queries.ProjectDefinition", INSTANCE, 2);
        generatedDescriptor.k("queries", false);
        generatedDescriptor.k("queries_metadata", false);
        descriptor = generatedDescriptor;
    }

    @NotNull
    @Override
    public final oj1.a_2[] childSerializers() {
        p1_2 stringSerializer = p1_2.a;
        // A new metadata serializer is built on each call here, in deserialize and in serialize,
        // always from the same arguments.
        sj1.f0_2 metadataSerializer = new sj1.f0_2(stringSerializer, stringSerializer, 1);
        return new oj1.a_2[] { QueryDefinitionsSerializer.INSTANCE, metadataSerializer };
    }

    @NotNull
    @Override
    public final qj1.g getDescriptor() {
        return descriptor;
    }

    @NotNull
    @Override
    public final oj1.a_2[] typeParametersSerializers() {
        return sj1.a1.b;
    }

    @NotNull
    @Override
    public final Object deserialize(@NotNull rj1.c_2 decoder) {
        sj1.c1_2 descriptor = ProjectDefinitionSerializer.descriptor;
        rj1.a_2 compositeDecoder = decoder.a(descriptor);
        Object queries = null;
        boolean reading = true;
        int seenFields = 0;
        Object metadata = null;
        while (reading) {
            int index = compositeDecoder.q(descriptor);
            switch (index) {
                case -1: {
                    reading = false;
                    break;
                }
                case 0: {
                    // The previously decoded value, null at first, is passed in with each read.
                    queries = compositeDecoder.o(descriptor, 0, QueryDefinitionsSerializer.INSTANCE, queries);
                    // Bit 1 marks queries and bit 2 marks metadata, so a stream with both gives a
                    // mask of 3.
                    seenFields |= 1;
                    break;
                }
                case 1: {
                    p1_2 stringSerializer = p1_2.a;
                    metadata = compositeDecoder.o(descriptor, 1, new sj1.f0_2(stringSerializer, stringSerializer, 1), metadata);
                    seenFields |= 2;
                    break;
                }
                default: {
                    // An index outside 0 and 1 throws oj1.k_2 carrying it.
                    throw new oj1.k_2(index);
                }
            }
        }
        compositeDecoder.d(descriptor);
        // A missing field arrives as null, and the mask tells the constructor which fields were
        // read.
        return new ProjectDefinition(seenFields, (QueryDefinitions) queries, (Map) metadata);
    }

    @Override
    public final void serialize(@NotNull rj1.d_2 encoder, @NotNull Object value) {
        ProjectDefinition projectDefinition = (ProjectDefinition) value;
        sj1.c1_2 descriptor = ProjectDefinitionSerializer.descriptor;
        rj1.b_2 compositeEncoder = encoder.a(descriptor);
        compositeEncoder.l(descriptor, 0, QueryDefinitionsSerializer.INSTANCE, projectDefinition.queries);
        p1_2 stringSerializer = p1_2.a;
        compositeEncoder.l(descriptor, 1, new sj1.f0_2(stringSerializer, stringSerializer, 1), projectDefinition.queriesMetadata);
        compositeEncoder.d(descriptor);
    }
}
