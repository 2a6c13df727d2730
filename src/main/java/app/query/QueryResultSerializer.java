/*
 * Reads and writes QueryResult as a structure with one boolean field, "result", at index 0.
 * deserialize loops over element indices until -1, records the field's presence in seenFields, and
 * leaves the check to the QueryResult constructor. serialize writes the boolean and closes the
 * structure.
 */
package app.query;

import org.jetbrains.annotations.NotNull;

public final class QueryResultSerializer implements sj1.d0_2 {
    public static final QueryResultSerializer INSTANCE = new QueryResultSerializer();

    @NotNull
    private static final sj1.c1_2 descriptor;

    static {
        // The descriptor is built once, statically, with one element registered.
        sj1.c1_2 generatedDescriptor = new sj1.c1_2("com.welredor.queryengine.queries.QueryResult", INSTANCE, 1);
        generatedDescriptor.k("result", false);
        descriptor = generatedDescriptor;
    }

    @NotNull
    @Override
    public final oj1.a_2[] childSerializers() {
        return new oj1.a_2[] { sj1.g.a };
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
        sj1.c1_2 descriptor = QueryResultSerializer.descriptor;
        rj1.a_2 compositeDecoder = decoder.a(descriptor);
        boolean reading = true;
        int seenFields = 0;
        boolean result = false;
        while (reading) {
            int index = compositeDecoder.q(descriptor);
            // -1 ends the structure; any index other than 0 throws oj1.k_2 with that index.
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                result = compositeDecoder.z(descriptor, 0);
                // Without index 0, seenFields stays 0 and the constructor rejects the input.
                seenFields = 1;
            } else {
                throw new oj1.k_2(index);
            }
        }
        compositeDecoder.d(descriptor);
        return new QueryResult(seenFields, result);
    }

    @Override
    public final void serialize(@NotNull rj1.d_2 encoder, @NotNull Object value) {
        QueryResult queryResult = (QueryResult) value;
        sj1.c1_2 descriptor = QueryResultSerializer.descriptor;
        rj1.b_2 compositeEncoder = encoder.a(descriptor);
        compositeEncoder.q(descriptor, 0, queryResult.result);
        compositeEncoder.d(descriptor);
    }
}
