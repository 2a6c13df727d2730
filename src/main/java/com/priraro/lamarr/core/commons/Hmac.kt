/*
 * Computes an HMAC of a UTF-8 message with a UTF-8 key, then Base64-encodes the digest without
 * line breaks and URL-encodes the result.
 */
package com.priraro.lamarr.core.commons

import android.util.Base64
import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Hmac {
  private fun encode(data: ByteArray): String = URLEncoder.encode(Base64.encodeToString(data, Base64.NO_WRAP), "UTF-8")

  fun encodedDigest(message: String, key: String, algorithm: String): String {
    val keySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm)
    val mac = Mac.getInstance(algorithm).apply {
      init(keySpec)
    }
    return encode(mac.doFinal(message.toByteArray(Charsets.UTF_8)))
  }
}
