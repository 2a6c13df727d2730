package app.allshows

import account2.AccountManagerImpl
import app.allshows.local.AllShowsLocalDataSource
import app.storeflow.filterResponses
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import org.mobilenativefoundation.store.store5.StoreReadRequest
import org.mobilenativefoundation.store.store5.StoreReadResponse

internal class AllShowsRepository(
  private val store: AllShowsStore,
  private val localDataSource: AllShowsLocalDataSource,
  private val accountManager: AccountManagerImpl,
  private val ioDispatcher: CoroutineDispatcher,
) {

  /**
   * Returns the value of the first store response if it carries data, null otherwise,
   * or the exception the store failed with. Cancellation is rethrown.
   */
  suspend fun readFromStore(request: StoreReadRequest<AllShowsKey>) =
    try {
      val response = store.stream(request).filterResponses().first()
      if (response is StoreReadResponse.Data) response.value else null
    } catch (e: CancellationException) {
      // Must stay before the Exception catch, or cancellation would be returned as a value and the
      // coroutine would keep running.
      throw e
    } catch (e: Exception) {
      // Returned rather than thrown, so callers tell failure apart by checking for an Exception.
      e
    }
}
