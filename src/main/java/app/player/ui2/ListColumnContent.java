/*
 * Binds a list of items into a three-argument content function that takes a scope, a Composer and
 * an int changed mask. Id 0 renders PlayerScreenKt.controlPanelDropdownContent and any other id
 * renders PlayerControlPanelKt.speedDropdownMenuContent; both receive the same list, and the
 * callee's result is returned.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import app.player.composables.PlayerControlPanelKt;

import kotlin.jvm.functions.Function3;

public final class ListColumnContent implements Function3 {
    public final int id;
    public final ArrayList items;

    public ListColumnContent(int i, ArrayList arrayList) {
        this.id = i;
        this.items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int id = this.id;
        androidx.compose.foundation.layout.u0 scope = (androidx.compose.foundation.layout.u0) obj;
        Composer composer = (Composer) obj2;
        // Auto-unboxing here means a null third argument throws NullPointerException before either
        // branch runs.
        int intValue = (Integer) obj3;
        ArrayList arrayList = this.items;
        switch (id) {
            case 0:
                return PlayerScreenKt.controlPanelDropdownContent(arrayList, scope, composer, intValue);
            default:
                return PlayerControlPanelKt.speedDropdownMenuContent(arrayList, scope, composer, intValue);
        }
    }
}
