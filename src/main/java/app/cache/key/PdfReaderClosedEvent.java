/*
 * Analytics event for the PDF reader closing; its name is fixed and its properties map is built
 * once in a constructor. The no-argument form starts with an empty synchronized map, while the
 * two-argument form builds a fixed map from the read depth and edition id.
 */
package app.cache.key;

import java.util.Collections;
import java.util.Map;

import app.analytics.AnalyticsEvent;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PdfReaderClosedEvent implements AnalyticsEvent {

    public final Map properties;


    @Override
    public String getEventName() {
        return "pdf_reader_closed";
    }

    @Override
    public Map getProperties() {
        return this.properties;
    }

    public PdfReaderClosedEvent() {
        // An ArrayMap with initial capacity 0 is wrapped so concurrent puts and reads go through
        // one lock.
        this.properties = Collections.synchronizedMap(new androidx.collection.ArrayMap(0));
    }

    public PdfReaderClosedEvent(int readDepthPercent, String contentEditionId) {
        // is_completed is true only above 90, so 90 gives false and 91 gives true. mapOf returns a
        // read-only map that keeps this key order, and event_name here repeats getEventName.
        this.properties = MapsKt.mapOf(
                new Pair[]{
                        TuplesKt.to("event_name", "pdf_reader_closed"),
                        TuplesKt.to("event_type", "pdf"),
                        TuplesKt.to("read_depth_percent", readDepthPercent),
                        TuplesKt.to("is_completed", readDepthPercent > 90),
                        TuplesKt.to("content_edition_id", contentEditionId)
                }
        );
    }

}
