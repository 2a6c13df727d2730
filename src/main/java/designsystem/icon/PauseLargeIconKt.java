/*
 * Draws the large filled pause-circle icon from a vector resource, tinted with the current content
 * color, and offers a themed preview of it. PauseLargeIcon reads the change flags in i and the
 * default flags in i2 to decide whether it may skip. It then fills in defaults and passes the
 * image, description and modifier to Icon. Both functions register a restart lambda after
 * endRestartGroup, so Compose can run them again with the same arguments.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.compose2.TitledComposableLambda;
import app.graphics.ImageVector;
import app.lambdas2.LocalContentColor;
import app.lambdas2.IconKt;
import app.trace.Helpers;
import app.style.Color2;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.res.VectorResources_androidKt;
import com.priraro.lamarr.R;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import org.jetbrains.annotations.Nullable;

public abstract class PauseLargeIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseLargeIcon(@Nullable Modifier modifier, @Nullable String contentDescription, @Nullable Composer composer, int i, int i2) {
        int i3;
        String contentDescription2;
        Modifier modifier2;
        Modifier modifier3;
        Composer $composer = composer.startRestartGroup(483778860);
        int $changed = i;
        // Bit 0 of i2 marks modifier as defaulted; its slot is then flagged 6, and
        // Modifier.Companion is used further down.
        int i4 = i2 & 1;
        if (i4 != 0) {
            $changed |= 6;
            modifier3 = modifier;
        } else if ((i & 6) == 0) {
            modifier3 = modifier;
            // When the caller's flags say nothing about modifier, the composer is asked: 4 means
            // changed, 2 means same.
            $changed |= $composer.changed(modifier3) ? 4 : 2;
        } else {
            modifier3 = modifier;
        }
        if ((i2 & 2) != 0) {
            i3 = $changed | 48;
            contentDescription2 = contentDescription;
        } else if ((i & 48) == 0) {
            contentDescription2 = contentDescription;
            // The same check for contentDescription, one slot higher: 32 means changed, 16 means
            // same, and 48 is set when it is defaulted.
            i3 = $changed | ($composer.changed(contentDescription2) ? 32 : 16);
        } else {
            contentDescription2 = contentDescription;
            i3 = $changed;
        }
        // Mask 19 keeps the force bit and the low bit of each slot, and 18 means both arguments
        // are unchanged and not forced, which skips the body. For example, a changed modifier and
        // an unchanged description give 4|16=20; 20&19=16, so the body runs.
        if ($composer.shouldExecute((i3 & 19) != 18, i3 & 1)) {
            modifier2 = i4 != 0 ? Modifier.Companion : modifier3;
            if ((i2 & 2) != 0) {
                contentDescription2 = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(483778860, i3, -1, "com.priraro.liskov.core.designsystem.icon.PauseLargeIcon (PauseLarge.kt:21)");
            }
            ImageVector mappedWithOpacity = VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_pause_large_circle_filled, $composer, 6);
            // Falls back to the localized description when none is given
            String contentDescription3;
            if (contentDescription2 == null) {
                contentDescription3 = Helpers.stringResourceInGroup($composer, 1055024571, R.string.icon_pause_filled, $composer, 0);
            } else {
                // An explicit description still opens and closes a replace group with its own key,
                // so each branch leaves a group with a distinct key at this position.
                $composer.startReplaceGroup(1055023889);
                $composer.endReplaceGroup();
                contentDescription3 = contentDescription2;
            }
            // Shifting i3 left by six moves the modifier's flag bits into Icon's third slot, which
            // mask 896 isolates; for example, flag 4 becomes 256.
            IconKt.Icon_ww6aTOc(mappedWithOpacity, contentDescription3, modifier2, ((Color2) $composer.consume(LocalContentColor.LOCAL)).value, $composer, (i3 << 6) & 896, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the earlier output, and the incoming modifier is kept for the restart
            // lambda.
            $composer.skipToGroupEnd();
            modifier2 = modifier3;
        }
        // endRestartGroup returns null when nothing in this scope can trigger recomposition;
        // otherwise the lambda carries the resolved modifier and description and the original i
        // and i2.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new TitledComposableLambda(modifier2, contentDescription2, i, i2, 2));
        }
    }

    /**
     * Preview function that wraps the primary pause content lambda in LiskovTheme and takes only
     * the composer and its change flags.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseLargeIconPreview(@Nullable Composer composer, int i) {
        Composer $composer = composer.startRestartGroup(323103054);
        if ($composer.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(323103054, i, -1, "com.priraro.liskov.core.designsystem.icon.PauseLargeIconPreview (PauseLarge.kt:33)");
            }
            // 3072 sets the change bits in the fourth argument's slot, which holds the content
            // lambda, and 7 sets the three lowest default bits.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PauseLargeSingletonsKt.pauseLargePrimaryLambda, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewContentLambda(i, 0));
        }
    }
}
