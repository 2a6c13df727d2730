/*
 * Converts QuickLinksComponentData to and from a JSON object with keys id, type, headline, variant
 * and items. The four strings share one nullable string adapter, and items uses a list adapter;
 * both come from the Moshi instance. Reading tracks in a bit mask which keys appeared. When all
 * five did, it calls the primary constructor; otherwise it passes the mask to a cached reflective
 * constructor so missing fields take their declared defaults. Writing always emits all five names
 * in declaration order.
 */
package com.priraro.liskov.core.network.model.components

import com.priraro.liskov.core.network.model.podcasts.PodcastsPageItemDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class QuickLinksComponentDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<QuickLinksComponentData>() {
    /**
     * Each name's position is the index selectName returns, and it matches both the when branch
     * and the mask bit in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "headline", "variant", "items")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableListOfPodcastsPageItemDtoAdapter: JsonAdapter<List<PodcastsPageItemDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PodcastsPageItemDto::class.java), emptySet(), "items")

    @Volatile
    private var constructorRef: Constructor<QuickLinksComponentData>? = null

    override fun fromJson(reader: JsonReader): QuickLinksComponentData {
        var id: String? = null
        var type: String? = null
        var headline: String? = null
        var variant: String? = null
        var items: List<PodcastsPageItemDto>? = null
        // Bit i stays set while the i-th property in declaration order has not been read. Each
        // branch below clears its own bit, and an explicit JSON null still counts as read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    variant = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    items = nullableListOfPodcastsPageItemDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is -1 with the low five bits cleared, meaning every key was present. Example:
        // reading only id and items gives 0xffffffee, so bits 1 to 3 stay set and type, headline
        // and variant fall back to their defaults.
        return if (mask0 == 0xffffffe0.toInt()) {
            QuickLinksComponentData(
                id = id,
                type = type,
                headline = headline,
                variant = variant,
                items = items,
            )
        } else {
            val constructorRef = this.constructorRef ?:
            run {
                // Five property types followed by the mask int and DefaultConstructorMarker
                // identify Kotlin's synthetic defaults constructor. Items appears as the raw List
                // class because generic types are erased.
                val listOfParametersType =
                    arrayOf<Class<*>>(
                        String::class.java, String::class.java, String::class.java, String::class.java,
                        List::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java,
                    )
                return@run QuickLinksComponentData::class.java.getDeclaredConstructor(*listOfParametersType).also {
                    this.constructorRef = it
                }
            }
            constructorRef.newInstance(
                id, type, headline, variant, items, mask0, /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: QuickLinksComponentData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("variant")
        nullableStringAdapter.toJson(writer, value_.variant)
        writer.name("items")
        nullableListOfPodcastsPageItemDtoAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(45).apply {
            append("GeneratedJsonAdapter(")
            append("QuickLinksComponentData")
            append(')')
        }.toString()
    }
}
