/*
 * Reads and writes a PaywallRemoteProduct as a JSON object with four required keys: terms (a list
 * of PaywallRemoteProductTerm objects), orderBy (a list of strings), title and entitlement. The
 * adapters for the term list, the string list and plain strings come from the Moshi instance once,
 * at construction, and title and entitlement share the single stringAdapter. fromJson fills four
 * nullable locals while it scans keys in any order. It builds the product only after the closing
 * brace and fails if any key was absent or null.
 */
package com.priraro.liskov.core.model.paywall.v2

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaywallRemoteProductJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PaywallRemoteProduct>() {
  /**
   * The index order the when branches rely on is 0 terms, 1 orderBy, 2 title, 3 entitlement.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("terms", "orderBy", "title", "entitlement")

  private val listOfPaywallRemoteProductTermAdapter:
      JsonAdapter<List<PaywallRemoteProductTerm>> =
    moshi.adapter(Types.newParameterizedType(List::class.java,
        PaywallRemoteProductTerm::class.java), emptySet(), "terms")

  /**
   * Empty lists are accepted for both orderBy and terms. Nothing in this adapter checks their
   * sizes or relates orderBy entries to terms.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "orderBy")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "title")

  override fun fromJson(reader: JsonReader): PaywallRemoteProduct {
    reader.beginObject()
    var terms_: List<PaywallRemoteProductTerm>? = null
    var orderBy_: List<String>? = null
    var title_: String? = null
    var entitlement_: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> terms_ = listOfPaywallRemoteProductTermAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("terms",
            "terms", reader)
        1 -> orderBy_ = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("orderBy",
            "orderBy", reader)
        // A JSON null for title or entitlement throws unexpectedNull at once, while the rest of
        // the object is still unread.
        2 -> title_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title", reader)
        3 -> entitlement_ = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("entitlement",
            "entitlement", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in declaration order, so if several keys are missing, the error names the
    // first absent one of terms, orderBy, title and entitlement.
    return PaywallRemoteProduct(
        terms = terms_ ?: throw JsonExceptions.missingProperty("terms", "terms", reader),
        orderBy = orderBy_ ?: throw JsonExceptions.missingProperty("orderBy", "orderBy", reader),
        title = title_ ?: throw JsonExceptions.missingProperty("title", "title", reader),
        entitlement = entitlement_ ?: throw JsonExceptions.missingProperty("entitlement", "entitlement", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PaywallRemoteProduct?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are always written in the fixed order terms, orderBy, title, entitlement, whatever
    // order they were read in.
    writer.beginObject()
    writer.name("terms")
    listOfPaywallRemoteProductTermAdapter.toJson(writer, value_.terms)
    writer.name("orderBy")
    listOfStringAdapter.toJson(writer, value_.orderBy)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("entitlement")
    stringAdapter.toJson(writer, value_.entitlement)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PaywallRemoteProduct)"
}
