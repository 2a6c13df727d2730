/*
 * Packs the arguments of one of three composable content bodies into a two-argument function, so
 * Compose can call it later with a Composer and an Integer of changed flags. kind, set by
 * whichever constructor ran, picks the body: 0 for the radio button content, 1 for a collection
 * item and any other value for a switch. action and target hold the callback and the modifier,
 * state or colors, and invoke casts them back.
 */
package app.designsystem.preview;

import actions.ItemAction;

import androidx.compose.runtime.Composer;

import app.compose.ui.CollectionItem;
import app.compose.ui.ItemState;

import app.compose.dispatch.ToggleItemKt;

import app.lambdas2.SwitchColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposeLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final boolean checked;
    public final Object action;
    public final Object target;

    public ComposeLambda(ItemState itemState, ItemAction itemAction, boolean z, boolean z2) {
        this.kind = 1;
        this.enabled = z;
        this.checked = z2;
        this.action = itemAction;
        this.target = itemState;
    }

    public ComposeLambda(Function1 function1, boolean z, boolean z2, SwitchColors switchColors) {
        this.kind = 2;
        this.action = function1;
        this.enabled = z;
        this.checked = z2;
        this.target = switchColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return LiskovRadioButtonKt.invokeRadioButtonContent(this.enabled, (Function0) this.action, (Modifier) this.target, this.checked, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return CollectionItem.content(this.enabled, this.checked, (ItemAction) this.action, (ItemState) this.target, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ToggleItemKt.switchContent((Function1) this.action, this.enabled, this.checked, (SwitchColors) this.target, (Composer) obj, ((Integer) obj2).intValue());
        }
    }

    public ComposeLambda(Function0 function0, Modifier modifier2, boolean z, boolean z2) {
        this.kind = 0;
        this.enabled = z;
        this.action = function0;
        this.target = modifier2;
        this.checked = z2;
    }
}
