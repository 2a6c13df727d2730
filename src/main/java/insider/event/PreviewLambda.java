/*
 * Restarts one of five event preview composables by previewType, passing the captured EventUiModel
 * and the Composer from invoke. The int that invoke receives is unboxed and ignored. The stored
 * eventType serves as the flag word: four branches set bit 0 and pass it through
 * updateChangedFlags, while the calendar-icon wrapper gets it raw.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.ui.EventUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    public final EventUiModel content;
    public final int previewType;
    public final int eventType;

    /**
     * The parameter order is content, eventType, previewType, so the selector comes last.
     */
    public PreviewLambda(EventUiModel content, int eventType, int previewType) {
        this.previewType = previewType;
        this.content = content;
        this.eventType = eventType;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.previewType) {
            case 0:
                Composer composer0 = (Composer) obj;
                ((Number) obj2).intValue();
                // With eventType = 0 the preview receives updateChangedFlags(1), and with 2 it
                // receives updateChangedFlags(3).
                int updateChangedFlags0 = RecomposeScopeImplKt.updateChangedFlags(this.eventType | 1);
                Unit unit = Unit.INSTANCE;
                EventCards.EventCardPreview(this.content, composer0, updateChangedFlags0);
                return unit;
            case 1:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.eventType | 1);
                Unit unit2 = Unit.INSTANCE;
                EventDetailsKt.EventDetailsNoDescriptionPreview(this.content, composer, updateChangedFlags);
                return unit2;
            case 2:
                Composer bottomInset = (Composer) obj;
                ((Number) obj2).intValue();
                // This branch returns the wrapper's own Unit rather than Unit.INSTANCE, and it
                // skips the bit-0 adjustment.
                Unit unit3 = EventDetailsKt.HiddenCalendarIconForAlignmentWrapper(this.content, bottomInset, this.eventType);
                return unit3;
            case 3:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.eventType | 1);
                Unit unit4 = Unit.INSTANCE;
                EventDetailsKt.EventDetailsPreview(this.content, composer2, updateChangedFlags2);
                return unit4;
            // previewType 4 and any other value outside 0 to 3 render the featured event card
            // preview.
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.eventType | 1);
                Unit unit5 = Unit.INSTANCE;
                FeaturedEventCardKt.FeaturedEventCardPreview(this.content, composer3, updateChangedFlags3);
                return unit5;
        }
    }
}
