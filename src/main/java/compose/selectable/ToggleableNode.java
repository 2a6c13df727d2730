/*
 * Two-state checkbox node. Its constructor gives click handling to the superclass through a
 * ToggleClickLambda built from checked and onValueChange, and L0 publishes checked as toggle
 * state, checkbox role, autofill value and a click action.
 */
package compose.selectable;

import android.view.autofill.AutofillValue;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.k0_2;

import app.compose.ActionDispatcher;

import app.tasks4.SemanticsClickLambda;

import app.ui.compose.ToggleClickLambda;

import interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function1;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyBundle;
import semantics.SemanticsScope;

import semanticsvalues.AutofillValueWrapper;
import semanticsvalues.RoleValues;

import togglestate.ToggleStateHelper;

public final class ToggleableNode extends k0_2 {
    public final ActionDispatcher autofillHelper;
    public Function1 onCheckedChange;
    public boolean checked;

    public ToggleableNode(boolean checked, MutableInteractionSource interactionSource, IndicationNodeFactory indication, boolean focusable,
                          boolean enabled, SemanticsPropertyBundle role, Function1 onValueChange) {
        // The fifth superclass argument is null, which is the slot TriStateToggleableNode fills
        // with its onClickLabel.
        super(interactionSource, indication, focusable, enabled, null, role, new ToggleClickLambda(4, checked, onValueChange));
        this.checked = checked;
        this.onCheckedChange = onValueChange;
        this.autofillHelper = new ActionDispatcher(this, 16);
    }

    @Override
    public final void L0(SemanticsScope scope) {
        SemanticsHelper.setToggleableState(scope, ToggleStateHelper.fromBoolean(checked));
        SemanticsHelper.setRole(scope, RoleValues.CHECKBOX);
        boolean value = checked;
        SemanticsHelper.setAutofill(scope, new AutofillValueWrapper(AutofillValue.forToggle(value)));
        SemanticsHelper.setOnClick(scope, new SemanticsClickLambda(scope, 1));
    }
}
