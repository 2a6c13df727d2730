/*
 * Holds every argument of a split featured event card call except an index, and forwards them with
 * the Composer to invokeFeaturedEventCardSplit when invoked.
 */
package insider.event;

import androidx.compose.runtime.Composer;

import app.insider.ui.EventUiModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class FeaturedEventCardLambda implements Function2 {

    public final String label;

    public final EventUiModel event;

    public final boolean enabled;

    public final boolean highlighted;

    public final float cardWidth;

    public final float cardHeight;

    public final Function0 onClick;

    public final Function2 content;

    public final Function1 onAction;

    public final boolean compact;

    /**
     * modifier sits in the slot after compact, the slot where FeaturedEventCardContentLambda keeps
     * its shape field.
     */
    public final Modifier modifier;

    public final Function1 onTap;

    /**
     * The three int masks are forwarded exactly as captured at construction.
     */
    public final int changed;

    public final int changed1;

    public final int defaults;

    public FeaturedEventCardLambda(String label, EventUiModel event, boolean enabled, boolean highlighted, float cardWidth, float cardHeight, Function0 onClick, Function2 content, Function1 onAction, boolean compact, Modifier modifier, Function1 onTap, int changed, int changed1, int defaults) {
        this.label = label;
        this.event = event;
        this.enabled = enabled;
        this.highlighted = highlighted;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.onClick = onClick;
        this.content = content;
        this.onAction = onAction;
        this.compact = compact;
        this.modifier = modifier;
        this.onTap = onTap;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        ((Integer) arg1).getClass();
        // The Composer goes right after onTap and before the masks; this order must follow the
        // parameters of invokeFeaturedEventCardSplit.
        return FeaturedEventCardKt.invokeFeaturedEventCardSplit(this.label, this.event, this.enabled, this.highlighted, this.cardWidth, this.cardHeight, this.onClick, this.content, this.onAction, this.compact, this.modifier, this.onTap, (Composer) arg0, this.changed, this.changed1, this.defaults);
    }
}
