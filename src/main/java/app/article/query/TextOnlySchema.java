/*
 * Selects a single field, text, as a non-null string.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextOnlySchema {
    /**
     * Unlike TextSchema and its variants, it has no textJson field, so only the plain string is
     * requested.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("text", new CompiledNotNullType(StringScalar.stringType)).build()
    );
}
