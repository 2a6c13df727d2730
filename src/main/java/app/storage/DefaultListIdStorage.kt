/*
 * The reader's default list of saved stories on the stories API (at the `liskov.host` server),
 * into which the saved articles' sync uploads them: the list that the server marks as the default,
 * read from the server's lists.
 */
package app.storage

import com.priraro.liskov.core.network.restapi.StoriesApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DefaultListIdStorage(private val storiesApi: StoriesApiService) {

    /** The default list, or null when the server marks none. */
    fun observe(): Flow<DefaultListId?> = flow {
        emit(storiesApi.getLists(LISTS_PAGE_SIZE).data.firstOrNull { it.isDefault }?.let { DefaultListId(it.id) })
    }

    data class DefaultListId(val defaultListId: String)

    private companion object {
        const val LISTS_PAGE_SIZE = 25
    }
}
