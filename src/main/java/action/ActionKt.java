/*
 * Builds a LambdaAction for a composable caller. The block is paired with the caller's key when
 * that key is non-empty; otherwise it gets the decimal text of the current composite key hash.
 * Each branch opens a replaceable group with its own key, so the group layout records which branch
 * ran.
 */
package action;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ActionKt {
    @Composable
    @NotNull
    public static final Action action(@Nullable String key, @NotNull Function0<Unit> block, @Nullable Composer composer, int changed, int defaults) {
        composer.startReplaceableGroup(-242680581);
        // Bit 1 of defaults marks the key as omitted, so the passed key is replaced by null and
        // the hash branch below is taken.
        if ((defaults & 1) != 0) {
            key = null;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-242680581, changed, -1, "androidx.glance.action.action (LambdaAction.kt:39)");
        }

        if (key != null && key.length() != 0) {
            composer.startReplaceableGroup(-1287795394);
            composer.endReplaceableGroup();
        } else {
            // Without a key, the composite key hash identifies the action
            composer.startReplaceableGroup(-1287793275);
            key = String.valueOf(ComposablesKt.getCurrentCompositeKeyHash(composer, 0));
            composer.endReplaceableGroup();
        }

        LambdaAction lambdaAction = new LambdaAction(key, block);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        composer.endReplaceableGroup();
        return lambdaAction;
    }
}
