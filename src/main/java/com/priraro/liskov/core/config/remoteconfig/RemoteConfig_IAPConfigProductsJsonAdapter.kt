/*
 * Converts one in-app purchase product entry between JSON and IAPConfigProducts, with a required
 * string under product_code and a required string list under ids. It is the element shape of the
 * products list in IAPConfig. fromJson reads both keys in any order, ignores other keys, and fails
 * if either value is null or missing. toJson writes them back under the same names.
 */
package com.priraro.liskov.core.config.remoteconfig

import com.priraro.liskov.core.config.remoteconfig.RemoteConfig.IAPConfigProducts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

class RemoteConfig_IAPConfigProductsJsonAdapter(moshi: Moshi) :
    JsonAdapter<IAPConfigProducts>() {
    /**
     * Index 0 is product_code and 1 is ids, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_code", "ids")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "productCode")
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ), emptySet(), "ids")

    override fun fromJson(reader: JsonReader): IAPConfigProducts {
        reader.beginObject()
        var productCode: String? = null
        var ids: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    productCode =
                        stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "productCode",
                            "product_code",
                            reader,
                        )
                // The ids list must be non-null but may be empty.
                1 ->
                    ids =
                        listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                            "ids",
                            "ids",
                            reader,
                        )
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"ids":["x"]}, the result throws missingProperty for productCode / product_code. A
        // product_code given as JSON null fails earlier, as an unexpected null.
        return IAPConfigProducts(
            productCode = productCode ?: throw JsonExceptions.missingProperty("productCode", "product_code", reader),
            ids = ids ?: throw JsonExceptions.missingProperty("ids", "ids", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        products: IAPConfigProducts?,
    ) {
        // A null product throws rather than being written as JSON null; nullSafe() handles that
        // case.
        if (products == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("product_code")
        stringAdapter.toJson(writer, products.productCode)
        writer.name("ids")
        listOfStringAdapter.toJson(writer, products.ids)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RemoteConfig.IAPConfigProducts)"
}
