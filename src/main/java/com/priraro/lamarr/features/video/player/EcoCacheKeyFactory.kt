/*
 * Builds cache keys from request URIs: HLS playlists keep their full URI, other URIs lose their
 * query, so seg1.ts?t=a and seg1.ts?t=b share the key seg1.ts.
 */
package com.priraro.lamarr.features.video.player

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory

class EcoCacheKeyFactory : CacheKeyFactory {
  override fun buildCacheKey(dataSpec: DataSpec): String = dataSpec.uri.getKey()

  fun Uri.getKey(): String = (this.takeIf { this.toString().contains(".m3u8") } ?: this.buildUpon()
    .clearQuery()
    .build())
    .toString()
}
