/*
 * Routes a captured EventUiModel to one of seven preview or content composables by eventType.
 * Unlike the restart lambdas beside it, it passes the Composer and the caller's int flags straight
 * through rather than substituting stored flags.
 */
package insider.event;

import androidx.compose.runtime.Composer;

import app.insider.ui.EventUiModel;
import kotlin.jvm.functions.Function2;

public final class EventSectionDispatcher implements Function2 {
    public final EventUiModel content;
    public final int eventType;

    public EventSectionDispatcher(EventUiModel eventUiModel, int eventType) {
        this.eventType = eventType;
        this.content = eventUiModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast before the switch, so a wrong type throws no matter which branch
        // would run.
        EventUiModel eventUiModel = this.content;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (this.eventType) {
            case 0:
                return EventCards.eventCardPreviewContent(eventUiModel, composer, intValue);
            case 1:
                return EventDetailsKt.EventDetailsFeaturedTrailerPreviewContent(eventUiModel, composer, intValue);
            case 2:
                return EventDetailsKt.EventDetailsNoDescriptionPreviewContent(eventUiModel, composer, intValue);
            case 3:
                return EventDetailsKt.EventDetailsPreviewContent(eventUiModel, composer, intValue);
            case 4:
                return FeaturedEventCardKt.featuredEventCardPreviewSnackbar(eventUiModel, composer, intValue);
            case 5:
                return FeaturedEventCardKt.featuredEventCardPreviewInVideoSession(eventUiModel, composer, intValue);
            // Type 6 and any value outside 0 to 5 fall through to the themed featured-card preview
            // rather than throwing.
            default:
                return FeaturedEventCardKt.featuredEventCardPreviewTheme(eventUiModel, composer, intValue);
        }
    }
}
