/*
 * Parses and writes the JSON object for a mixed-episodes carousel: an optional variant enum, a
 * required call-to-action and an optional list of content items. readCarousel collects fields
 * until selectName reports a name outside RESPONSE_NAMES, then checks that cta was seen.
 * writeCarousel emits the same three names in fixed order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.CarouselVariant
abstract class CarouselAdapter: Codec<MixedEpisodesCarousel> {
    companion object {
        /**
         * Order matters: selectName returns an index into this list, and the when branches below
         * match on that index.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "carouselVariant",
            "cta",
            "content"
        )

        fun readCarousel(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MixedEpisodesCarousel {
            var carouselVariant: CarouselVariant? = null
            var cta: Cta10? = null
            var content: List<ContentItem>? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The raw string is mapped through safeValueOf, and a JSON null leaves the
                    // variant null.
                    0 -> carouselVariant = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { CarouselVariant.safeValueOf(it) }
                    1 -> cta = Adapters.obj(Cta10Adapter, true).read(reader, customScalarAdapters)
                    2 -> content = Adapters.nullable(Adapters.list(Adapters.obj(ArticleWrapperAdapter, true))).read(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            // cta is the only required field, and missingField raises an error rather than
            // returning, so only a missing cta stops the read.
            if (cta == null) {
                missingField(reader, "cta")
            }
            return MixedEpisodesCarousel(carouselVariant, cta, content)
        }

        /**
         * Writes all three names even when values are null, and the variant goes out as its
         * rawValue.
         */
        fun writeCarousel(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: MixedEpisodesCarousel) {
            writer.name("carouselVariant")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.carouselVariant?.rawValue)
            writer.name("cta")
            Adapters.obj(Cta10Adapter, true).write(writer, customScalarAdapters, value.cta)
            writer.name("content")
            Adapters.nullable(Adapters.list(Adapters.obj(ArticleWrapperAdapter, true))).write(writer, customScalarAdapters, value.content)
        }
    }
}
