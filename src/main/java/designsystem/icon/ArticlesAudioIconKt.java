/*
 * Renders the articles-audio vector drawable through IconKt.Icon_ww6aTOc and provides a themed
 * preview of it. ArticlesAudioIcon_FNF3uiM follows the Compose calling convention. It merges the
 * caller's changed mask and defaults mask into a dirty mask, and skips the body when every
 * argument is known to be unchanged. Otherwise it resolves the omitted arguments to
 * Modifier.Companion, a null description and the LocalContentColor tint, then emits the icon. Both
 * functions close their restart group and, when the composer returns a scope, register an update
 * object built from the arguments. ArticlesAudioIconPreview$lambda$2 re-enters the private preview
 * with bit 0 of the mask set.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;

import autoplay.PreviewRunner;

import com.priraro.lamarr.R;

import graphics.Color;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class ArticlesAudioIconKt {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ArticlesAudioIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        // The integer key identifies this restart group, and the same key is passed to
        // traceEventStart below. Every exit path must reach endRestartGroup at the bottom so the
        // group is balanced.
        Composer startRestartGroup = composer.startRestartGroup(1326966133);
        // In defaults, bit 0 means the caller omitted modifier, bit 1 omitted contentDescription
        // and bit 2 omitted tint.
        int modifierDefaulted = defaults & 1;
        int dirty;
        if (modifierDefaulted != 0) {
            // An omitted modifier is marked static (6 in bits 1–2), so it is never compared. When
            // the caller left these bits at zero (uncertain), the composer compares the modifier
            // with its last value and records 4 for different or 2 for same.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (startRestartGroup.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefaulted = defaults & 2;
        if (descriptionDefaulted != 0) {
            // The description uses bits 4–6 with the same encoding shifted left by three: 0x30
            // static, 32 different, 16 same.
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= startRestartGroup.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // For an omitted tint the && short-circuits, so changed(tint) is never called and 128
            // (same) is recorded. The real value is read from LocalContentColor further down.
            dirty |= (defaults & 4) == 0 && startRestartGroup.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        Modifier finalModifier;
        // 0x93 selects bit 0 (force) and the low bit of each of the three fields. A result of 146
        // means all three are same or static with no force, so the composer may skip. For example,
        // same modifier, description and tint give 2|16|128 = 146, and the body can be skipped. A
        // changed tint gives 2|16|256 = 274, and 274 & 0x93 = 18, so the body runs.
        if (startRestartGroup.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            startRestartGroup.startDefaults();
            // On a forced re-run where the composer still holds valid defaults, the defaults group
            // is skipped and the arguments are used as received. They were already resolved by the
            // earlier run.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // The tint bits are cleared to uncertain because an omitted tint came from a
                    // composition local, and this function cannot vouch for its stability.
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefaulted != 0) {
                    modifier = Modifier.Companion;
                }
                if (descriptionDefaulted != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // The composition local holds a Color object. Only its packed long value is
                    // passed on.
                    tint = ((Color) startRestartGroup.consume(LocalContentColor.INSTANCE)).value;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            // endDefaults closes the group opened by startDefaults, on both the skip branch and
            // the resolve branch.
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1326966133, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ArticlesAudioIcon (ArticlesAudio.kt:21)");
            }
            // The mask is remapped to Icon's parameter order (vector, description, modifier,
            // tint). Description stays in bits 4–6, modifier moves from bits 1–3 to 7–9 (<<6), and
            // tint moves from 7–9 to 10–12 (<<3). The vector slot stays zero. With dirty 146 this
            // gives 16|128|1024 = 1168. The 6 passed to vectorResource marks its first argument
            // static.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_articles_audio, startRestartGroup, 6), finalDescription, finalModifier, tint,
                    startRestartGroup, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the previously emitted icon is kept, and the unresolved arguments are
            // handed to the restart scope.
            startRestartGroup.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        // No update object is registered when the composer returns no scope for this group.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconRecomposeLambda(finalModifier, finalDescription, tint, changed, defaults, 2));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final void ArticlesAudioIconPreview(Composer composer, int changed) {
        Composer startRestartGroup = composer.startRestartGroup(-21078134);
        // The preview has no parameters, so any nonzero changed value makes it run.
        if (startRestartGroup.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-21078134, changed, -1, "com.priraro.liskov.core.designsystem.icon.ArticlesAudioIconPreview (ArticlesAudio.kt:33)");
            }
            // 3072 is 3 in bits 10–12, marking the fourth argument, the content lambda, as static.
            // Defaults mask 7 sets bits 0–2 for the first three arguments.
            LiskovThemeKt.LiskovTheme(false, null, null, ArticlesAudioLambdas.articlesAudioLambda, startRestartGroup, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewRunner(changed, 24));
        }
    }

    // Re-runs the private preview with forced recomposition flags.
    public static Unit ArticlesAudioIconPreview$lambda$2(Composer composer, int changed) {
        // changed | 1 sets bit 0, which shouldExecute receives as its force argument, so the body
        // runs even when nothing changed. updateChangedFlags rewrites the rest of the mask before
        // the call, and Unit is returned to satisfy the lambda shape.
        ArticlesAudioIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
