package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.IntScalar;
import app.schema.PlayerHomeAction;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class VideoSchema {
    /**
     * duration is a String and durationInSeconds an Int, and both are optional. sourceId and
     * sourceType are required. sourceType is an enum, so it goes through notNullEnum rather than
     * notNull.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("duration", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "duration", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("durationInSeconds", IntScalar.intType, null, FieldFactory.conditions(IntScalar.intType, "durationInSeconds", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("sourceId", FieldFactory.notNull(StringScalar.stringType, "sourceId", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("sourceType", FieldFactory.notNullEnum(PlayerHomeAction.type, "sourceType", "name", "type"), null, CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
