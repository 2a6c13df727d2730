/*
 * Converts AllFollowMetaResponse to and from a JSON object with "item" and "page" keys. Nested
 * values go through adapters taken from Moshi. fromJson tracks the keys it has seen in a bit mask,
 * and a missing key sends construction through a cached reflected constructor that applies the
 * defaults.
 */
package com.priraro.liskov.core.network.model.follow

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class AllFollowMetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AllFollowMetaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("item", "page")

    private val nullableMetaItemResponseAdapter: JsonAdapter<MetaItemResponse?> = moshi.adapter(
        MetaItemResponse::class.java,
        emptySet(),
        "item"
    )

    private val nullablePageResponseAdapter: JsonAdapter<PageResponse?> = moshi.adapter(
        PageResponse::class.java,
        emptySet(),
        "page"
    )

    @Volatile
    private var constructorRef: Constructor<AllFollowMetaResponse>? = null
    override fun fromJson(reader: JsonReader): AllFollowMetaResponse {
        // Bits left set mark properties absent from the JSON; they get their defaults.
        var maskJ = -1
        var metaItem: MetaItemResponse? = null
        var pageInfo: PageResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated "item" key overwrites the earlier value, and a JSON null stores
                    // null but still clears the bit, so that key counts as present rather than
                    // absent.
                    metaItem = nullableMetaItemResponseAdapter.fromJson(reader)
                    maskJ = maskJ and 1.inv()
                    continue
                }
                1 -> {
                    pageInfo = nullablePageResponseAdapter.fromJson(reader)
                    maskJ = maskJ and 2.inv()
                    continue
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue() // Unknown name, skip it.
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -4; with "page" missing the mask is -3, because bit 1 is still
        // set, and the page then takes its default of null.
        if (maskJ == -4) {
            return AllFollowMetaResponse(
                item = metaItem,
                page = pageInfo
            )
        } else {
            var constructorJReference = this.constructorRef
            if (constructorJReference == null) {
                // The parameter list must match the constructor exactly, including the Int mask
                // and the marker type; otherwise getDeclaredConstructor throws
                // NoSuchMethodException.
                constructorJReference = AllFollowMetaResponse::class.java.getDeclaredConstructor(
                    MetaItemResponse::class.java,
                    PageResponse::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = constructorJReference
            }
            return constructorJReference.newInstance(metaItem, pageInfo, maskJ, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllFollowMetaResponse?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject();
        writer.name("item")
        nullableMetaItemResponseAdapter.toJson(writer, value_.item)
        writer.name("page")
        nullablePageResponseAdapter.toJson(writer, value_.page)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exactly 21 characters of prefix, plus 21 for the class name, plus one
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AllFollowMetaResponse").append(')')
    }
}
