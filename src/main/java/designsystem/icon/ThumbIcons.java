/*
 * Provides four composable icons, thumb up and thumb down in outline and filled forms, each
 * drawing one vector drawable through IconKt.Icon_ww6aTOc with an optional modifier, content
 * description and tint, plus four previews that wrap a stored ThumbIconSingletons lambda in
 * LiskovTheme. The icon functions share one algorithm: open a restart group, fold each argument's
 * change state into a dirty bitmask, skip when every argument is known unchanged, otherwise fill
 * in defaults (Modifier.Companion, no description, LocalContentColor tint), draw, and register a
 * restart lambda holding the arguments. Previews take no arguments and only pass the composer on
 * to the theme.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.Modifier;
import graphics.Color2;

import com.priraro.lamarr.R;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

public abstract class ThumbIcons {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbDownFilledIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultChangedFlags) {
        // dirty holds a three-bit state per argument, shifted left by 1 + 3 × index: 2 same, 4
        // different, 6 static, 0 uncertain; bit 0 is the force flag carried over from $changed.
        int dirty;
        Modifier iconModifier = modifier;
        int $changed = changed;
        Composer $composer = composer.startRestartGroup(-1325105737);
        // defaultChangedFlags has one bit per argument the caller left out: 1 modifier, 2
        // description, 4 tint.
        int modifierDefault = defaultChangedFlags & 1;
        if (modifierDefault != 0) {
            // An omitted modifier is marked static (6), since it will be Modifier.Companion on
            // every call.
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            // With no state from the caller, the composer compares the modifier against its stored
            // value, giving 4 when different and 2 when the same.
            dirty = $changed | ($composer.changed(iconModifier) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        int descriptionDefault = defaultChangedFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            // Same rule for the description in the next slot: 48 static, 32 different, 16 same.
            dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            // An omitted tint is marked same (128) without calling changed, because its value is
            // read later from LocalContentColor; a supplied tint gets 256 or 128 from the
            // comparison.
            dirty |= (defaultChangedFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        // Mask 147 keeps the force bit plus the "same" bit of each slot, and 146 means every
        // argument is same or static with nothing forced. Example: $changed = 0 and
        // defaultChangedFlags = 7 give dirty = 6 | 48 | 128 = 182, and 182 & 147 = 146, so the
        // composer may skip.
        if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // Defaults run in their own group so a restart with still-valid defaults can skip them
            // as one block.
            $composer.startDefaults();
            // Defaults are computed on a normal call (bit 0 clear) or when the composer reports
            // them invalid; a forced restart with valid defaults keeps the values it was given.
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    iconModifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultChangedFlags & 4) != 0) {
                    // The default tint comes from the enclosing LocalContentColor, read through
                    // consume so this group is invalidated when that colour changes.
                    tint = ((Color2) $composer.consume(LocalContentColor.compositionLocal)).value;
                    // -897 is ~896 and clears the tint's three state bits to 0 (uncertain),
                    // because a value taken from a composition local was never compared.
                    dirty &= -897;
                }
            } else {
                $composer.skipToGroupEnd();
                if ((defaultChangedFlags & 4) != 0) {
                    // Cleared on the skip path too, so a defaulted tint always reaches Icon with
                    // an uncertain state.
                    dirty &= -897;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1325105737, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ThumbDownFilledIcon (Thumb.kt:63)");
            }
            // Icon takes (vector, description, modifier, tint), so the states move to its slots:
            // the description stays under mask 112, the modifier shifts up 6 from bits 1–3 to mask
            // 896, and the tint shifts up 3 from mask 896 to mask 7168; e.g. modifier different 4
            // becomes 256, tint same 128 becomes 1024, and the vector's slot stays 0.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_thumb_down_filled, $composer, 6), contentDescription, iconModifier, tint, $composer, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it; otherwise
        // the scope is told how to run this function again.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the modifier, description and tint as they stand after
            // the defaults step, with the original $changed and defaultChangedFlags, so a
            // recomposition repeats this call with the same inputs.
            endRestartGroup.updateScope(new IconComposableLambda2(iconModifier, contentDescription, tint, $changed, defaultChangedFlags, 23));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbDownFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(411488012);
        // With no arguments, any nonzero changed runs the body and 0 lets the composer skip.
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(411488012, changed, -1, "com.priraro.liskov.core.designsystem.icon.ThumbDownFilledIconPreview (Thumb.kt:117)");
            }
            // 3072 is 0b011 shifted to the fourth argument's slot (bits 10–12), marking the stored
            // singleton content as static.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ThumbIconSingletons.thumbDownFilledPreview, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // PreviewInvoker is built with the caller's changed value so a restart repeats this
            // preview call.
            endRestartGroup.updateScope(new PreviewInvoker(changed, 2));
        }
    }

    /**
     * Same flow as ThumbDownFilledIcon_FNF3uiM, with its own group and trace key 564578425 and the
     * ic_thumb_down drawable.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbDownIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultChangedFlags) {
        int dirty;
        Modifier iconModifier = modifier;
        int $changed = changed;
        Composer $composer = composer.startRestartGroup(564578425);
        int modifierDefault = defaultChangedFlags & 1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | ($composer.changed(iconModifier) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        int descriptionDefault = defaultChangedFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        // Example: tint supplied and changed, defaultChangedFlags = 3, $changed = 0 give dirty = 6
        // | 48 | 256 = 310, and 310 & 147 = 18, not 146, so the icon is drawn again.
        if (($changed & 384) == 0) {
            dirty |= (defaultChangedFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            $composer.startDefaults();
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    iconModifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultChangedFlags & 4) != 0) {
                    tint = ((Color2) $composer.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
            } else {
                $composer.skipToGroupEnd();
                if ((defaultChangedFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(564578425, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ThumbDownIcon (Thumb.kt:49)");
            }
            // Only the drawable differs from the filled down icon; the remapping of dirty onto
            // Icon's slots is unchanged.
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_thumb_down, $composer, 6), contentDescription, iconModifier, tint, $composer, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconComposableLambda2(iconModifier, contentDescription, tint, $changed, defaultChangedFlags, 24));
        }
    }

    /**
     * Wraps ThumbIconSingletons.thumbDownPreview in LiskovTheme, step for step like
     * ThumbDownFilledIconPreview, under its own group key.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbDownIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-981322418);
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-981322418, changed, -1, "com.priraro.liskov.core.designsystem.icon.ThumbDownIconPreview (Thumb.kt:103)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ThumbIconSingletons.thumbDownPreview, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 5));
        }
    }

    /**
     * Same flow as the other icons, with group and trace key 794062622 and the ic_thumb_up_filled
     * drawable.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbUpFilledIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultChangedFlags) {
        int dirty;
        Modifier iconModifier = modifier;
        int $changed = changed;
        Composer $composer = composer.startRestartGroup(794062622);
        int modifierDefault = defaultChangedFlags & 1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | ($composer.changed(iconModifier) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        int descriptionDefault = defaultChangedFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= (defaultChangedFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        // Example: $changed = 1 forces the body, since bit 0 makes dirty & 147 odd and so never
        // 146, and shouldExecute also receives 1 as its force flag.
        if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            $composer.startDefaults();
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    iconModifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultChangedFlags & 4) != 0) {
                    tint = ((Color2) $composer.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
            } else {
                $composer.skipToGroupEnd();
                if ((defaultChangedFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(794062622, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ThumbUpFilledIcon (Thumb.kt:35)");
            }
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_thumb_up_filled, $composer, 6), contentDescription, iconModifier, tint, $composer, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart lambda takes the same captured arguments as the other icons, built with 25
            // as its final value.
            endRestartGroup.updateScope(new IconComposableLambda2(iconModifier, contentDescription, tint, $changed, defaultChangedFlags, 25));
        }
    }

    /**
     * Wraps ThumbIconSingletons.thumbUpFilledPreview in LiskovTheme with the same flag values as
     * the other previews.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbUpFilledIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-55430989);
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-55430989, changed, -1, "com.priraro.liskov.core.designsystem.icon.ThumbUpFilledIconPreview (Thumb.kt:89)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ThumbIconSingletons.thumbUpFilledPreview, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 3));
        }
    }

    /**
     * Same flow as the other icons, with group and trace key 1367708448 and the ic_thumb_up
     * drawable.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbUpIcon_FNF3uiM(@Nullable Modifier modifier, @Nullable String contentDescription, long tint, @Nullable Composer composer, int changed, int defaultChangedFlags) {
        int dirty;
        Modifier iconModifier = modifier;
        int $changed = changed;
        Composer $composer = composer.startRestartGroup(1367708448);
        int modifierDefault = defaultChangedFlags & 1;
        if (modifierDefault != 0) {
            dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            dirty = $changed | ($composer.changed(iconModifier) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        int descriptionDefault = defaultChangedFlags & 2;
        if (descriptionDefault != 0) {
            dirty |= 48;
        } else if (($changed & 48) == 0) {
            dirty |= $composer.changed(contentDescription) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= (defaultChangedFlags & 4) == 0 && $composer.changed(tint) ? 256 : 128;
        }
        // Example: a modifier passed and unchanged, defaultChangedFlags = 6, $changed = 0 give
        // dirty = 2 | 48 | 128 = 178, and 178 & 147 = 146, so the composer may skip.
        if ($composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            $composer.startDefaults();
            if (($changed & 1) == 0 || $composer.getDefaultsInvalid()) {
                if (modifierDefault != 0) {
                    iconModifier = Modifier.Companion;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaultChangedFlags & 4) != 0) {
                    tint = ((Color2) $composer.consume(LocalContentColor.compositionLocal)).value;
                    dirty &= -897;
                }
            } else {
                $composer.skipToGroupEnd();
                if ((defaultChangedFlags & 4) != 0) {
                    dirty &= -897;
                }
            }
            $composer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1367708448, dirty, -1, "com.priraro.liskov.core.designsystem.icon.ThumbUpIcon (Thumb.kt:21)");
            }
            IconKt.Icon_ww6aTOc(VectorResources_androidKt.vectorResource(ImageVector.COMPANION, R.drawable.ic_thumb_up, $composer, 6), contentDescription, iconModifier, tint, $composer, (dirty & 112) | ((dirty << 6) & 896) | ((dirty << 3) & 7168), 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new IconComposableLambda2(iconModifier, contentDescription, tint, $changed, defaultChangedFlags, 22));
        }
    }

    /**
     * Wraps ThumbIconSingletons.thumbUpPreview in LiskovTheme; skipping and restart follow the
     * other previews, with 4 passed to PreviewInvoker.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void ThumbUpIconPreview(@Nullable Composer composer, int changed) {
        Composer $composer = composer.startRestartGroup(-5922763);
        if ($composer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-5922763, changed, -1, "com.priraro.liskov.core.designsystem.icon.ThumbUpIconPreview (Thumb.kt:75)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ThumbIconSingletons.thumbUpPreview, $composer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 4));
        }
    }
}
