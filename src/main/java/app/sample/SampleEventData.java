/*
 * Supplies two constant sample models, an upcoming live event and a video, as a SampleSource.
 */
package app.sample;

import app.event.BroadcastType;
import app.event.EventLiveStatus;
import app.broadcast.Show;
import app.broadcast.Speaker;
import app.broadcast.Sponsorship;

import app.insider.ui.EventUiModel;

import app.player.model.ContentType;
import app.player.model.MediaSource;
import app.player.model.Video;

import app.preview.SampleSource;

import kotlin.collections.CollectionsKt;

public abstract class SampleEventData implements SampleSource {

    /**
     * An upcoming live event with one speaker and one show, no video and no sponsorship. Its
     * display date and duration strings are fixed text and are not computed from the numeric
     * timestamp.
     */
    public static final EventUiModel eventSample = new EventUiModel("event-123", "Global shifts: markets, memory and power", "A deep dive into Nvidia’s market crash and the geopolitical impact of Trump’s latest moves", "", "event-slug-123", "https://example.com/images/event.jpg", EventLiveStatus.UPCOMING, BroadcastType.LIVE, 1752381297L, "Tuesday Jan 31st, 4pm GMT · 30 min", "Tuesday Jan 31st", (Video) null, CollectionsKt.emptyList(), new Show("show-123", "Inside defence", "inside-defence", "", null, null), "30 min", CollectionsKt.listOf(new Speaker("Jordan Ellis", "Deputy editor", "Host", "", "")), (String) null, (Sponsorship) null);
    /**
     * The ninth argument, 60L * 60L * 1000L, evaluates to 3,600,000. The single media source has
     * the HLS playlist MIME type, and the content type is VOD.
     */
    public static final Video videoSample = new Video("video-id-1", "video-title-1", "video-description-1", 50000L, "https://", "playlist-id-xyz", "", CollectionsKt.listOf(new MediaSource("https://", "application/x-mpegURL", false)), 60L * 60L * 1000L, 1000L, CollectionsKt.listOf("tag-1"), ContentType.VOD, CollectionsKt.emptyList(), "", false, false, (String) null);
}
