/*
 * Converts BulkUpdateStoriesRequest to and from a JSON object with two optional lists, "save" and
 * "delete", each handled by a list adapter that Moshi builds for the element type. Reading records
 * in a bit mask which names appeared. When both appeared it calls the ordinary constructor;
 * otherwise it calls Kotlin's defaults constructor through reflection, which is found once and
 * cached in constructorRef. Writing emits both names in a fixed order.
 */
package com.priraro.liskov.core.network.model.stories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types as TypeUtils
import java.lang.reflect.Constructor

class BulkUpdateStoriesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BulkUpdateStoriesRequest>() {

    /**
     * Volatile so a constructor looked up on one thread is seen by the others; if two threads miss
     * the cache at once, each looks it up and stores its result.
     */
    @Volatile
    private var constructorRef: Constructor<BulkUpdateStoriesRequest>? =
        null

    private val options: JsonReader.Options = JsonReader.Options.of("save", "delete")

    private val nullableListOfSaveStoryItemAdapter: JsonAdapter<List<SaveStoryItem>?> =
        moshi.adapter(TypeUtils.newParameterizedType(
                List::class.java,
                SaveStoryItem::class.java,
            ), emptySet())

    private val nullableListOfDeleteStoryItemAdapter: JsonAdapter<List<DeleteStoryItem>?> =
        moshi.adapter(TypeUtils.newParameterizedType(
                List::class.java,
                DeleteStoryItem::class.java,
            ), emptySet())

    override fun fromJson(reader: JsonReader): BulkUpdateStoriesRequest? {
        reader.beginObject()
        var saveItems: List<SaveStoryItem>? = null
        var deleteItems: List<DeleteStoryItem>? = null
        // Each cleared bit marks a parameter that was present in the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    saveItems = nullableListOfSaveStoryItemAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    deleteItems = nullableListOfDeleteStoryItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                -1 -> {
                    // Unknown name: skip it and its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both bits cleared gives -1 and ~1 and ~2 = -4. A name given with JSON null still clears
        // its bit, so that null is kept as is rather than replaced by a default.
        if (mask == -4) {
            return BulkUpdateStoriesRequest(
                save = saveItems,
                delete = deleteItems,
            )
        }
        // Some parameters are missing: use the constructor that applies their defaults.
        val ctorRef = constructorRef
        return when {
            // Bits still set tell the defaults constructor which parameters take their declared
            // default. For example, with only "save" present the mask is -2, so delete falls back
            // to null. The trailing null fills the marker parameter.
            ctorRef != null -> ctorRef.newInstance(saveItems, deleteItems, mask, null)
            else -> {
                BulkUpdateStoriesRequest::class
                    .java
                    .getDeclaredConstructor(
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
                    )
                    .also { constructorRef = it }
                    .newInstance(saveItems, deleteItems, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: BulkUpdateStoriesRequest?) {
        val value_ = value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("save")
        nullableListOfSaveStoryItemAdapter.toJson(writer, value_.save)
        writer.name("delete")
        nullableListOfDeleteStoryItemAdapter.toJson(writer, value_.delete)
        writer.endObject()
    }

    /**
     * The capacity, 46, equals the length of the text: 21 characters of prefix, 24 of the class
     * name and the closing parenthesis.
     */
    override fun toString(): String =
        "GeneratedJsonAdapter(BulkUpdateStoriesRequest)"
}
