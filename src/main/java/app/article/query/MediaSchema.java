/*
 * Describes a media item as an Apollo selection: optional strings for source id, url, alt text and
 * credit, a required component-type enum, a date, and integer width and height.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.ComponentType;
import app.schema.DateScalar;
import app.schema.IntScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MediaSchema {
    /**
     * type is the only field wrapped in CompiledNotNullType, so every other field, including
     * sourceId and url, may be absent. width and height are separate optional ints, so a reader
     * should not assume that both are set.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("sourceId", StringScalar.stringType).build(),
            new CompiledField.Builder("url", StringScalar.stringType).build(),
            new CompiledField.Builder("altText", StringScalar.stringType).build(),
            new CompiledField.Builder("type", new CompiledNotNullType(ComponentType.Companion.getType())).build(),
            new CompiledField.Builder("dateModified", DateScalar.dateType).build(),
            new CompiledField.Builder("width", IntScalar.intType).build(),
            new CompiledField.Builder("height", IntScalar.intType).build(),
            new CompiledField.Builder("credit", StringScalar.stringType).build()
    );
}
