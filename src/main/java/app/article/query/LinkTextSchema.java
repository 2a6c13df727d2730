/*
 * Declares a two-field Apollo selection of a link string and a text string.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LinkTextSchema {
    /**
     * Both fields are non-null.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("link", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("text", new CompiledNotNullType(StringScalar.stringType)).build()
    );

    /**
     * Hands back the shared static list itself rather than a copy, so every caller sees the same
     * instance.
     */
    public static List<CompiledField> getFields() {
        return fields;
    }
}
