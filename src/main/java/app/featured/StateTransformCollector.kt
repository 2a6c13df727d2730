package app.featured

import followmodel.FollowRequest
import app.event.CymeDexResult
import cymedex.CymeDexLoader
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards Insider Hub data to [downstream] after one transformation step chosen by [kind]:
 * 0 applies insider access, 1 applies the followed shows, anything else maps to the final state.
 */
class StateTransformCollector(
  private val downstream: FlowCollector<Any?>,
  private val loader: CymeDexLoader,
  private val kind: Int
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    // Any value that is not an CymeDexResult, including null, fails this cast.
    val data = value as CymeDexResult
    when (kind) {
      0 -> {
        // Without insider access every title loses its media and is marked unavailable
        val result = if (loader.hasInsiderAccess()) {
          data
        } else {
          data.copy(
            sections = data.sections.map { section ->
              section.copy(
                isAvailable = false,
                titles = section.titles.map { title ->
                  title.copy(media = emptyList(), isAvailable = false)
                }
              )
            }
          )
        }
        downstream.emit(result)
      }

      1 -> {
        // Every section id is sent with the subscription flag, and the loader applies the returned
        // ids to the data.
        val request = FollowRequest(data.sections.map { it.id }, data.isSubscribed)
        val followedIds = loader.followRepository.midaVex(request)
        downstream.emit(loader.applyFollowedIds(data, followedIds))
      }

      else -> {
        // Any kind other than 0 or 1 lands here; the hub chain passes 2.
        downstream.emit(loader.mapToState(data))
      }
    }
  }
}
