/*
 * Re-invokes one of two event-detail composables with the arguments captured at construction. A
 * variant of 0 calls the stacked header, and any other value calls the media view. The Composer
 * comes from invoke, but invoke's int argument is ignored; the stored topPadding, bottomPadding
 * and extraPadding fill the three int slots after the Composer instead.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.ui.EventUiModel;
import app.player2.PlayerUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class EventDetailLambda implements Function2 {
    public final int variant;
    public final EventUiModel content;
    public final boolean enabled;
    public final boolean selected;
    public final float weight;
    public final PlayerUiState style;
    public final int mode;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final Function0 onLongClick;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final boolean isEnabled;
    public final Modifier modifier;
    public final int topPadding;
    public final int bottomPadding;
    public final int extraPadding;

    /**
     * variant comes last in the parameter list. The other sixteen parameters are in the same order
     * invoke forwards them, with the Composer inserted before topPadding.
     */
    public EventDetailLambda(EventUiModel content, boolean enabled, boolean selected, float weight, PlayerUiState style, int mode, Function0 onClick, Function1 onValueChange, Function0 onLongClick, Function1 onChange, Function0 onDismiss, boolean isEnabled, Modifier modifier, int topPadding, int bottomPadding, int extraPadding, int variant) {
        this.variant = variant;
        this.content = content;
        this.enabled = enabled;
        this.selected = selected;
        this.weight = weight;
        this.style = style;
        this.mode = mode;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.isEnabled = isEnabled;
        this.modifier = modifier;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.extraPadding = extraPadding;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stacked header receives the three stored ints unchanged, and its own Unit
                // result is returned.
                Unit result = EventDetailHeaderKt.invokeEventDetailHeaderStacked(this.content, this.enabled, this.selected, this.weight, this.style, this.mode, this.onClick, this.onValueChange, this.onLongClick, this.onChange, this.onDismiss, this.isEnabled, this.modifier, composer, this.topPadding, this.bottomPadding, this.extraPadding);
                return result;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set on the first flag word before updateChangedFlags, which is the bit
                // this package's shouldExecute calls read as their second argument. For topPadding
                // = 4, the value passed in is 5. bottomPadding goes through updateChangedFlags
                // without that bit, and extraPadding is passed raw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.topPadding | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.bottomPadding);
                EventDetailMediaKt.EventDetailMedia_LPqe_94(this.content, this.enabled, this.selected, this.weight, this.style, this.mode, this.onClick, this.onValueChange, this.onLongClick, this.onChange, this.onDismiss, this.isEnabled, this.modifier, composer2, updateChangedFlags, updateChangedFlags2, this.extraPadding);
                Unit unit = Unit.INSTANCE;
                return unit;
        }
    }
}
