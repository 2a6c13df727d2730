package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextOnlySchema {
    /**
     * Holds only the non-null text field, with no textJson counterpart.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("text", FieldFactory.notNull(StringScalar.stringType, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
