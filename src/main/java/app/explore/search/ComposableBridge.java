/*
 * Adapts a label and an enabled flag into a three-argument composable content lambda, and kind
 * chooses which content function runs. Kinds 0 and 1 expect an RowScope scope and render the load-more
 * spinner button or the CardComposables content. Any other kind expects an AdSlotSize scope and
 * calls ButtonComposables.content.
 */
package app.explore.search;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.bugs2.AdSlotSize;

import kotlin.jvm.functions.Function3;

import ui.compose.button.ButtonComposables;

import app.ui.bottomsheet.CardComposables;

public final class ComposableBridge implements Function3 {
    public final int kind;
    public final String label;
    public final boolean enabled;

    /**
     * This constructor always selects kind 0. The other constructor takes the flag before the
     * label and accepts any kind.
     */
    public ComposableBridge(String label, boolean enabled) {
        this.kind = 0;
        this.label = label;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    RowScope layoutScope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return SearchStatesKt.loadMoreSpinnerButton(this.label, this.enabled, layoutScope, composer, intValue);
                }
            case 1:
                {
                    RowScope layoutScope = (RowScope) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return CardComposables.content(this.label, this.enabled, layoutScope, composer, intValue);
                }
            default:
                {
                    // Here the scope must be an AdSlotSize, and enabled goes before label, the
                    // reverse of the other branches; a mismatched scope throws ClassCastException.
                    AdSlotSize slotScope = (AdSlotSize) scopeArg;
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    return ButtonComposables.content(this.enabled, this.label, slotScope, composer, intValue);
                }
        }
    }

    public ComposableBridge(boolean enabled, String label, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.label = label;
    }
}
