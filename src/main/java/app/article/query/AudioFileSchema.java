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
            new ResponseField("album", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "album", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("bitrate", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "bitrate", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("duration", IntScalar.intType, null, FieldFactory.conditions(IntScalar.intType, "duration", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("filename", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "filename", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("id", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "id", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("provider", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "provider", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("url", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "url", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("isAiGenerated", BooleanScalar.booleanType, null, FieldFactory.conditions(BooleanScalar.booleanType, "isAiGenerated", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList()),
            new ResponseField("fileHash", StringScalar.stringType, null, FieldFactory.conditions(StringScalar.stringType, "fileHash", "name", "type"), CollectionsKt.emptyList(), CollectionsKt.emptyList())
    );
}
