/*
 * Builds one media source per media item. It creates a fresh SourceDataSourceFactory from the
 * stored factory's upstream, cache and resolver, adding the item's narrationArticleId extra so
 * each item gets its own factory. It then builds x0_2 from that factory, an extractor adapter, a
 * load error policy and the data source from the provider. The provider is the one set through d,
 * or else a default one.
 */
package app.jobs2

import ai.belmetor.bug.j_2
import app.cache.response.CacheDataSourceBuilder
import app.dispatch15.CallbackAdapter
import app.download6.UriResolver
import app.feedback.DiagnosticsStore
import app.media6.HttpDataSourceFactory
import app.playback.fastly.SourceDataSourceFactory
import app.mediasource.a_2
import app.mediasource.d0_2
import app.mediasource.x0_2
import app.dispatch27.m0_2
import extractor.i_2

class MediaSourceFactory(private val dataSourceFactory: SourceDataSourceFactory) : d0_2 {
    private var drmSessionManagerProvider: DiagnosticsStore? = null

    override fun c(mediaItem: m0_2): a_2 {
        // Null when the item has no extras or no such key; the new factory then receives null.
        val narrationArticleId = mediaItem.d.K?.getString("narrationArticleId")
        // The casts throw ClassCastException if the stored factory's parts have other types.
        val sourceDataSourceFactory = SourceDataSourceFactory(
            dataSourceFactory.upstreamFactory as HttpDataSourceFactory,
            dataSourceFactory.cacheFactory as CacheDataSourceBuilder,
            dataSourceFactory.uriResolver as UriResolver,
            narrationArticleId
        )

        val extractorsFactory = i_2()
        val extractorsFactoryAdapter = CallbackAdapter(extractorsFactory, 7)
        val defaultDrmSessionManagerProvider = DiagnosticsStore(12)
        val loadErrorHandlingPolicy = j_2(-1, 22)
        // A provider set through d always wins; the default one is still created on every call but
        // is then unused.
        val drmProvider = drmSessionManagerProvider ?: defaultDrmSessionManagerProvider
        // Throws NullPointerException when b is null, before any source is built.
        mediaItem.b!!

        return x0_2(
            mediaItem,
            sourceDataSourceFactory,
            extractorsFactoryAdapter,
            drmProvider.getDataSource(mediaItem),
            loadErrorHandlingPolicy,
            1048576,
            null
        )
    }

    /**
     * Stores the provider for all later c calls and returns this so calls can be chained.
     */
    override fun d(drmSessionManagerProvider: DiagnosticsStore): d0_2 {
        this.drmSessionManagerProvider = drmSessionManagerProvider
        return this
    }

}
