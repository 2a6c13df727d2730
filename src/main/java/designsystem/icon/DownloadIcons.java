/*
 * Draws download-related vector icons as Compose functions and shows some of them in themed
 * previews. Each icon function opens a restart group and builds a dirty bitmask that records, for
 * modifier, description and tint, whether each value is the same, different or static. When
 * nothing changed it skips drawing. Otherwise it fills in defaults, loads its drawable and passes
 * it with a remapped mask to km.y7_2.Icon_ww6aTOc. In defaults, 1 flags an omitted modifier, 2 an
 * omitted description and 4 an omitted tint. Each function ends by handing its final arguments to
 * a dispatcher for restarts.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;

import com.priraro.lamarr.R;

import app.theme.LiskovThemeKt;
import app.trace.Helpers;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static functions, and as an abstract class it cannot be instantiated directly.
 */
public abstract class DownloadIcons {
    /**
     * Draws the filled arrow-circle-down drawable. In changed, bit 0 is a force flag and each
     * parameter has a three-bit state: bits 1-3 for modifier, 4-6 for description and 7-9 for
     * tint. Within these, 2/16/128 mean same, 4/32/256 different, 6/0x30/0x180 static and 0
     * unknown.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadFilledIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        // Opens this function's restart group under a fixed key; endRestartGroup further down
        // closes it on both the skip path and the draw path.
        Composer restartComposer = composer.startRestartGroup(2099162917);
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            // An omitted modifier gets a constant default, so it is marked static (6) without
            // comparing.
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // The caller left the modifier's state unknown (bits 1-2 clear), so the composer
            // compares it with the stored value and records 4 if it differs or 2 if it is the
            // same.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int descriptionDefault = defaults & 2;
        if (descriptionDefault != 0) {
            // An omitted description defaults to null, a constant, so it is marked static (0x30).
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // An omitted tint is marked same (128) without comparing, because its real value is
            // read from the composition later and its bits are cleared at that point.
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        rm.t finalModifier;
        // 0x93 keeps the force bit and the low bit of each parameter's state. The result is 146
        // only when every parameter is same or static and force is off, and then the composer may
        // skip. Example: changed 0 and defaults 7 give dirty 6|0x30|128 = 182, and 182 & 0x93 =
        // 146.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            // Defaults are resolved inside a defaults group, which the composer can mark invalid
            // so that they are resolved again.
            restartComposer.startDefaults();
            // Bit 0 of changed together with still-valid defaults means the defaults were resolved
            // before, so the group is skipped and the arguments are used as given.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    // A defaulted tint came from the composition, so its bits are cleared to
                    // unknown and the callee compares the value itself.
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    // An omitted tint is read through consume from km.j5_2.a, taking field a of
                    // the ym.u result. Bits 7-9 are then cleared to mark it unknown, because a
                    // value read from the composition can change without the caller knowing.
                    tint = ((ym.u) restartComposer.consume(km.j5_2.a)).a;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            // Closes the defaults group before any drawing, pairing with startDefaults above.
            restartComposer.endDefaults();
            // Trace events are emitted only while tracing runs. The end event below is guarded the
            // same way, so the two stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2099162917, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadFilledIcon (Download.kt:36)");
            }
            // The mask is remapped to the callee's slots: description stays in bits 4-6, modifier
            // moves up six bits from 1-3 to 7-9, tint moves up three bits from 7-9 to 10-12, and
            // the vector's slot stays 0 (unknown). Example: a different modifier (4) becomes 4<<6
            // = 256.
            km.y7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_arrow_circle_down_filled, restartComposer, 6), finalDescription,
                    finalModifier, tint, restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Nothing changed, so the content emitted earlier is kept and the arguments go to the
            // restart record as they came in.
            restartComposer.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        // endRestartGroup returns null when nothing read in the group can invalidate it, and in
        // that case no restart callback is registered.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The dispatcher receives the resolved modifier, description and tint plus the
            // original changed and defaults; each icon function passes its own trailing number, 17
            // here.
            scope.updateScope(new IconDispatcher(finalModifier, finalDescription, tint, changed, defaults, 17));
        }
    }

    /**
     * Renders the filled icon's primary preview content inside LiskovTheme; it has no parameters
     * of its own, so it needs no dirty mask.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadFilledIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(445495760);
        // A changed of 0 lets the composer skip, and bit 0 is the force flag.
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(445495760, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadFilledIconPrimaryPreview (Download.kt:104)");
            }
            // The content is a shared lambda from ComposableSingletonsDownloadKt, cast to
            // Function2 for LiskovTheme.
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsDownloadKt.filledPrimaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Only changed and the preview's own number go to the dispatcher, since there are no
            // arguments to keep.
            scope.updateScope(new PreviewDispatcher(changed, 17));
        }
    }

    /**
     * Follows the same flow as the primary preview, showing the filled icon's secondary preview
     * content instead.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadFilledIconSecondaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(927329794);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(927329794, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadFilledIconSecondaryPreview (Download.kt:118)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsDownloadKt.filledSecondaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Each preview passes a different number, 15 here; the five previews use the numbers
            // 15 to 19.
            scope.updateScope(new PreviewDispatcher(changed, 15));
        }
    }

    /**
     * Draws the download-retry drawable with the same masks, defaults and skip logic as
     * DownloadFilledIcon_FNF3uiM; only the group key, the drawable and dispatcher number 18
     * differ.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadRetryOutlinedIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(1530133121);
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
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        rm.t finalModifier;
        // A changed description alone forces drawing. With modifier same (2), description
        // different (32) and tint same (128), dirty is 162, and 162 & 0x93 = 130, which is not
        // 146.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((ym.u) restartComposer.consume(km.j5_2.a)).a;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1530133121, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadRetryOutlinedIcon (Download.kt:64)");
            }
            km.y7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_download_retry, restartComposer, 6), finalDescription, finalModifier, tint,
                    restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconDispatcher(finalModifier, finalDescription, tint, changed, defaults, 18));
        }
    }

    /**
     * Shows the retry icon's secondary preview content inside LiskovTheme; this class has no
     * primary preview for that icon.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadRetryOutlinedIconSecondaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1527908058);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1527908058, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadRetryOutlinedIconSecondaryPreview (Download.kt:132)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsDownloadKt.retryOutlinedSecondaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 18));
        }
    }

    /**
     * Draws the rounded arrow-circle-down drawable. Apart from the key, the drawable and
     * dispatcher number 19, it matches DownloadFilledIcon_FNF3uiM step for step.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadRoundedIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-2083692156);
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
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        String finalDescription;
        rm.t finalModifier;
        // If the caller passes all three values as different, dirty is 4|32|256 = 292, and 292 &
        // 0x93 = 0, so drawing runs.
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
                finalDescription = contentDescription;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (descriptionDefault != 0) {
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((ym.u) restartComposer.consume(km.j5_2.a)).a;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                } else {
                    finalModifier = modifier;
                    finalDescription = contentDescription;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2083692156, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadRoundedIcon (Download.kt:22)");
            }
            // With all three values different, dirty 292 maps to 32 | 256 | 2048 = 2336 for
            // description, modifier and tint in the callee's slots.
            km.y7_2.Icon_ww6aTOc(un.g.vectorResource(en.g.k, R.drawable.ic_arrow_circle_down_rounded, restartComposer, 6), finalDescription,
                    finalModifier, tint, restartComposer, dirty & 0x70 | dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            finalModifier = modifier;
            finalDescription = contentDescription;
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new IconDispatcher(finalModifier, finalDescription, tint, changed, defaults, 19));
        }
    }

    /**
     * Shows the rounded icon's primary preview content inside LiskovTheme and passes number 16 to
     * its dispatcher.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadRoundedIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-2038209455);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2038209455, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadRoundedIconPrimaryPreview (Download.kt:76)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsDownloadKt.roundedPrimaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 16));
        }
    }

    /**
     * Shows the rounded icon's secondary preview content, following the same flow as the other
     * previews.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadRoundedIconSecondaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(2088434755);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2088434755, changed, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadRoundedIconSecondaryPreview (Download.kt:90)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) ComposableSingletonsDownloadKt.roundedSecondaryPreview, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new PreviewDispatcher(changed, 19));
        }
    }

    /**
     * Draws the stop-download indicator drawable. Unlike the other icons, it replaces a null
     * description, whether omitted or passed, with text from a string resource, so only the
     * modifier is carried as a final value through the branches.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void DownloadStopIndicatorFilledIcon_FNF3uiM(@Nullable rm.t modifier, @Nullable String contentDescription, long tint,
            @Nullable Composer composer, int changed, int defaults) {
        Composer restartComposer = composer.startRestartGroup(-608672826);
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
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= (defaults & 4) == 0 && restartComposer.changed(tint) ? 256 : 128;
        }
        // The description is settled only after the defaults group, so only the modifier needs a
        // value on every branch here.
        rm.t finalModifier;
        if (restartComposer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            restartComposer.startDefaults();
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
                finalModifier = modifier;
            } else {
                if (modifierDefault != 0) {
                    modifier = rm.q_2.a;
                }
                if (descriptionDefault != 0) {
                    // A null here leads to the string-resource lookup further down.
                    contentDescription = null;
                }
                if ((defaults & 4) != 0) {
                    tint = ((ym.u) restartComposer.consume(km.j5_2.a)).a;
                    dirty &= ~0x380;
                    finalModifier = modifier;
                } else {
                    finalModifier = modifier;
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-608672826, dirty, -1,
                        "com.priraro.liskov.core.designsystem.icon.DownloadStopIndicatorFilledIcon (Download.kt:50)");
            }
            en.g vector = un.g.vectorResource(en.g.k, R.drawable.ic_stop_download_indicator, restartComposer, 6);
            // Without a given description, a string resource is used instead
            String finalDescription;
            if (contentDescription == null) {
                // The lookup goes through Helpers.stringResourceInGroup with its own group key, so
                // it occupies a group separate from the other branch's group.
                finalDescription = Helpers.stringResourceInGroup(restartComposer, -819023559, R.string.icon_bookmark_rounded, restartComposer, 0);
            } else {
                // An empty replace group under a different key gives the non-null branch a group
                // of its own, so switching between a null and a non-null description swaps one
                // group for the other.
                restartComposer.startReplaceGroup(-819024241);
                restartComposer.endReplaceGroup();
                finalDescription = contentDescription;
            }
            // The description's bits (0x70) are left out because the string passed on may be
            // resource text rather than the argument, so the callee treats it as unknown. Modifier
            // and tint are remapped as in the other icons.
            km.y7_2.Icon_ww6aTOc(vector, finalDescription, finalModifier, tint, restartComposer, dirty << 6 & 0x380 | dirty << 3 & 0x1c00, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            finalModifier = modifier;
        }
        // The dispatcher gets contentDescription, which is null when it was omitted or passed as
        // null, rather than the resource text chosen above.
        String finalDescription = contentDescription;
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Dispatcher number 20 is used here; the four icon functions use the numbers 17 to 20.
            scope.updateScope(new IconDispatcher(finalModifier, finalDescription, tint, changed, defaults, 20));
        }
    }
}
