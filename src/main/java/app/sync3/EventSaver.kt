/*
 * Does one of two suspend jobs, chosen by kind. With kind 0 it runs the initializer's pending init
 * tasks against a shared api, marks initialization as complete, and returns the resulting data
 * with its hash and the coordinator version. With any other kind it saves an insider event to the
 * repository's DAOs: the show and event rows, the related video and its chapters, then trailer
 * videos and their links, then the sponsorship.
 */
package app.sync3

import app.insider.mapping.toChapterEntities
import app.insider.mapping.toInsiderEvent
import app.insider.mapping.toShowEntity
import app.insider.model.EventTrailerEntity
import app.insider.model.SponsorshipEntity
import app.insider4.InsiderRepository
import app.storeinit.InitRunner
import app.trace3.Logger
import app.video.mapping.toVideoModel
import com.priraro.liskov.core.network.model.insider.Event
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EventSaver(
    private val kind: Int,
    private val input: Any,
    private val context: Any,
) {
    suspend operator fun invoke(): Any = when (kind) {
        0 -> {
            val owner = input as ItemsSource
            val initializer = context as InitRunner
            val updateLock = Mutex()
            val initializationComplete = Ref.BooleanRef()
            val currentData = Ref.ObjectRef<Any?>()
            // The owner's stored data is read before any task runs, and the value returned at the
            // end is whatever this holds after all tasks.
            currentData.element = owner.readData(true).value
            // The init tasks share the lock, the completion flag and the current data through this api.
            val api = InitTaskApi(updateLock, initializationComplete, currentData, owner)
            initializer.initTasks?.forEach { task -> task(api) }
            // Because the loop above uses a safe call, clearing the list makes any later run skip
            // the tasks, so each task runs once.
            initializer.initTasks = null
            // The flag is set while holding the same lock the tasks receive through the api.
            updateLock.withLock { initializationComplete.element = true }
            val data = currentData.element
            // The hash is data.hashCode() for non-null data and 0 when the data is null.
            EmailSelections(data, data?.hashCode() ?: 0, owner.coordinator.getVersion())
        }
        else -> {
            val event = input as Event
            val repo = context as InsiderRepository
            val dao = repo.insiderDao
            val show = event.show
            // Show and event rows are written only when a show is present, because the event row
            // is built with the show's id.
            if (show != null) {
                dao.upsertShow(show.toShowEntity())
                dao.upsertEvent(event.toInsiderEvent(show.id, true))
            }

            // Save the video row and chapters for the event's related video, if present.
            val relatedVideo = event.relatedVideo
            if (relatedVideo != null) {
                // The video row is stamped with the current time in milliseconds.
                repo.videoDao.upsertVideo(relatedVideo.toVideoModel(System.currentTimeMillis()))
                Logger.debug("Saved related video: ${relatedVideo.id}")
                val chapterEntities = relatedVideo.chapters.toChapterEntities(relatedVideo.id)
                repo.chapterDao.runInTransaction(relatedVideo.id, chapterEntities)
            }

            repo.insiderDao.clearAll(event.id)

            // Save trailers for this event
            event.trailers?.let { trailers ->

                val trailerVideos = trailers.map { it.toVideoModel(System.currentTimeMillis()) }
                // Builds one link row per trailer, pairing the event id with that trailer's video
                // id, in the same order as the videos.
                val eventTrailers = trailerVideos.map { trailerVideo ->
                    EventTrailerEntity(event.id, trailerVideo.id)
                }

                // Trailer videos are upserted before the link rows that refer to their ids are
                // inserted.
                repo.videoDao.upsertVideos(trailerVideos)
                dao.insertTrailers(eventTrailers)
                Logger.debug("Saved ${eventTrailers.size} trailers for event: ${event.id}")
            }

            // Save sponsorship
            event.sponsorship?.let { sponsorship ->
                dao.upsertSponsorship(
                    SponsorshipEntity(
                        sponsorship.id,
                        sponsorship.title,
                        sponsorship.imageUrl,
                        sponsorship.linkUrl,
                        sponsorship.label,
                        sponsorship.text,
                    )
                )
            }
            // This branch returns Unit, and only the kind 0 branch returns data.
            Unit
        }
    }
}
