package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LinkTextSchema {
    /**
     * Both fields are non-null, so neither builds conditions.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("link", FieldFactory.notNull(StringScalar.stringType, "link", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("text", FieldFactory.notNull(StringScalar.stringType, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );

    /**
     * Returns the shared static list itself, not a copy.
     */
    public static List<ResponseField> getFields() {
        return fields;
    }
}
