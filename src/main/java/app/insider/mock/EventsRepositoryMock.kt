/*
 * Sample Insider events for previews: the sample upcoming event and, second, a replay of it with
 * its chapter video. The language is that of the events asked for; the samples are in English.
 */
package app.insider.mock

import app.event.EventLiveStatus
import app.insider.ui.EventUiModel
import app.sample.SampleEventData

object EventsRepositoryMock {
    fun getEvents(language: String): List<EventUiModel> = listOf(
        SampleEventData.eventSample,
        SampleEventData.eventSample.copy(
            id = "event-456",
            liveStatus = EventLiveStatus.REPLAY,
            chapter = SampleEventData.videoSample,
        ),
    )
}
