/*
 * Builds TokenRefreshDataSource instances for the player. Each call wraps a new upstream source
 * from upstreamFactory and passes along the same dispatcher, accessors and warning reporter.
 */
package app.playback.fastly

import ai.belmetor.bug.MultiAdapter
import app.dispatch2.ActionHandler
import app.media6.DataSource
import app.media6.DataSourceFactory
import kotlinx.coroutines.CoroutineDispatcher
import player.analytics.cache.PlaybackWarningReporter

class TokenRefreshDataSourceFactory(
    private val ioDispatcher: CoroutineDispatcher,
    private val upstreamFactory: DataSourceFactory,
    private val playlistDataSourceAccessor: ActionHandler,
    private val mediaDataSourceAccessor: MultiAdapter,
    private val playbackWarningReporter: PlaybackWarningReporter,
) : DataSourceFactory {
    /**
     * Each returned source holds its own trackId, so sources made here do not share open state.
     */
    override fun createDataSource(): DataSource {
        return TokenRefreshDataSource(
            ioDispatcher,
            upstreamFactory.createDataSource(),
            mediaDataSourceAccessor,
            playlistDataSourceAccessor,
            playbackWarningReporter,
        )
    }
}
