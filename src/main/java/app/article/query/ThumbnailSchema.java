/*
 * Selects a thumbnail's url, title and thumbnailImage as optional strings, none of them wrapped in
 * CompiledNotNullType.
 */
package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThumbnailSchema {
    /**
     * thumbnailImage is typed as a string rather than an object, so it takes no sub-selections.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.stringType).build(),
            new CompiledField.Builder("title", StringScalar.stringType).build(),
            new CompiledField.Builder("thumbnailImage", StringScalar.stringType).build()
    );
}
