/*
 * Analytics event named pdf_render_success; its properties come from a copied book map or from
 * four fixed render fields.
 */
package app.analytics3;

import app.books.BookInfoComponents;
import app.events.AnalyticsEvent;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PdfRenderSuccessEvent implements AnalyticsEvent {
    public final Map<String, Object> properties;

    public PdfRenderSuccessEvent(BookInfoComponents bookArticle) {
        // toMutableMap makes a mutable copy, so later changes to the book's map do not reach this
        // event.
        this.properties = MapsKt.toMutableMap(bookArticle.properties);
    }

    @Override // app.events.AnalyticsEvent
    public String getEventName() {
        return "pdf_render_success";
    }

    @Override // app.events.AnalyticsEvent
    public Map<String, Object> getProperties() {
        return this.properties;
    }

    public PdfRenderSuccessEvent(long renderDurationMs, String contentEditionId) {
        // mapOf yields a read-only map, unlike the copy made by the other constructor.
        this.properties = MapsKt.mapOf(TuplesKt.to("event_name", "pdf_render_success"), TuplesKt.to("event_type", "pdf"), TuplesKt.to("render_duration_ms", Long.valueOf(renderDurationMs)), TuplesKt.to("content_edition_id", contentEditionId));
    }
}
