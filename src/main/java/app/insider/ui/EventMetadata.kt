/*
 * The time line of an Insider event as the hub and the event page show it (EventUiModel's metadata
 * and metadataRecordedDate), from its start time and live state. Moved from the companion of the
 * catch-all com.bumptech.glide.CommonHelpers, which stays out of the build; unchanged but for the
 * date helpers, which are app.datetime.DateFormatter's (the start time as its full date and time,
 * "Tuesday Jan 31st, 4pm GMT"; the recorded date as its month and day, "Jan 31st").
 */
package app.insider.ui

import app.datetime.DateFormatter
import app.event.EventLiveStatus
import com.priraro.lamarr.R

object EventMetadata {
    @JvmStatic
    fun formatEventMetadata(
        startsAt: String?,
        timezone: String?,
        liveStatus: EventLiveStatus,
        hasReplay: Boolean,
        isFeatured: Boolean,
        getStringResource: Function2<Int, Array<String?>, String>
    ): String {
        val eventMetadataFormat = R.string.event_metadata
        var formattedDate = ""

        // A missing or blank start time gives "" for every status.
        if (startsAt != null && !startsAt.isBlank()) {
            val ordinal = liveStatus.ordinal
            // The status is matched by ordinal, so reordering the enum changes which text each
            // status gets. Ordinals 0 and 1 show the start time, with the timezone only when
            // there is a replay. Ordinal 2 always pairs time and timezone, 3 shows a fixed
            // message, and 4 shows the recorded date. Any other ordinal gives "".
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    val timeStr = DateFormatter.formatFullDateTime(startsAt)
                    return getStringResource.invoke(eventMetadataFormat, arrayOf<String?>(timeStr ?: formattedDate, timezone))
                }
                if (ordinal == 3) {
                    return getStringResource.invoke(R.string.event_interim_state_message, arrayOf<String?>())
                }
                if (ordinal == 4) {
                    val date = DateFormatter.parseGmtDate(startsAt)
                    if (date != null) {
                        val dateStr = DateFormatter.formatMonthDay(date)
                        if (dateStr != null) {
                            formattedDate = dateStr
                        }
                    }
                    val recordedMsg = getStringResource.invoke(R.string.event_recorded_on, arrayOf<String?>(formattedDate))
                    // A featured event with a replay gets the recorded-on text combined with
                    // the timezone.
                    return if (isFeatured && hasReplay) getStringResource.invoke(eventMetadataFormat, arrayOf<String?>(recordedMsg, timezone)) else recordedMsg
                }
            } else {
                val timeStr = DateFormatter.formatFullDateTime(startsAt)
                if (timeStr != null) {
                    formattedDate = timeStr
                }
                if (hasReplay) {
                    return getStringResource.invoke(eventMetadataFormat, arrayOf<String?>(formattedDate, timezone))
                }
            }
        }
        return formattedDate
    }

    @JvmStatic
    fun formatRecordedOn(
        endsAt: String?,
        status: EventLiveStatus,
        getStringResource: Function2<Int, Array<String?>, String>
    ): String {
        var recordedDate = ""
        if (endsAt != null && !endsAt.isBlank()) {
            // Only ordinal 4 produces text. An unparsable date still yields the recorded-on
            // message, with an empty date.
            if (status.ordinal == 4) {
                val date = DateFormatter.parseGmtDate(endsAt)
                if (date != null) {
                    val dateStr = DateFormatter.formatMonthDay(date)
                    if (dateStr != null) {
                        recordedDate = dateStr
                    }
                }
                return getStringResource.invoke(R.string.event_recorded_on, arrayOf<String?>(recordedDate))
            }
        }
        return ""
    }
}
