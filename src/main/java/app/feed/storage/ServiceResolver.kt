/*
 * Looks up a type converter in the a0_2 registry each time it is invoked, with the converter class
 * chosen by the integer kind fixed at construction. Several kinds resolve the same class; for
 * example 1, 8, 12, 19 and 21 all return JsonConverter, and 3, 4, 11, 15 and 23 return
 * StringListConverter. The lookup is not cached, so the registry is queried again on every call. A
 * missing registration surfaces as IllegalStateException only when invoke runs, never when the
 * resolver is created.
 */
package app.feed.storage

import app.date.AudioConverter
import app.date.AuthorConverter
import app.date.ContentTypeConverter
import app.date.DateConverter
import app.date.ImageConverter
import app.date.JsonConverter
import app.date.MetadataConverter
import app.date.QnaConverter
import app.date.StringListConverter
import app.date.TagConverter
import symeza.a0_2
import recommender.RecommenderMetadataConverter

/**
 * Resolves one of the type converters registered on [registry], chosen by [kind].
 * Throws [IllegalStateException] if the converter isn't registered.
 */
internal class ServiceResolver(
    private val registry: a0_2,
    private val kind: Int,
) : () -> Any {
    /**
     * Any kind outside 0 to 23, negatives included, falls to the last branch and resolves
     * DateConverter.
     */
    override fun invoke(): Any = when (kind) {
        // checkNotNull turns a null lookup into IllegalStateException, so callers receive either a
        // converter or an exception, never null.
        0 -> checkNotNull(registry.t(RecommenderMetadataConverter::class))
        1 -> checkNotNull(registry.t(JsonConverter::class))
        2 -> checkNotNull(registry.t(ContentTypeConverter::class))
        3 -> checkNotNull(registry.t(StringListConverter::class))
        4 -> checkNotNull(registry.t(StringListConverter::class))
        5 -> checkNotNull(registry.t(AuthorConverter::class))
        6 -> checkNotNull(registry.t(TagConverter::class))
        7 -> checkNotNull(registry.t(ContentTypeConverter::class))
        8 -> checkNotNull(registry.t(JsonConverter::class))
        9 -> checkNotNull(registry.t(AuthorConverter::class))
        10 -> checkNotNull(registry.t(TagConverter::class))
        11 -> checkNotNull(registry.t(StringListConverter::class))
        12 -> checkNotNull(registry.t(JsonConverter::class))
        13 -> checkNotNull(registry.t(MetadataConverter::class))
        14 -> checkNotNull(registry.t(ImageConverter::class))
        15 -> checkNotNull(registry.t(StringListConverter::class))
        16 -> checkNotNull(registry.t(AudioConverter::class))
        17 -> checkNotNull(registry.t(MetadataConverter::class))
        18 -> checkNotNull(registry.t(ContentTypeConverter::class))
        19 -> checkNotNull(registry.t(JsonConverter::class))
        20 -> checkNotNull(registry.t(ContentTypeConverter::class))
        21 -> checkNotNull(registry.t(JsonConverter::class))
        22 -> checkNotNull(registry.t(QnaConverter::class))
        23 -> checkNotNull(registry.t(StringListConverter::class))
        else -> checkNotNull(registry.t(DateConverter::class))
    }
}
