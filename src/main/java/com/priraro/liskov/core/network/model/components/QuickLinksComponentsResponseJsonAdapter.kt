/*
 * Converts QuickLinksComponentsResponse to and from a JSON object whose only known key is "data".
 * Reading walks the object's names, hands the data value to the nested QuickLinksComponentData
 * adapter and skips everything else, while a bitmask records whether data was seen. That mask then
 * chooses between the plain constructor and a default-arguments constructor, which is looked up by
 * reflection once and cached. Writing always emits the data key through the same nested adapter.
 */
package com.priraro.liskov.core.network.model.components

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

public class QuickLinksComponentsResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<QuickLinksComponentsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableQuickLinksComponentDataAdapter: JsonAdapter<QuickLinksComponentData?> =
      moshi.adapter<QuickLinksComponentData>(QuickLinksComponentData::class.java, emptySet(), "data")

  @Volatile
  private var constructorRef: Constructor<QuickLinksComponentsResponse>? = null

  public override fun fromJson(reader: JsonReader): QuickLinksComponentsResponse {
    var data: QuickLinksComponentData? = null
    // Each set bit marks a constructor parameter that must take its Kotlin default, so -1 starts
    // with every parameter defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext())  {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableQuickLinksComponentDataAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is 0xfffffffe as an Int, meaning bit 0 was cleared because data was present, so the
    // ordinary constructor is used; otherwise the mask is still -1 and tells the default-arguments
    // constructor to supply data itself.
    return if (mask0 == (0xfffffffe).toInt()) {
      QuickLinksComponentsResponse(
          data = data,
      )
    } else {
      // The field is volatile so a constructor cached by one thread is seen by others; two first
      // calls may each look it up before one is stored.
      val constructorRef = this.constructorRef
          ?: QuickLinksComponentsResponse::class.java.getDeclaredConstructor(
          QuickLinksComponentData::class.java,
          Int::class.javaPrimitiveType,
          JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
          ).also {
          this.constructorRef = it
        }
      constructorRef.newInstance(
          data,
          mask0,
      null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: QuickLinksComponentsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
      writer.name("data")
      nullableQuickLinksComponentDataAdapter.toJson(writer, value.data)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(QuickLinksComponentsResponse)"}
