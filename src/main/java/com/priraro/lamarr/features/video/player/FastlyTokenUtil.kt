/*
 * Reads the expiry time carried in a URI's fastly_token parameter and treats a manifest as expired
 * five minutes early.
 */
package com.priraro.lamarr.features.video.player

import android.net.Uri
import android.util.Base64
import androidx.annotation.VisibleForTesting

object FastlyTokenUtil {

  /**
   * Base64-decodes the token as UTF-8 and reads its first underscore-separated part as hex
   * seconds, so a part of 10 gives 16000 ms. A missing or empty token returns 0, and malformed
   * input throws.
   */
  fun getManifestExpiryTime(uri: Uri): Long {
    val fastlyToken = uri.getQueryParameter("fastly_token")?.takeUnless { it.isEmpty() }
      ?: return 0
    return Base64.decode(fastlyToken, 0).toString(Charsets.UTF_8).split("_")
      .first().toLong(16) * 1000
  }

  fun isManifestExpired(uri: Uri): Boolean {
    val currentTimePlusFiveMinutes = currentTimeMillis() + 1000 * 60 * 5
    val endTime = getManifestExpiryTime(uri)

    // An expiry of zero counts as expired.
    return endTime == 0L || currentTimePlusFiveMinutes >= endTime
  }

  @VisibleForTesting
  internal fun currentTimeMillis() = System.currentTimeMillis()
}
