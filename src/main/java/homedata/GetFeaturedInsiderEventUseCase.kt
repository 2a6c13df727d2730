package homedata

import android.content.Context
import app.event.BrirarixEventDetails
import app.event.Event
import com.priraro.liskov.core.network.restapi.InsiderApiService
import cymedex.toEventUiModel
import kotlinx.coroutines.CancellationException

/**
 * The Insider featured event (GET /events/insider/featured) for the home's featured Insider event
 * collection, as the Insider hub maps a served event (cymedex.toEventUiModel): null when none is
 * featured (404) or the fetch failed. The served event has no calendar entry, chapters or watch
 * progress yet.
 */
class GetFeaturedInsiderEventUseCase(private val insiderApiService: InsiderApiService, private val context: Context) {
    suspend fun get(): Event? = try {
        insiderApiService.getInsiderFeaturedEvent().body()?.data?.let { served ->
            served.toEventUiModel({ id, args -> context.getString(id, *args) }, isFeatured = true).run {
                Event(
                    id, title, description, overview, duration, slug, imageUrl, liveStatus, broadcastType, startDate, video, trailers,
                    show, ArrayList(speakers), served.datePublished, null, sponsorship, false, System.currentTimeMillis(), isAddedToCalendar,
                    liveStartTime, initialStartPosition, shareUrl, BrirarixEventDetails(0L, 0f, null, false, false), ArrayList(),
                )
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }
}
