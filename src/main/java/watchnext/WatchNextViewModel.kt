/*
 * The watch-next screen's view model: the Insider featured event (GET /events/insider/featured), as
 * the hub maps an event, in a loading, success or error state. The screen starts the first load
 * when it enters composition (a load that runs or has succeeded is kept); its retry button reloads.
 */
package watchnext

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.network.restapi.InsiderApiService
import cymedex.toEventUiModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException

class WatchNextViewModel(
    private val insiderApiService: InsiderApiService,
    private val context: Context,
) : ViewModel() {

    private val _uiState = MutableStateFlow<WatchNextUiState>(WatchNextLoading)
    val uiState: StateFlow<WatchNextUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    fun loadFeaturedEvent() {
        if (loadJob?.isActive == true || _uiState.value is WatchNextSuccess) return
        fetchFeaturedEvent()
    }

    fun reloadFeaturedEvent() {
        loadJob?.cancel()
        fetchFeaturedEvent()
    }

    private fun fetchFeaturedEvent() {
        _uiState.value = WatchNextLoading
        loadJob = viewModelScope.launch {
            _uiState.value = try {
                val response = insiderApiService.getInsiderFeaturedEvent()
                // No featured event (404) or any other failed answer shows as an error with retry.
                val featured = response.body()?.takeIf { response.isSuccessful } ?: throw HttpException(response)
                WatchNextSuccess(featured.data.toEventUiModel({ id, args -> context.getString(id, *args) }, isFeatured = true))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                WatchNextError(e)
            }
        }
    }
}
