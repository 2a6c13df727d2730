package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.JsonScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextJsonSchemaSecond {
    /**
     * Identical to TextSchema's list, but a separate list, so an edit here does not reach the
     * other copies.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("text", FieldFactory.notNull(StringScalar.stringType, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("textJson", JsonScalar.jsonType, null, FieldFactory.conditions(JsonScalar.jsonType, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
