/*
 * Restart callback for GenericBottomSheet_vF5y0ec. It stores every argument of one call, and when
 * the runtime invokes it with a composer it repeats that call with the same values and refreshed
 * changed flags.
 */
package app.ui.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import graphics.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.ui.text.AnnotatedString;

public final class GenericBottomSheetContent implements Function2 {
    /**
     * Changed words for the first and second blocks of parameter slots, plus the defaults mask, as
     * captured from the original call.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final String $actionLabel;
    public final boolean $dismissible;
    public final Boolean $expanded;
    public final ImageVector $header;
    public final AnnotatedString $icon;
    public final AnnotatedString $illustration;
    public final Modifier $modifier;
    public final int $modifierFlags;
    public final String $subtitle;
    public final String $title;
    public final Function0 $onConfirm;
    public final Function1 $onAction;
    public final Function1 $onSelect;
    public final Function0 $onClose;
    public final Function0 $onRetry;
    public final String $message;

    /**
     * Arguments arrive in the target function's parameter order, which differs from the field
     * declaration order. Keep this order in step with the call in invoke.
     */
    public GenericBottomSheetContent(String title, Modifier modifier,
                              ImageVector header, String subtitle, AnnotatedString icon, Function1 onAction,
                              String actionLabel, boolean dismissible,
                              Function0 onConfirm, AnnotatedString illustration, Function1 onSelect,
                              String message, Function0 onClose,
                              Boolean expanded, Function0 onRetry,
                              int modifierFlags, int changed, int changed1, int defaults) {
        this.$title = title;
        this.$modifier = modifier;
        this.$header = header;
        this.$subtitle = subtitle;
        this.$icon = icon;
        this.$onAction = onAction;
        this.$actionLabel = actionLabel;
        this.$dismissible = dismissible;
        this.$onConfirm = onConfirm;
        this.$illustration = illustration;
        this.$onSelect = onSelect;
        this.$message = message;
        this.$onClose = onClose;
        this.$expanded = expanded;
        this.$onRetry = onRetry;
        this.$modifierFlags = modifierFlags;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The second argument is the runtime's own changed value. It is unboxed but not used,
        // since the stored words are replayed instead.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Setting bit 0 of the first changed word forces the re-invoked call to run rather than
        // skip. The force bit exists only in the first word, so the second word is passed without
        // it.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int changedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        GenericBottomSheetKt.GenericBottomSheet_vF5y0ec(this.$title, this.$modifier, this.$header, this.$subtitle, this.$icon, this.$onAction, this.$actionLabel, this.$dismissible, this.$onConfirm, this.$illustration, this.$onSelect, this.$message, this.$onClose, this.$expanded, this.$onRetry, this.$modifierFlags, composer, changedFlags, changedFlags1, this.$$default);
        return Unit.INSTANCE;
    }
}
