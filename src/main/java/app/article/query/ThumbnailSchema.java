package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ThumbnailSchema {
    /**
     * All three are optional strings. thumbnailImage is a plain String, not an object with
     * sub-selections like ImageSchema's logos.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("title", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "title", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("thumbnailImage", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "thumbnailImage", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
