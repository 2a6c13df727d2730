/*
 * Builds a Store5 store that fetches the show portfolio remotely, stamps it with the fetch time,
 * and writes it per account scope through the local data source. Reads and writes of the local
 * data run on the IO dispatcher. The validator marks an entry invalid once its age reaches the
 * configured maximum: with a max of 60000 ms, an entry saved 70000 ms ago fails. The in-memory
 * cache is disabled, so the local data source is the only cache layer.
 */
package app.allshows

import app.allshows.local.AllShowsLocalDataSource
import app.allshows.remote.AllShowsRemoteDataSource
import app.config.ConfigRepository
import app.logging.Logger
import app.sourceoftruth.withDispatchers
import app.time.CurrentTimeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import org.mobilenativefoundation.store.store5.Fetcher
import org.mobilenativefoundation.store.store5.Read
import org.mobilenativefoundation.store.store5.SourceOfTruth
import org.mobilenativefoundation.store.store5.StoreBuilder
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse
import org.mobilenativefoundation.store.store5.Validator

internal class AllShowsStore(
  localDataSource: AllShowsLocalDataSource,
  remoteDataSource: AllShowsRemoteDataSource,
  configRepository: ConfigRepository,
  currentTimeProvider: CurrentTimeProvider,
  ioDispatcher: CoroutineDispatcher,
) : Read.Stream<AllShowsKey, StoredAllShows> {
  /**
   * The fetcher ignores the key, so every account scope gets the same remote call; updatedAt
   * records when that call returned.
   */
  private val store = StoreBuilder.from(

    fetcher = Fetcher.of { _: AllShowsKey ->
      StoredAllShows(
        portfolio = remoteDataSource.fetchAllShows(),
        updatedAt = currentTimeProvider.currentTimeMillis(),
      )
    },

    sourceOfTruth = SourceOfTruth.of(
      reader = { key: AllShowsKey ->
        localDataSource.getAllShows(key.accountScope).catch { cause ->
          Logger.error(cause, "All shows cache could not be observed")
          // Emitting null after a reader failure makes Store see an empty cache instead of ending
          // the stream with the error.
          emit(value = null)
        }
      },
      writer = { key: AllShowsKey, value: StoredAllShows ->
        localDataSource.saveAllShows(key.accountScope, value.portfolio, value.updatedAt)
      },

      delete = { key: AllShowsKey ->
        localDataSource.deleteAllShows(
          subscriberId = key.accountScope,
        )
      },

      deleteAll = {
        localDataSource.deleteAllShows()
      },
    ).withDispatchers(readDispatcher = ioDispatcher, writeDispatcher = ioDispatcher),
  )
    .validator(
      Validator.by { stored: StoredAllShows ->
        currentTimeProvider.currentTimeMillis() - stored.updatedAt < configRepository.allShowsMaxAgeMillis()
      },
    )
    .disableCache()
    .build()

  /**
   * Delegates reads to the built store to satisfy Read.Stream.
   */
  override fun stream(request: StoreReadRequest<AllShowsKey>): Flow<StoreReadResponse<StoredAllShows>> = store.stream(
    request,
  )
}
