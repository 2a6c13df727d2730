/*
 * Converts TokenExchangeRequest to and from a five-field JSON object, using one shared String
 * adapter. fromJson accepts the keys in any order and marks each field as seen, then checks all
 * five only after the object closes; toJson writes them in a fixed order.
 */
package com.priraro.liskov.core.network.restapi.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class TokenExchangeRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<TokenExchangeRequest>() {
  /**
   * The order of these names fixes the indexes that selectName returns, and the when branches
   * below must match it: index 0 is client_id and index 4 is redirect_url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "client_id",
      "code",
      "code_verifier",
      "grant_type",
      "redirect_url"
      )

  /**
   * All five fields share this one String adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "clientId")

  /**
   * The capacity of 42 matches the text: 21 for the prefix, 20 for TokenExchangeRequest and 1 for
   * the parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("TokenExchangeRequest")
      append(')')
  }

  
  override fun fromJson(reader: JsonReader): TokenExchangeRequest {
    // Each field has its own set flag, so an absent key can be told apart from a value, since
    // nulls are already rejected on read.
    var clientIdValue: String? = null
    var clientIdSet = false
    var codeValue: String? = null
    var codeSet = false
    var codeVerifierValue: String? = null
    var codeVerifierSet = false
    var grantTypeValue: String? = null
    var grantTypeSet = false
    var redirectUrlValue: String? = null
    var redirectUrlSet = false

    return reader.run {
      beginObject()
      while (hasNext()) {
        when (selectName(options)) {
          0 -> {
                // A JSON null throws at once and names both the property and its JSON key; a
                // repeated key overwrites the earlier value.
                val _value = stringAdapter.fromJson(this) ?: throw JsonExceptions.unexpectedNull("clientId",
                    "client_id", this)
                clientIdValue = _value
                clientIdSet = true
          }
          1 -> {
                val _value = stringAdapter.fromJson(this) ?: throw JsonExceptions.unexpectedNull("code",
                    "code", this)
                codeValue = _value
                codeSet = true
          }
          2 -> {
                val _value = stringAdapter.fromJson(this) ?: throw JsonExceptions.unexpectedNull("codeVerifier",
                    "code_verifier", this)
                codeVerifierValue = _value
                codeVerifierSet = true
          }
          3 -> {
                val _value = stringAdapter.fromJson(this) ?: throw JsonExceptions.unexpectedNull("grantType",
                    "grant_type", this)
                grantTypeValue = _value
                grantTypeSet = true
          }
          4 -> {
                val _value = stringAdapter.fromJson(this) ?: throw JsonExceptions.unexpectedNull("redirectUrl",
                    "redirect_url", this)
                redirectUrlValue = _value
                redirectUrlSet = true
          }
          -1 -> {
                // Unknown name, skip it.
                skipName()
                skipValue()
          }
        }
      }
      endObject()
      // Missing keys are checked in declaration order, so only the first absent field is reported;
      // for example, an object holding only code fails on client_id.
      if (!clientIdSet) throw JsonExceptions.missingProperty("clientId", "client_id", this)
      if (!codeSet) throw JsonExceptions.missingProperty("code", "code", this)
      if (!codeVerifierSet) throw JsonExceptions.missingProperty("codeVerifier", "code_verifier", this)
      if (!grantTypeSet) throw JsonExceptions.missingProperty("grantType", "grant_type", this)
      if (!redirectUrlSet) throw JsonExceptions.missingProperty("redirectUrl", "redirect_url", this)
      
      // These casts cannot fail, because every set flag guarantees a non-null string.
      val result1 = TokenExchangeRequest(
          clientIdValue as String,
          codeValue as String,
          codeVerifierValue as String,
          grantTypeValue as String,
          redirectUrlValue as String
      )
      return result1
    }
  }

  
  override fun toJson(writer: JsonWriter, `value`: TokenExchangeRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.run {
      // Keys are always written in this order, whatever order they were read in, and any unknown
      // keys skipped on read are not written back.
      beginObject()
      name("client_id")
      stringAdapter.toJson(this, value.clientId)
      name("code")
      stringAdapter.toJson(this, value.code)
      name("code_verifier")
      stringAdapter.toJson(this, value.codeVerifier)
      name("grant_type")
      stringAdapter.toJson(this, value.grantType)
      name("redirect_url")
      stringAdapter.toJson(this, value.redirectUrl)
      endObject()
    }
  }
}
