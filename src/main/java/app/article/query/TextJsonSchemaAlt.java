/*
 * Holds a two-field Apollo selection: a required text string and an optional textJson value typed
 * by the JSON scalar.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.JsonScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextJsonSchemaAlt {
    /**
     * It has the same fields and types as TextJsonSchema, but the list is separate, so editing one
     * leaves the other unchanged.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("text", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("textJson", JsonScalar.jsonType).build()
    );
}
