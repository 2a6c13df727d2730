package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.ComponentType;
import app.schema.DateScalar;
import app.schema.IntScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MediaSchema {
    /**
     * Only type is required, and since it is an enum it goes through notNullEnum. Every other
     * field is optional. sourceId is optional here, unlike in VideoSchema. width and height are
     * Ints, while dateModified uses DateScalar.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("sourceId", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "sourceId", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("url", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("altText", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "altText", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("type", FieldFactory.notNullEnum(ComponentType.type, "type", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("dateModified", DateScalar.type, null, FieldFactory.conditions(DateScalar.type, "dateModified", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("width", IntScalar.type, null, FieldFactory.conditions(IntScalar.type, "width", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("height", IntScalar.type, null, FieldFactory.conditions(IntScalar.type, "height", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("credit", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "credit", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
