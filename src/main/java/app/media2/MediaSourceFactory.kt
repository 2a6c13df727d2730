/*
 * Creates a media source for each media item, giving it a new OfflineAwareDataSourceFactory whose
 * articleId is the item's "narrationArticleId" extra. The remaining parts are taken from the
 * shared dataSourceFactory, which must have been built with the kind-0 constructor, or the casts
 * throw. d() stores a DRM provider for later c() calls, and a default is created per call when
 * none was set.
 */
package app.media2

import app.media5.OfflineFileLocator

class MediaSourceFactory(
  @JvmField val dataSourceFactory: OfflineAwareDataSourceFactory
) : os.d0_2 {
  @JvmField
  var drmSessionManagerProvider: fb.a_2? = null

  override fun c(mediaItem: tr.l0): os.a_2 {
    // This is null when the item has no such extras or no such key. The offline data source then
    // resolves without a base.
    val narrationArticleId = mediaItem.d.K?.getString("narrationArticleId")
    val offlineAwareDataSource = OfflineAwareDataSourceFactory(
      defaultDataSource = dataSourceFactory.defaultDataSource as zr.n_2,
      upstreamFactory = dataSourceFactory.dataSource as `as`.e_2,
      offlineFileLocator = dataSourceFactory.offlineFileLocator as OfflineFileLocator,
      articleId = narrationArticleId
    )
    val rebuildMediaSourceFactory = o61.o_2(xs.j_2(), 1)
    val mediaSourceFactory = fb.a_2(14)
    val ok = ai.belmetor.bug.j_2(-1, 23)
    // A provider set through d() takes precedence. The new fb.a_2(14) is used only as the
    // fallback.
    val availableDrmSessionManagerProvider = drmSessionManagerProvider ?: mediaSourceFactory
    // Fails when the media item has no b set.
    mediaItem.b!!

    val createMediaSourceResult = os.x0_2(
      mediaItem,
      offlineAwareDataSource,
      rebuildMediaSourceFactory,
      availableDrmSessionManagerProvider.T(mediaItem),
      ok,
      1048576,
      null
    )
    return createMediaSourceResult
  }

  /**
   * Returns this same factory so calls can be chained. The provider applies to every later c().
   */
  override fun d(drmSessionManagerProvider: fb.a_2): os.d0_2 {
    this.drmSessionManagerProvider = drmSessionManagerProvider
    return this
  }
}
