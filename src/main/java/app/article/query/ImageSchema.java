/*
 * Builds an Apollo selection for an object with five required strings and a light and a dark logo,
 * each of which selects only its url. The two logo sub-selections are declared before fields
 * because static initializers run in textual order and fields reads both; moved below it, they
 * would still be null when the logos are built.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.ImageComponentType;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ImageSchema {
    /**
     * This is the sub-selection for logoLight: one nullable url string.
     */
    public static final List<CompiledField> lightSelections = CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.stringType).build()
    );

    /**
     * It has the same shape as lightSelections but is a separate list instance, passed to
     * logoDark.
     */
    public static final List<CompiledField> darkSelections = CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.stringType).build()
    );

    /**
     * The five string fields are all non-null. The two logos are object-typed: each takes its
     * selection list as its sub-fields.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("id", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("name", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("label", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("description", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("ctaUrl", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("logoLight", ImageComponentType.INSTANCE.getType()).selections(lightSelections).build(),
            new CompiledField.Builder("logoDark", ImageComponentType.INSTANCE.getType()).selections(darkSelections).build()
    );

    /**
     * Returns the very list held in the public fields field, not a copy.
     */
    public static List<CompiledField> getFields() {
        return fields;
    }
}
