/*
 * Draws three chevron icons (down, right, up) from vector drawables and offers theme-wrapped
 * previews of them. Each icon function packs per-parameter change state into a local dirty mask.
 * It then either skips or fills defaulted arguments, where tint comes from LocalContentColor, and
 * passes the drawable, description, modifier and tint to IconKt.Icon_ww6aTOc. Every function opens
 * a restart group on entry and closes it on every path. When a scope comes back, it registers a
 * lambda that reruns the function with the captured arguments. The preview functions only place a
 * stored content lambda inside LiskovTheme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import color.Color2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Only static composable functions are declared here, so the class is never instantiated for its
 * own state.
 */
public abstract class ChevronIcons {
    /**
     * Draws the rounded down chevron. Bits 1, 2 and 4 of defaults mark modifier,
     * contentDescription and tint as left at their defaults. In changed and dirty, each parameter
     * owns a field: modifier uses 2 for unchanged and 4 for changed, description uses 16 and 32,
     * and tint uses 128 and 256.
     */
    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronDownIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        // This restart group must be closed by endRestartGroup at the end of every path, including
        // the skipping one, or the composer's group structure goes out of balance.
        Composer restartComposer = composer.startRestartGroup(508186095);
        // Bits of defaults mark parameters that were left at their default values.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // A defaulted modifier gets both bits, 6. Under mask 147 that reads as 2, so it counts
            // as unchanged when deciding whether to skip.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The composer is asked only when the caller has left both modifier bits empty;
            // otherwise the caller's own report is kept.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            // The value 48 holds both description bits, and under mask 147 only 16, the unchanged
            // bit, remains.
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            // A defaulted tint always reports 128, meaning unchanged, because the caller's value
            // is about to be replaced. Only a tint the caller really passed is compared.
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }

        String resolvedDescription;
        Modifier resolvedModifier;
        // Mask 147 picks bit 0 plus the three unchanged bits. For example, with everything
        // defaulted and changed 0, dirty is 6|48|128 = 182, and 182 & 147 = 146, so the first
        // argument is false and the body may be skipped.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // When bit 0 of changed is set and the composer still holds valid defaults, the
            // defaults group is skipped and the arguments are used as received.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // The value -897 is ~896 and clears bits 7 to 9, the tint field. A tint the
                    // caller did not supply therefore carries no change state into Icon.
                    dirty &= -897;
                }

                resolvedModifier = modifier;
                resolvedDescription = contentDescription;
            } else {
                // Defaults are filled in here: an empty Modifier.Companion for the modifier and
                // null for the description.
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }

                if (descriptionDefault != 0) {
                    contentDescription = null;
                }

                if ((defaults & 4) != 0) {
                    // Reads the current LocalContentColor, so a defaulted tint follows the
                    // surrounding content colour.
                    tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                } else {
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                }
            }

            // Must pair with startDefaults above before any content is emitted.
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(508186095, dirty, -1, "com.example.liskov.core.designsystem.icon.ChevronDownIcon (Chevron.kt:21)");
            }

            // The flags move dirty fields into Icon's slot order. Description bits stay in mask
            // 112, modifier bits shift left 6 into 896, and tint bits shift left 3 into 7168. For
            // example, a changed modifier, 4, becomes 256.
            IconKt.Icon_ww6aTOc(
                    VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_chevron_down_rounded, restartComposer, 6),
                    resolvedDescription,
                    resolvedModifier,
                    tint,
                    restartComposer,
                    dirty & 112 | dirty << 6 & 896 | dirty << 3 & 7168,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing is drawn on this path. The resolved variables only mirror the inputs so that
            // the rerun lambda below can be built.
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
        }

        // A null scope means nothing can invalidate this call, so no rerun is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The lambda takes the resolved modifier and description but the original changed and
            // defaults. A defaulted tint is therefore read again from LocalContentColor on a
            // rerun.
            scope.updateScope(new IconRecomposeLambda(resolvedModifier, resolvedDescription, tint, changed, defaults, 8));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronDownIconBasePreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(247336307);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(247336307, changed, -1, "com.example.liskov.core.designsystem.icon.ChevronDownIconBasePreview (Chevron.kt:75)");
            }

            // Shows the stored downBasePreview content lambda inside LiskovTheme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ChevronIconsKt.downBasePreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Registers a rerun with this call's changed value.
            scope.updateScope(new PreviewDispatcher(changed, 7));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronDownIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-128456846);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-128456846, changed, -1, "com.example.liskov.core.designsystem.icon.ChevronDownIconPrimaryPreview (Chevron.kt:61)");
            }

            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ChevronIconsKt.downPrimaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 6));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronRightIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-435235409);
        // Bits of defaults mark parameters that were left at their default values.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }

        String resolvedDescription;
        Modifier resolvedModifier;
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            // Bit 0 of changed together with still-valid defaults keeps the caller's arguments
            // untouched.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }

                resolvedModifier = modifier;
                resolvedDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }

                if (descriptionDefault != 0) {
                    contentDescription = null;
                }

                if ((defaults & 4) != 0) {
                    // A defaulted tint resolves to the current LocalContentColor, and its dirty
                    // field is cleared right after.
                    tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                } else {
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-435235409, dirty, -1, "com.example.liskov.core.designsystem.icon.ChevronRightIcon (Chevron.kt:49)");
            }

            // Draws the right chevron drawable with the same remapped change flags as the down
            // icon.
            IconKt.Icon_ww6aTOc(
                    VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_chevron_right_rounded, restartComposer, 6),
                    resolvedDescription,
                    resolvedModifier,
                    tint,
                    restartComposer,
                    dirty & 112 | dirty << 6 & 896 | dirty << 3 & 7168,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Reruns keep the caller's defaults mask, so defaulted arguments are resolved again on
            // each rerun.
            scope.updateScope(new IconRecomposeLambda(resolvedModifier, resolvedDescription, tint, changed, defaults, 10));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronRightIconPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-886754172);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-886754172, changed, -1, "com.example.liskov.core.designsystem.icon.ChevronRightIconPreview (Chevron.kt:117)");
            }

            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ChevronIconsKt.rightPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 8));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronUpIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-933999210);
        // Bits of defaults mark parameters that were left at their default values.
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if ((changed & 48) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }

        String resolvedDescription;
        Modifier resolvedModifier;
        // Skipping is allowed only when all three fields report unchanged and bit 0 is clear.
        if (restartComposer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= -897;
                }

                resolvedModifier = modifier;
                resolvedDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = Modifier.Companion;
                }

                if (descriptionDefault != 0) {
                    contentDescription = null;
                }

                if ((defaults & 4) != 0) {
                    tint = ((Color2) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                } else {
                    resolvedModifier = modifier;
                    resolvedDescription = contentDescription;
                }
            }

            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-933999210, dirty, -1, "com.example.liskov.core.designsystem.icon.ChevronUpIcon (Chevron.kt:35)");
            }

            // The up chevron drawable goes to Icon together with the resolved description,
            // modifier and tint.
            IconKt.Icon_ww6aTOc(
                    VectorResources_androidKt.vectorResource(ImageVector.Companion, R.drawable.ic_chevron_up_rounded, restartComposer, 6),
                    resolvedDescription,
                    resolvedModifier,
                    tint,
                    restartComposer,
                    dirty & 112 | dirty << 6 & 896 | dirty << 3 & 7168,
                    0
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            resolvedModifier = modifier;
            resolvedDescription = contentDescription;
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Registers the rerun with the same captured arguments as the other chevron icons.
            scope.updateScope(new IconRecomposeLambda(resolvedModifier, resolvedDescription, tint, changed, defaults, 9));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronUpIconBasePreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-376626726);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-376626726, changed, -1, "com.example.liskov.core.designsystem.icon.ChevronUpIconBasePreview (Chevron.kt:103)");
            }

            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ChevronIconsKt.upBasePreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 4));
        }
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    public static final void ChevronUpIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(7284139);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(7284139, changed, -1, "com.example.liskov.core.designsystem.icon.ChevronUpIconPrimaryPreview (Chevron.kt:89)");
            }

            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletons$ChevronIconsKt.upPrimaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }

        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 5));
        }
    }
}
