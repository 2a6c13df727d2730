package app.article.query;

import app.billing3.ResponseField;
import app.graphql.builder.FieldFactory;
import app.schema.BooleanScalar;
import app.schema.IntScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AudioFileSchema {
    /**
     * Every field here is optional: each uses the plain scalar type and builds conditions rather
     * than going through notNull, so id may be absent too. bitrate is typed as a String while
     * duration is an Int, so the two cannot be compared without converting bitrate first.
     */
    public static final List<ResponseField> fields = CollectionsKt.listOf(
            new ResponseField("album", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "album", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("bitrate", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "bitrate", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("duration", IntScalar.type, null, FieldFactory.conditions(IntScalar.type, "duration", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("filename", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "filename", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("id", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "id", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("provider", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "provider", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("url", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("isAiGenerated", BooleanScalar.type, null, FieldFactory.conditions(BooleanScalar.type, "isAiGenerated", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("fileHash", StringScalar.type, null, FieldFactory.conditions(StringScalar.type, "fileHash", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
