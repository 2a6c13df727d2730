/*
 * Converts the article fragment between JSON and the ArticleFragment model, with one adapter
 * object per nested type. ArticleFragment.fromJson hands its nested objects to Audio and Image,
 * Audio hands to Main, and Main to Url, each wrapped with obj() and nullable() so a JSON null
 * becomes a Kotlin null. Every fromJson matches field names by their position in its
 * RESPONSE_NAMES list, and every toJson writes the same names in that list's order. Image differs:
 * it reads only __typename itself and passes the whole object to three fragment adapters in turn,
 * which needs a buffered, rewindable reader.
 */
package com.priraro.lamarr.core.networks.graphql.model.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.priraro.lamarr.core.networks.graphql.model.fragment.ArticleFragment as ArticleFragmentModel

object ArticleFragmentImpl_ResponseAdapter {
    object ArticleFragment : Adapter<ArticleFragmentModel> {
        /**
         * The position of each name here is the index selectName returns, so this list and the
         * when branches below must stay in the same order.
         */
        private val RESPONSE_NAMES = listOf("audio", "flyTitle", "id", "image", "tegID", "title")

        /**
         * Fields may arrive in any order; any name that never appears leaves its variable null.
         * For example, {"title":"X","id":"1"} makes selectName return 5 and then 2, giving title
         * "X", id "1" and null for the other four fields.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFragmentModel {
            var audio: ArticleFragmentModel.Audio? = null
            var flyTitle: String? = null
            var id: String? = null
            var image: ArticleFragmentModel.Image? = null
            var tegID: String? = null
            var title: String? = null

            // The loop ends when selectName gives a result outside the listed indexes. If a name
            // repeats, the later value overwrites the earlier one.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> audio = Audio.obj().nullable().fromJson(reader, customScalarAdapters)
                    1 -> flyTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // The true argument asks obj to buffer the image object, which the rewind
                    // calls in Image.fromJson depend on. Without it, the fragment adapters could
                    // not read the object a second time.
                    3 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    4 -> tegID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    5 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ArticleFragmentModel(
                audio = audio,
                flyTitle = flyTitle,
                id = id,
                image = image,
                tegID = tegID,
                title = title,
            )
        }

        /**
         * Writes only the names and values; opening and closing the surrounding object is left to
         * the obj() wrapper. A null field is still written, with its name, as a JSON null.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleFragmentModel
        ) {
            writer.name("audio")
            Audio.obj().nullable().toJson(writer, customScalarAdapters, value.audio)
            writer.name("flyTitle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.flyTitle)
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("image")
            Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
            writer.name("tegID")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.tegID)
            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        }
    }

    /**
     * Same pattern as ArticleFragment with one field; a missing or null main stays null.
     */
    object Audio : Adapter<ArticleFragmentModel.Audio> {
        private val RESPONSE_NAMES = listOf("main")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFragmentModel.Audio {
            var main: ArticleFragmentModel.Main? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> main = Main.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ArticleFragmentModel.Audio(
                main = main
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleFragmentModel.Audio
        ) {
            writer.name("main")
            Main.obj().nullable().toJson(writer, customScalarAdapters, value.main)
        }
    }

    object Image : Adapter<ArticleFragmentModel.Image> {
        private val RESPONSE_NAMES = listOf("__typename")

        /**
         * Unlike the other adapters, the loop reads only __typename; the rest of the object is
         * left to the fragment adapters after each rewind.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFragmentModel.Image {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter is the non-null adapter, so a JSON null here is not accepted
                    // as an empty value.
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Each fragment adapter reads the same object again from the start.
            reader.rewind()
            // The three fragment reads run in this fixed order, each after a rewind, so moving a
            // rewind or a read changes what the next adapter sees.
            val imageInlineFragment = `ImageInlineFragmentImpl_ResponseAdapter$ImageInlineFragment`.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val imageMainFragment = ImageMainFragmentImpl_ResponseAdapter.ImageMainFragment.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val imagePromoFragment = ImagePromoFragmentImpl_ResponseAdapter.ImagePromoFragment.fromJson(reader, customScalarAdapters)
            // The !! throws a NullPointerException when the object has no __typename, so an image
            // without one fails the whole parse.
            return ArticleFragmentModel.Image(
                __typename = __typename!!,
                imageInlineFragment = imageInlineFragment,
                imageMainFragment = imageMainFragment,
                imagePromoFragment = imagePromoFragment
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleFragmentModel.Image
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment adapters write into the same open object, so their output sits beside
            // __typename instead of under a field name of its own.
            `ImageInlineFragmentImpl_ResponseAdapter$ImageInlineFragment`.toJson(writer, customScalarAdapters, value.imageInlineFragment)
            ImageMainFragmentImpl_ResponseAdapter.ImageMainFragment.toJson(writer, customScalarAdapters, value.imageMainFragment)
            ImagePromoFragmentImpl_ResponseAdapter.ImagePromoFragment.toJson(writer, customScalarAdapters, value.imagePromoFragment)
        }
    }

    object Main : Adapter<ArticleFragmentModel.Main> {
        private val RESPONSE_NAMES = listOf("id", "url")

        /**
         * Both fields are optional; a missing url or id stays null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFragmentModel.Main {
            var id: String? = null
            var url: ArticleFragmentModel.Url? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = Url.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ArticleFragmentModel.Main(
                id = id,
                url = url
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleFragmentModel.Main
        ) {
            writer.name("id")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("url")
            Url.obj().nullable().toJson(writer, customScalarAdapters, value.url)
        }
    }

    object Url : Adapter<ArticleFragmentModel.Url> {
        private val RESPONSE_NAMES = listOf("canonical")

        /**
         * canonical is kept as Any? because NullableAnyAdapter accepts any JSON value, such as a
         * string, number, list or map, without checking its type.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleFragmentModel.Url {
            var canonical: Any? = null

            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> canonical = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ArticleFragmentModel.Url(
                canonical = canonical
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleFragmentModel.Url
        ) {
            writer.name("canonical")
            // Writes the value back in whatever JSON form NullableAnyAdapter produces for its
            // runtime type.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.canonical)
        }
    }
}
