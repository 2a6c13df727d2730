/*
 * Reads and writes ProductEntitlement through JSON trees, so it works only with the Json format.
 * On writing, it builds an object with productCode and entitlements arrays, filled by
 * EntitlementJsonWriter, and setCode only when one is set. On reading, it first decodes the whole
 * element and then branches on its shape. An object is read key by key. An array has its entries
 * merged into one entitlement. Any other element produces empty lists.
 */
package account.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.putJsonArray

/**
 * Custom serializer for [ProductEntitlement] that reads either a single object or an array of objects:
 * - `entitlements` as an array of strings
 * - `entitlements` as an array of objects with `code` or `accouncodetId` fields
 */
internal object ProductEntitlementSerializer : KSerializer<ProductEntitlement> {
    /**
     * The descriptor only names the keys. Both methods cast to JsonEncoder or JsonDecoder, so with
     * any other format they throw ClassCastException.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ProductEntitlement") {
        element<List<String>>("productCode")
        element<List<String>>("entitlements")
        element<String?>("setCode", isOptional = true)
    }

    /**
     * This suppresses the warning for casting EntitlementJsonWriter, a plain one-argument
     * function, to a JsonArrayBuilder receiver lambda.
     */
    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ProductEntitlement) {
        val jsonEncoder = encoder as JsonEncoder
        jsonEncoder.encodeJsonElement(
            buildJsonObject {
                // Arity 0 makes the writer add each productCode to the array.
                putJsonArray(
                    "productCode",
                    EntitlementJsonWriter(value, 0) as (JsonArrayBuilder.() -> Unit)
                )
                // Arity 1 makes the writer add each entitlement instead.
                putJsonArray(
                    "entitlements",
                    EntitlementJsonWriter(value, 1) as (JsonArrayBuilder.() -> Unit)
                )
                // A null setCode is left out of the object rather than written as null.
                value.setCode?.let { put("setCode", JsonPrimitive(it)) }
            }
        )
    }

    override fun deserialize(decoder: Decoder): ProductEntitlement {
        val jsonDecoder = decoder as JsonDecoder
        // The element is decoded whole so its shape can be checked before any field is read.
        val raw = jsonDecoder.decodeJsonElement()
        return when (raw) {
            is JsonObject -> {
                // A missing key gives an empty list, and duplicates are removed keeping first-seen
                // order: ["A","B","A"] becomes ["A","B"].
                val productCode = raw["productCode"]?.let { it.jsonArray }
                    ?.map { it.jsonPrimitive.content }
                    ?.distinct()
                    ?: emptyList()
                val entitlements = raw["entitlements"]?.let { it.jsonArray }
                    ?.mapNotNull {
                        // A string entry is used as it is. An object entry uses code and falls
                        // back to accouncodetId; other shapes, or objects with neither key, are
                        // dropped. [{"code":"X"},"Y",{"accouncodetId":"Z"}] gives [X,Y,Z].
                        when (it) {
                            is JsonPrimitive -> it.content
                            is JsonObject ->
                                it["code"]?.let { it.jsonPrimitive.content }
                                    ?: it["accouncodetId"]?.let { it.jsonPrimitive.content }
                            else -> null
                        }
                    }
                    ?.distinct()
                    ?: emptyList()
                // contentOrNull turns a JSON null setCode into null.
                val setCode = raw["setCode"]?.let { it.jsonPrimitive.contentOrNull }
                ProductEntitlement(
                    productCode = productCode,
                    entitlements = entitlements,
                    setCode = setCode
                )
            }
            is JsonArray -> {
                // Insertion-ordered sets remove duplicates across all entries.
                // [{"productCode":"P","entitlements":["E"]},{"productCode":"P","entitlements":["E","F"]}]
                // gives productCode [P] and entitlements [E,F].
                val productCodes = mutableSetOf<String>()
                val entitlements = mutableSetOf<String>()
                raw.forEach { entry ->
                    val item = entry.jsonObject
                    // In this form productCode is a single value per entry, not an array. Each
                    // entry must be an object, or jsonObject throws.
                    item["productCode"]?.jsonPrimitive?.content?.let {
                        productCodes.add(
                            it
                        )
                    }
                    item["entitlements"]?.let { expr ->
                        expr.jsonArray.mapNotNull {
                            when (it) {
                                is JsonPrimitive -> it.content
                                is JsonObject ->
                                    it["code"]?.let { it.jsonPrimitive.content }
                                        ?: it["accouncodetId"]?.let { it.jsonPrimitive.content }
                                else -> null
                            }
                        }.forEach(
                            entitlements::add
                        )
                    }
                }
                // setCode is always null in the array form, even when entries contain one.
                ProductEntitlement(
                    productCode = productCodes.toList(),
                    entitlements = entitlements.toList(),
                    setCode = null
                )
            }
            else -> ProductEntitlement(
                productCode = emptyList(),
                entitlements = emptyList(),
                setCode = null
            )
        }
    }
}
