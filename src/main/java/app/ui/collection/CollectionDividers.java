/*
 * Draws one themed divider for a collection item as a restartable composable. Change flags for the
 * modifier, state and style decide whether the body runs, and defaulted arguments are filled in
 * before use. The state picks the width: SHORT takes the theme's short divider width and any other
 * state fills the parent. The style picks a horizontal or a vertical divider. After the group
 * ends, a restart lambda holding the arguments is registered so this call can recompose on its
 * own.
 */
package app.ui.collection;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.audio.teaser.ComposeRouteLambda;
import app.content.feed.CollectionItemState;
import app.content.feed.CollectionItemStyle;
import app.lambdas2.DividerKt;
import app.theme.Dimens;
import app.theme.ThemeAccessor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

public abstract class CollectionDividers {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1381, key = -500994339, startOffset = 544)
    public static final void CollectionItemDivider(@Nullable Modifier modifier2, @Nullable CollectionItemState collectionItemState, @Nullable CollectionItemStyle collectionItemStyle, @Nullable Composer composer, int changed, int defaults) {
        Composer groupComposer = composer.startRestartGroup(-500994339);
        // Bit 0 of defaults marks the modifier as omitted; a defaulted argument gets both of its
        // change bits set (6), so it is never compared.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (groupComposer.changed(modifier2) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int stateDefault = defaults & 2;
        if (stateDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            // Enums are compared by ordinal, with null as -1; 32 means changed and 16 means the
            // same.
            dirty |= groupComposer.changed(collectionItemState == null ? -1 : collectionItemState.ordinal()) ? 32 : 16;
        }
        int styleDefault = defaults & 4;
        if (styleDefault != 0) {
            dirty |= 384;
        } else if ((changed & 384) == 0) {
            dirty |= groupComposer.changed(collectionItemStyle == null ? -1 : collectionItemStyle.ordinal()) ? 256 : 128;
        }
        // Mask 147 keeps the force bit and the "same" bit of each argument; only when all three
        // read "same" (146) and bit 0 is clear may the composer skip. For example, dirty 146
        // skips, while 148 (modifier changed, 4 instead of 2) runs.
        if (groupComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (stateDefault != 0) {
                collectionItemState = CollectionItemState.FULL;
            }
            if (styleDefault != 0) {
                collectionItemStyle = CollectionItemStyle.HORIZONTAL;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-500994339, dirty, -1, "com.priraro.liskov.core.ui.compose.collection.components.CollectionItemDivider (CollectionItemDivider.kt:17)");
            }
            CollectionItemState shortState = CollectionItemState.SHORT;
            ThemeAccessor theme = ThemeAccessor.INSTANCE;
            Modifier sizedModifier;
            if (collectionItemState == shortState) {
                // Each branch opens a replace group with its own key, so switching the state swaps
                // the slot-table contents instead of mixing them.
                groupComposer.startReplaceGroup(-110749346);
                sizedModifier = SizeKt.width_3ABfNKs(modifier2, theme.getDimen(groupComposer, 0).sizes.shortDividerWidth);
                groupComposer.endReplaceGroup();
            } else {
                groupComposer.startReplaceGroup(-110673954);
                groupComposer.endReplaceGroup();
                sizedModifier = SizeKt.fillMaxWidth(modifier2, 1.0f);
            }
            if (collectionItemStyle == CollectionItemStyle.HORIZONTAL) {
                groupComposer.startReplaceGroup(-110567748);
                // The theme's thickness is only dereferenced here; the divider receives the static
                // Dimens.dividerThickness.
                theme.getDimen(groupComposer, 0).sizes.dividerThickness.getClass();
                DividerKt.HorizontalDivider_9IZ8Weo(sizedModifier, Dimens.dividerThickness, theme.getColors(groupComposer, 0).divider.color, groupComposer, 0, 0);
                groupComposer.endReplaceGroup();
            } else {
                groupComposer.startReplaceGroup(-110362466);
                theme.getDimen(groupComposer, 0).sizes.dividerThickness.getClass();
                DividerKt.VerticalDivider_9IZ8Weo(sizedModifier, Dimens.dividerThickness, theme.getColors(groupComposer, 0).divider.color, groupComposer, 0, 0);
                groupComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the earlier output is kept as it is.
            groupComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScope = groupComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda gets the resolved arguments plus the original changed and
            // defaults bits, so a later recomposition repeats this call with the same flags.
            scopeUpdateScope.updateScope(new ComposeRouteLambda(modifier2, collectionItemState, collectionItemStyle, changed, defaults));
        }
    }
}
