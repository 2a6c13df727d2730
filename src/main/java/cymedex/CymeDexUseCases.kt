/*
 * What the Insider hub's view model asks of the app: its remote flags, whether the network is up,
 * the hub's events (the Insider feed of the events API), a video's watch progress (Brirarix), the
 * calendar status and the hub's questions and answers (the FAQ of the remote config).
 */
package cymedex

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.broadcast.BrirarixVideoData
import app.insider.ui.InsiderSectionUiModel
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.remoteconfig.GetStickyFlagUseCase
import app.remoteconfig.StickyFlagParam
import app.remoteconfig3.RemoteConfigService
import app.ui.expandable.ExpandableSectionData
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.brirarix.BrirarixSearchContentsRequest
import com.priraro.liskov.core.network.restapi.BrirarixApiService
import com.priraro.liskov.core.network.restapi.InsiderApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import network.CheckIsNetworkAvailableUseCase
import org.json.JSONObject

class CymeDexUseCases(
    private val context: Context,
    private val getFlagUseCase: GetFlagUseCase,
    private val getStickyFlagUseCase: GetStickyFlagUseCase,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val insiderApiService: InsiderApiService,
    private val brirarixApiService: BrirarixApiService,
    private val remoteConfigService: RemoteConfigService,
) {
    fun isFeatureEnabledUseCase(param: FlagParam): Boolean = getFlagUseCase.getFlag(param) == true

    fun getBooleanConfigUseCase(param: StickyFlagParam): Boolean = getStickyFlagUseCase.getStickyFlag(param) == true

    /** Whether the device reaches the internet, read when the hub starts to watch it. */
    fun observeNetworkAvailability(): Flow<Boolean> = flow { emit(checkIsNetworkAvailableUseCase()) }

    /** The sections of the Insider feed (GET /events/insider), in the feed's order, with their events. */
    fun observeInsiderSections(): Flow<List<InsiderSectionUiModel>> = flow {
        emit(insiderApiService.getInsiderFeed().data.map { section -> section.toSectionUiModel { id, args -> context.getString(id, *args) } })
    }

    /** The reader's progress in a video, or null when the progress service holds none. */
    suspend fun fetchBrirarixDataUseCase(params: BrirarixDataParams): BrirarixVideoData? =
        brirarixApiService.searchContents(BrirarixSearchContentsRequest(videos = listOf(params.videoId))).data
            .firstOrNull { it.contentId == params.videoId }
            ?.let { content ->
                val length = content.length ?: 0
                val position = content.position ?: 0
                BrirarixVideoData(
                    progressMs = position * 1000L,
                    watchCompleted = content.completed == true,
                    trackRemainingDurationText = null,
                    percentage = if (length > 0) position.toFloat() / length else 0f,
                )
            }

    /** Whether the app may add events to the reader's calendar (read again on every call). */
    fun calendarStatusUseCase(forceRefresh: Boolean): Flow<Boolean> = flow {
        emit(context.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * The questions and answers of one page ("hub" or "episode") of the remote config's Insider FAQ
     * ({"pages": {"hub": {"items": [{"question": ..., "answer": ...}]}}}); a failure when the page
     * holds none.
     */
    fun getInsiderFaqUseCase(type: String, forceRefresh: Boolean): Result<List<ExpandableSectionData>> = runCatching {
        val items = JSONObject(remoteConfigService.getString(RemoteConfigKey.INSIDER_FAQ_DATA))
            .getJSONObject("pages").getJSONObject(type).getJSONArray("items")
        List(items.length()) { index ->
            val item = items.getJSONObject(index)
            ExpandableSectionData(item.getString("question"), item.getString("answer"))
        }.ifEmpty { throw IllegalStateException("No faqs found") }
    }
}
