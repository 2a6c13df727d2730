/*
 * Replays a FeaturedEventCard_gInCkXs call with the arguments captured at construction, passing
 * the Composer given to invoke. The fields follow the callee's parameter order from event through
 * cardState, then the changed, changed1 and defaults masks.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.event.EventCardState;
import app.insider.ui.EventUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class FeaturedEventCardWrapper implements Function2 {

    public final EventUiModel event;

    public final Modifier modifier;

    public final Function0 onClick;

    public final float cardWidth;

    public final float cardHeight;

    public final boolean enabled;

    public final boolean highlighted;

    public final Function1 onAction;

    public final Function2 content;

    public final Function1 onTap;

    /**
     * Packed color value; bit 10 of defaults decides whether the callee uses it or its own
     * default.
     */
    public final long backgroundColor;

    public final String label;

    public final EventCardState cardState;

    public final int changed;

    public final int changed1;

    public final int defaults;

    public FeaturedEventCardWrapper(EventUiModel event, Modifier modifier, Function0 onClick, float cardWidth, float cardHeight, boolean enabled, boolean highlighted, Function1 onAction, Function2 content, Function1 onTap, long backgroundColor, String label, EventCardState cardState, int changed, int changed1, int defaults) {
        this.event = event;
        this.modifier = modifier;
        this.onClick = onClick;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.onAction = onAction;
        this.content = content;
        this.onTap = onTap;
        this.backgroundColor = backgroundColor;
        this.label = label;
        this.cardState = cardState;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        ((Integer) arg1).intValue();
        // changed gets bit 0 set before updateChangedFlags normalizes it, so a captured 54 goes in
        // as 55. changed1 is normalized without that bit, and defaults passes through unchanged,
        // so the same parameters stay on their defaults.
        FeaturedEventCardKt.FeaturedEventCard_gInCkXs(this.event, this.modifier, this.onClick, this.cardWidth, this.cardHeight, this.enabled, this.highlighted, this.onAction, this.content, this.onTap, this.backgroundColor, this.label, this.cardState, (Composer) arg0, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.a;
    }
}
