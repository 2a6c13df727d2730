package app.article.query;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import app.schema.IntScalar;
import app.schema.SourceType;
import app.schema.StringScalar;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class VideoSchema {
    /**
     * duration is a String and durationInSeconds an Int, and both are optional. sourceId and
     * sourceType are required. sourceType is a non-null SourceType enum.
     */
    public static final List<CompiledField> fields = CollectionsKt.listOf(
            new CompiledField.Builder("url", StringScalar.stringType).build(),
            new CompiledField.Builder("duration", StringScalar.stringType).build(),
            new CompiledField.Builder("durationInSeconds", IntScalar.intType).build(),
            new CompiledField.Builder("sourceId", new CompiledNotNullType(StringScalar.stringType)).build(),
            new CompiledField.Builder("sourceType", new CompiledNotNullType(SourceType.Companion.getType())).build()
    );
}
