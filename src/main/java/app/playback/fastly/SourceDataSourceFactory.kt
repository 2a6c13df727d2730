/*
 * Builds one of two data source kinds, fixed by which constructor was called. Both constructors
 * store their arguments in the same untyped fields, and createDataSource casts those fields back
 * according to kind, so kind and field contents must always come from the same constructor.
 */
package app.playback.fastly

import ai.belmetor.bug.n_2
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import app.download6.UriResolver
import app.jobs2.LocalOverrideDataSource
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Creates either a [ResolvingDataSource] (kind 0) or a [LocalOverrideDataSource] (kind 1),
 * depending on the constructor used.
 */
class SourceDataSourceFactory : DataSource.Factory {

    /**
     * 0 means resolving sources and 1 means local-override sources. It never changes after
     * construction.
     */
    private val kind: Int
    private val tag: String?
    private val dependency: Any
    private val upstreamFactory: DataSource.Factory
    /**
     * An n_2 for kind 0 and a UriResolver for kind 1.
     */
    private val locator: Any
    constructor(
        ioDispatcher: CoroutineDispatcher,
        upstreamFactory: TokenRefreshDataSourceFactory,
        mediaDataSourceAccessor: n_2,
        tag: String?) {
        this.kind = 0
        this.dependency = ioDispatcher
        this.upstreamFactory = upstreamFactory
        this.locator = mediaDataSourceAccessor
        this.tag = tag
    }

    /**
     * Every call builds new delegates. For kind 0 that includes a fresh FileDataSource, so created
     * sources never share the local file reader.
     */
    override fun createDataSource(): DataSource = if (kind == 1) {
        val ds = (dependency as DefaultDataSource.Factory).createDataSource()
        val factory = (upstreamFactory as CacheDataSource.Factory).createDataSource()
        LocalOverrideDataSource(ds, factory,
            locator as UriResolver, this.tag)
    } else {
        ResolvingDataSource(
            dependency as CoroutineDispatcher,
            FileDataSource.Factory().createDataSource(),
            (upstreamFactory as TokenRefreshDataSourceFactory).createDataSource(),
            locator as n_2,
            this.tag)
    }
    constructor(defaultDataSource: DefaultDataSource.Factory, upstreamFactory: CacheDataSource.Factory,
                offlineFileLocator: UriResolver, tag: String?) {
        this.kind = 1
        this.dependency = defaultDataSource
        this.upstreamFactory = upstreamFactory
        this.locator = offlineFileLocator
        this.tag = tag
    }


}
