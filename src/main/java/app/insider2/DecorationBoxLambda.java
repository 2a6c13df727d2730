/*
 * Two-argument composable lambda that replays one of two calls, selected by the constructor that
 * built it. The first constructor (kind 1) captures a TextFieldDecorator receiver and the
 * arguments of its DecorationBox call, and the second (kind 0) captures the arguments of
 * cymeDexContentWrapper. The two calls use different types, so most slots are declared as Object
 * or LambdaFunction and invoke casts each one back to the type its branch expects. The first
 * invoke argument is the Composer and the second is ignored.
 */
package app.insider2;

import androidx.compose.foundation.layout.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import api.ApiService;
import app.event.EventCardState;
import androidx.compose.foundation.lazy.LazyListState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import lambdas.LambdaFunction;
import androidx.compose.ui.Modifier;
import app.lambdas2.TextFieldColors;
import textfield.TextFieldDecorator;
import textinput.DebugViewState;

public final class DecorationBoxLambda implements Function2 {

    /**
     * Set to 1 by the first constructor and 0 by the second and never changed, so the casts in
     * invoke always match the parameter types each constructor stored.
     */
    public final int kind;
    /**
     * Holds an ApiService for kind 1 and a LazyListState for kind 0.
     */
    public final Object viewState;
    public final LambdaFunction extra;
    public final Object filteredEntries;
    public final boolean enabled;
    public final boolean expanded;
    public final Function2 onLongClick;
    public final int flags1;
    public final String label;
    public final int flags2;
    public final LambdaFunction leadingIcon;
    public final Function2 onClick;
    public final LambdaFunction leading;
    public final LambdaFunction description;
    /**
     * Holds an o3_2 for kind 1 and a Modifier for kind 0.
     */
    public final Object modifier;
    public final boolean selected;
    /**
     * Holds TextFieldColors for kind 1 and a Function4 for kind 0.
     */
    public final Object decoration;
    /**
     * For kind 1 this is the receiver whose DecorationBox is called; for kind 0 it is the first
     * List argument.
     */
    public final Object categories;
    /**
     * Holds a Function2 for kind 1 and an EventCardState for kind 0.
     */
    public final Object onSelect;
    public final LambdaFunction trailingIcon;
    public final int flags;
    public final Function2 onAction;

    /**
     * Builds kind 1; the parameters arrive in DecorationBox argument order after the receiver, and
     * invoke passes them back in that order.
     */
    public DecorationBoxLambda(TextFieldDecorator categories, String label, Function2 onClick, boolean enabled, boolean selected, DebugViewState filteredEntries, ApiService viewState, boolean expanded, Function2 onLongClick, Function2 onAction, Function2 leadingIcon, Function2 trailingIcon, Function2 leading, Function2 description, Function2 extra, TextFieldColors decoration, o3_2 modifier, Function2 onSelect, int flags, int flags1, int flags2) {
        this.kind = 1;
        this.categories = categories;
        this.label = label;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.filteredEntries = filteredEntries;
        this.viewState = viewState;
        this.expanded = expanded;
        this.onLongClick = onLongClick;
        this.onAction = onAction;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.leading = leading;
        this.description = description;
        this.extra = extra;
        this.decoration = decoration;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.flags = flags;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Kind 0; the arguments are forwarded in this same order to cymeDexContentWrapper.
     */
    public DecorationBoxLambda(List categories, List filteredEntries, LazyListState viewState, boolean enabled, String label, Function3 leadingIcon, Function2 onClick, Function3 trailingIcon, Function1 leading, Function4 decoration, Function1 description, Modifier modifier, Function2 onLongClick, boolean selected, Function2 onAction, Function1 extra, EventCardState onSelect, boolean expanded, int flags, int flags1, int flags2) {
        this.kind = 0;
        this.categories = categories;
        this.filteredEntries = filteredEntries;
        this.viewState = viewState;
        this.enabled = enabled;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
        this.trailingIcon = trailingIcon;
        this.leading = leading;
        this.decoration = decoration;
        this.description = description;
        this.modifier = modifier;
        this.onLongClick = onLongClick;
        this.selected = selected;
        this.onAction = onAction;
        this.extra = extra;
        this.onSelect = onSelect;
        this.expanded = expanded;
        this.flags = flags;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                // Kind 0 passes all three flag words unchanged and returns the wrapper's own
                // result.
                return CymeDexScreenKt.cymeDexContentWrapper((List) this.categories, (List) this.filteredEntries, (LazyListState) this.viewState, this.enabled, this.label, (Function3) this.leadingIcon, this.onClick, (Function3) this.trailingIcon, (Function1) this.leading, (Function4) this.decoration, (Function1) this.description, (Modifier) this.modifier, this.onLongClick, this.selected, this.onAction, (Function1) this.extra, (EventCardState) this.onSelect, this.expanded, (Composer) p1, this.flags, this.flags1, this.flags2);
            // Kind 1 sets bit 0 of flags before updateChangedFlags, runs flags1 through
            // updateChangedFlags and passes flags2 as captured, then discards DecorationBox's
            // result and returns Unit.a.
            default:
                ((TextFieldDecorator) this.categories).DecorationBox(this.label, this.onClick, this.enabled, this.selected, (DebugViewState) this.filteredEntries, (ApiService) this.viewState, this.expanded, this.onLongClick, this.onAction, (Function2) this.leadingIcon, (Function2) this.trailingIcon, (Function2) this.leading, (Function2) this.description, (Function2) this.extra, (TextFieldColors) this.decoration, (o3_2) this.modifier, (Function2) this.onSelect, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.flags1), this.flags2);
                return Unit.a;
        }
    }
}
