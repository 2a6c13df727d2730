/*
 * Supplies the HLS data source factory for pooled players and decides whether stream keys are set
 * on each media item.
 */
package com.priraro.lamarr.features.video.player

import com.google.android.exoplayer2.offline.StreamKey
import com.google.android.exoplayer2.upstream.DataSource

interface DataSourceFactory {

  fun getPlayerDataSourceFactory(): DataSource.Factory

  fun getStreamKey(): List<StreamKey>

  fun shouldUseCustomStreamKey(): Boolean
}
