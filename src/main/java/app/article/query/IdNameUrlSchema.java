package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class IdNameUrlSchema {
    /**
     * id and name go through notNull and carry no conditions. Only url is optional and builds
     * conditions.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("id", FieldFactory.notNull(StringScalar.stringType, "id", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("name", FieldFactory.notNull(StringScalar.stringType, "name", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
