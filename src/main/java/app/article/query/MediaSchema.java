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
            new ResponseField("sourceId", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "sourceId", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("altText", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "altText", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("type", FieldFactory.notNullEnum(ComponentType.type, "type", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("dateModified", DateScalar.dateType, null, FieldFactory.conditions(DateScalar.dateType, "dateModified", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("width", IntScalar.intType, null, FieldFactory.conditions(IntScalar.intType, "width", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("height", IntScalar.intType, null, FieldFactory.conditions(IntScalar.intType, "height", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("credit", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "credit", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
