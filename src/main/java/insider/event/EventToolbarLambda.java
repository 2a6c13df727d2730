/*
 * Restarts EventToolbar from arguments captured at construction, taking only the Composer from
 * invoke. The int that invoke receives is unboxed and discarded, and the two stored flag words are
 * used in its place.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider.ui.EventUiModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class EventToolbarLambda implements Function2 {
    public final EventUiModel content;
    public final boolean isEnabled;
    public final boolean isVisible;
    public final Modifier modifier;
    public final boolean isSelected;
    public final boolean isLoading;
    public final Function0 onClick;
    public final Function1 onValueChange;
    public final int flags1;
    public final int flags2;

    public EventToolbarLambda(EventUiModel content, boolean isEnabled, boolean isVisible, Modifier modifier, boolean isSelected, boolean isLoading, Function0 onClick, Function1 onValueChange, int flags1, int flags2) {
        this.content = content;
        this.isEnabled = isEnabled;
        this.isVisible = isVisible;
        this.modifier = modifier;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // flags1 gets bit 0 set before updateChangedFlags, the bit read as shouldExecute's second
        // argument elsewhere in this package; for example, flags1 = 6 becomes 7. flags2 is
        // forwarded untouched as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags1 | 1);
        Unit unit = Unit.INSTANCE;
        // Unit is captured before the call only to be returned after it, and EventToolbar's own
        // return value is not used.
        EventDetailsKtKt.EventToolbar(this.content, this.isEnabled, this.isVisible, this.modifier, this.isSelected, this.isLoading, this.onClick, this.onValueChange, composer, updateChangedFlags, this.flags2);
        return unit;
    }
}
