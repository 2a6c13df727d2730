package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import app.schema.BooleanScalar;
import app.schema.IntScalar;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class AudioFileSchema {
    /**
     * Every field here is optional: each uses the plain scalar type rather
     * than a notNull one, so id may be absent too. bitrate is typed as a String while
     * duration is an Int, so the two cannot be compared without converting bitrate first.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("album", StringScalar.stringType).build(),
            new CompiledField.Builder("bitrate", StringScalar.stringType).build(),
            new CompiledField.Builder("duration", IntScalar.intType).build(),
            new CompiledField.Builder("filename", StringScalar.stringType).build(),
            new CompiledField.Builder("id", StringScalar.stringType).build(),
            new CompiledField.Builder("provider", StringScalar.stringType).build(),
            new CompiledField.Builder("url", StringScalar.stringType).build(),
            new CompiledField.Builder("isAiGenerated", BooleanScalar.booleanType).build(),
            new CompiledField.Builder("fileHash", StringScalar.stringType).build()
    );
}
