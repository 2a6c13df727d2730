/*
 * Draws a pause icon from the ic_pause_circle_filled drawable and fills in a default modifier, a
 * string-resource description and a tint from the current composition when the caller leaves them
 * out. PauseIcon_gKt5lHk records which of its three arguments changed and skips its body when none
 * did. Either way it then registers a restart lambda that carries the values it used, so a later
 * recomposition can re-enter it alone. PauseIconPreview wraps PauseIconsKt.previewContent in
 * LiskovTheme.
 */
package app.designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.ui.theme.LiskovThemeKt;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class PauseIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseIcon_gKt5lHk(@Nullable rm.t modifier, @Nullable String contentDescription, @Nullable ym.u colorValue,
            @Nullable Composer composer, int changed, int defaults) {
        Composer startRestartGroup = composer.startRestartGroup(-758405701);
        // Each argument owns a 3-bit slot in dirty: the modifier uses bits 1-2, the description
        // bits 4-5 and the colour bits 7-8. In those slots 2, 16 and 128 mean same, 4, 32 and 256
        // mean different, and 6, 0x30 and 0x180 mean static, so an omitted argument never forces
        // work.
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultDescription = defaults & 2;
        if (defaultDescription != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        int defaultColor = defaults & 4;
        if (defaultColor != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= startRestartGroup.changed(colorValue) ? 256 : 128;
        }
        String description;
        ym.u tint;
        rm.t iconModifier;
        // 0x93 keeps the forced bit 0 and the low bit of each slot, which both same and static
        // set, so only 146 means nothing changed and nothing was forced. Example: all three
        // arguments defaulted with changed 0 gives dirty 0x1B6, which masks to 146, so the body
        // may be skipped.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (defaultModifier != 0) {
                modifier = rm.q_2.a;
            }
            tint = null;
            if (defaultDescription != 0) {
                description = null;
            } else {
                description = contentDescription;
            }
            if (defaultColor == 0) {
                tint = colorValue;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-758405701, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.PauseIcon (Pause.kt:22)");
            }
            en.g vectorResource = un.g.vectorResource(en.g.k, R.drawable.ic_pause_circle_filled, startRestartGroup, 6);
            String resolvedDescription;
            // Each branch uses its own group key, and the non-null branch opens an empty one, so
            // the slot table keeps the branches apart when the description flips between null and
            // a caller's string.
            if (description == null) {
                resolvedDescription = fh.i_2.l(startRestartGroup, 1316570186, R.string.icon_pause_filled, startRestartGroup, 0);
            } else {
                startRestartGroup.startReplaceGroup(1316569504);
                startRestartGroup.endReplaceGroup();
                resolvedDescription = description;
            }
            long tintColor;
            if (tint == null) {
                startRestartGroup.startReplaceGroup(1316573986);
                // With no caller colour, the tint is the long field a of the value the current
                // composition provides for km.g5_2.a.
                tintColor = ((ym.u) startRestartGroup.consume(km.g5_2.a)).a;
                startRestartGroup.endReplaceGroup();
            } else {
                startRestartGroup.startReplaceGroup(1316573149);
                startRestartGroup.endReplaceGroup();
                tintColor = tint.a;
            }
            iconModifier = modifier;
            // Shifting dirty left by 6 moves the modifier's slot from bits 1-3 into the
            // third-argument slot at bits 7-9, so Icon_ww6aTOc learns whether its modifier
            // changed. For example, different (4) becomes 256.
            km.v7_2.Icon_ww6aTOc(vectorResource, resolvedDescription, iconModifier, tintColor, startRestartGroup, dirty << 6 & 0x380, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the raw arguments are kept so the restart lambda replays exactly what
            // this call received.
            startRestartGroup.skipToGroupEnd();
            iconModifier = modifier;
            description = contentDescription;
            tint = colorValue;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final rm.t restartModifier = iconModifier;
            final String restartDescription = description;
            final ym.u restartTint = tint;
            // The restart passes changed | 1 to set the forced bit and passes the original
            // defaults mask, so the defaults are applied again on every restart.
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                PauseIcon_gKt5lHk(restartModifier, restartDescription, restartTint, nextComposer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void PauseIconPreview(@Nullable Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-807057904);
        // With no arguments, only a changed value of 0 allows skipping; a restart always sets bit
        // 0.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-807057904, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.PauseIconPreview (Pause.kt:34)");
            }
            // 3072 puts 0b011 (static) in bits 10-12, the fourth argument's slot, which holds the
            // content lambda; 7 marks the first three arguments as defaulted.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) PauseIconsKt.previewContent, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((nextComposer, nextChanged) -> {
                PauseIconPreview(nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }
}
