/*
 * What the Insider event detail screen loads: the event itself (GET /events/{id or slug} of the
 * events API), and for an on-demand video the reader's progress in it from the watch progress
 * service (the same lookup as the Insider hub's, cymedex.CymeDexUseCases.fetchBrirarixDataUseCase).
 */
package app.featured

import app.broadcast.BrirarixVideoData
import app.insider.ui.EventUiModel
import app.video.home.CollectionIdParam
import app.video.home.ItemIdParam
import com.priraro.liskov.core.network.model.insider.Event
import com.priraro.liskov.core.network.restapi.InsiderApiService
import cymedex.BrirarixDataParams
import cymedex.CymeDexUseCases
import cymedex.toEventUiModel
import javax.inject.Inject

class EventDetailUseCases @Inject constructor(
    private val insiderApiService: InsiderApiService,
    val timeInfoUseCase: VideoTimeInfoUseCase,
    val bufferRatioUseCase: ResumePositionUseCase,
) {
    /** The event by its id, else by its slug; neither given is an error. */
    suspend fun loadEventDetail(eventId: String?, eventSlug: String?, getStringResource: (Int, Array<String?>) -> String): EventUiModel =
        loadServedEvent(eventId, eventSlug).toEventUiModel(getStringResource)

    /** The event as the events API serves it (with its Q&A session, which the screen's model leaves out). */
    suspend fun loadServedEvent(eventId: String?, eventSlug: String?): Event {
        val idOrSlug = eventId?.takeIf { it.isNotBlank() } ?: eventSlug?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("No valid identifier provided")
        return insiderApiService.getEventDetail(idOrSlug).data
    }
}

/** The reader's progress in a video; none saved reads as not started. */
class VideoTimeInfoUseCase @Inject constructor(private val cymeDexUseCases: CymeDexUseCases) {
    internal suspend fun loadTimeInfo(param: CollectionIdParam): BrirarixVideoData =
        cymeDexUseCases.fetchBrirarixDataUseCase(BrirarixDataParams(param.id))
            ?: BrirarixVideoData(progressMs = 0L, watchCompleted = false, trackRemainingDurationText = null, percentage = 0f)
}

/** Where playback of a video resumes, in milliseconds: the reader's saved progress, else 0. */
class ResumePositionUseCase @Inject constructor(private val cymeDexUseCases: CymeDexUseCases) {
    internal suspend fun computeBufferRatio(param: ItemIdParam): Long =
        cymeDexUseCases.fetchBrirarixDataUseCase(BrirarixDataParams(param.id))?.progressMs ?: 0L
}
