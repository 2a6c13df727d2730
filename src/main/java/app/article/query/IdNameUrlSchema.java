/*
 * Describes a three-field Apollo selection in which id and name must be present and url may come
 * back null.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class IdNameUrlSchema {
    /**
     * The required fields wrap the string scalar in CompiledNotNullType, while url uses the bare
     * scalar.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("name", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("url", StringScalar.stringType).build()
    );
}
