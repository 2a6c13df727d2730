/*
 * Tri-state checkbox node that forwards all interaction inputs unchanged to the superclass. In L0
 * it publishes state, checkbox role, an autofill toggle value and a click action.
 */
package compose.selectable;

import android.view.autofill.AutofillValue;

import androidx.compose.foundation.IndicationNodeFactory;
import androidx.compose.foundation.k0_2;

import app.tasks4.SemanticsClickLambda;

import interaction.MutableInteractionSource;

import kotlin.jvm.functions.Function0;

import semantics.SemanticsHelper;
import semantics.SemanticsPropertyBundle;
import semantics.SemanticsScope;

import semanticsvalues.AutofillValueWrapper;
import semanticsvalues.RoleValues;

import toggle.ToggleableState;

public final class TriStateToggleableNode extends k0_2 {

    public TriStateToggleableNode(MutableInteractionSource interactionSource, IndicationNodeFactory indication, boolean focusable,
                                  boolean enabled, String onClickLabel, SemanticsPropertyBundle role, Function0 onClick) {
        super(interactionSource, indication, focusable, enabled, onClickLabel, role, onClick);
    }

    /**
     * Not set by the constructor, so it holds null until assigned from outside. L0 forwards
     * whatever it holds to setToggleableState.
     */
    public ToggleableState state;

    @Override
    public final void L0(SemanticsScope scope) {
        SemanticsHelper.setToggleableState(scope, state);
        SemanticsHelper.setRole(scope, RoleValues.CHECKBOX);
        // Only an On state reports as checked to autofill
        boolean value = state == ToggleableState.On;
        SemanticsHelper.setAutofill(scope, new AutofillValueWrapper(AutofillValue.forToggle(value)));
        SemanticsHelper.setOnClick(scope, new SemanticsClickLambda(scope, 2));
    }
}
