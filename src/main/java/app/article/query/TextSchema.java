package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.JsonScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextSchema {
    /**
     * Fields built through notNull pass an empty conditions list; optional fields such as textJson
     * build theirs with FieldFactory.conditions.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("text", FieldFactory.notNull(StringScalar.stringType, "text", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("textJson", JsonScalar.jsonType, null, FieldFactory.conditions(JsonScalar.jsonType, "textJson", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
