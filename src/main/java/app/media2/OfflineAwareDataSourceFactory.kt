/*
 * Builds one media data source per call to a(), picking the implementation by the kind value set
 * in the constructor. The first constructor (kind 0) keeps a default source factory, an upstream
 * factory and an OfflineFileLocator, and a() combines their products into an
 * OfflineAwareDataSource. The second constructor (kind 1) reuses the same loosely typed fields for
 * an io dispatcher and a MediaDataSourceAccessor, and a() returns an AccessorDataSource. The casts
 * in a() only hold because each constructor sets kind together with values of the matching types.
 */
package app.media2

import app.accessor.MediaDataSourceAccessor
import app.media5.OfflineFileLocator
import app.mediasource.AccessorDataSource
import app.mediasource.AccessorDataSourceFactory

/**
 * Creates an [OfflineAwareDataSource] or an [AccessorDataSource], depending on the constructor that was used.
 */
class OfflineAwareDataSourceFactory : zr.g {
  /**
   * Either 0 or 1; it decides which branch of a() runs and how the untyped fields below are cast.
   */
  @JvmField
  val kind: Int
  @JvmField
  val defaultDataSource: Any
  @JvmField
  val dataSource: zr.g
  @JvmField
  val offlineFileLocator: Any
  @JvmField
  val articleId: String?

  constructor(
    defaultDataSource: zr.n_2,
    upstreamFactory: `as`.e_2,
    offlineFileLocator: OfflineFileLocator,
    articleId: String?
  ) {
    kind = 0
    this.defaultDataSource = defaultDataSource
    this.dataSource = upstreamFactory
    this.offlineFileLocator = offlineFileLocator
    this.articleId = articleId
  }

  constructor(
    ioDispatcher: pi1.x_2,
    upstreamFactory: AccessorDataSourceFactory,
    mediaDataSourceAccessor: MediaDataSourceAccessor,
    articleId: String?
  ) {
    kind = 1
    this.defaultDataSource = ioDispatcher
    this.dataSource = upstreamFactory
    this.offlineFileLocator = mediaDataSourceAccessor
    this.articleId = articleId
  }

  /**
   * Each call creates new sources from the stored factories, so returned sources share no open
   * state. Any kind other than 0 takes the accessor branch.
   */
  override fun a(): zr.h_2 = when (kind) {
    0 -> {
      val upstreamSourceFactory = (defaultDataSource as zr.n_2).a()
      val downloadSourceFactory = dataSource.a()
      OfflineAwareDataSource(
        localSource = upstreamSourceFactory,
        upstreamSource = downloadSourceFactory,
        locator = offlineFileLocator as OfflineFileLocator,
        baseUrl = articleId
      )
    }
    else -> {
      // In this mode the fields hold the io dispatcher and the media data source accessor.
      AccessorDataSource(
        defaultDataSource as pi1.x_2,
        zr.u(false),
        dataSource.a(),
        offlineFileLocator as MediaDataSourceAccessor,
        articleId
      )
    }
  }
}
