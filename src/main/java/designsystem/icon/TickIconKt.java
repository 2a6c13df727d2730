/*
 * Draws a tick icon in one of several drawable styles, tagged for tests and given a semantics
 * block. Six previews each wrap a different tick lambda in the app theme. TickIcon_T042LqI
 * computes change flags for its five arguments, skips when none changed, and resolves defaults. It
 * then picks the drawable from the icon type, builds the modifier chain and hands everything to
 * the shared Icon composable. Each function ends by registering a replay of itself with the
 * caller's original flags, so Compose can restart it alone.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.platform.TestTagKt;

import app.lambdas2.IconKt;
import app.lambdas2.LocalContentColor;
import androidx.compose.ui.res.VectorResources_androidKt;
import app.theme.LiskovThemeKt;
import app.ui.compose.ComposeLambdaWrapper;

import com.priraro.lamarr.R;

import graphics.Color;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import org.jetbrains.annotations.Nullable;

import semantics.SemanticsModifiers;

import androidx.compose.ui.graphics.vector.ImageVector;
import vector.ImageVectorCompanion;

public abstract class TickIconKt {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIcon_T042LqI(@Nullable Modifier modifier, @Nullable String contentDescription, long tint,
            @Nullable IconType iconType, @Nullable String testTag, @Nullable Composer composer, int changed,
            int defaultFlags) {
        Composer restartComposer = composer.startRestartGroup(-63243196);
        // The defaultFlags bits mark omitted arguments: 1 is the modifier, 2 the description, 4
        // the tint, 8 the icon type and 16 the test tag. Each argument owns a slot in dirty.
        // Defaulted arguments get 6, 48, 384, 3072 or 24576. Arguments the composer reports as
        // changed get 4, 32, 256, 2048 or 16384, and unchanged ones get 2, 16, 128, 1024 or 8192.
        // Slots the caller already filled are kept.
        int modifierDefault = defaultFlags & 1;
        Modifier modifier2;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifier2 = modifier;
        } else if ((changed & 6) == 0) {
            modifier2 = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifier2 = modifier;
            dirty = changed;
        }
        int descriptionDefault = defaultFlags & 2;
        String description;
        if (descriptionDefault != 0) {
            dirty |= 48;
            description = contentDescription;
        } else if ((changed & 48) == 0) {
            description = contentDescription;
            dirty |= restartComposer.changed(contentDescription) ? 32 : 16;
        } else {
            description = contentDescription;
        }
        if ((changed & 384) == 0) {
            // The tint is compared only when the caller supplied it; a defaulted tint records 128,
            // because it is read from LocalContentColor later.
            dirty |= ((defaultFlags & 4) == 0 && restartComposer.changed(tint)) ? 256 : 128;
        }
        int typeDefault = defaultFlags & 8;
        if (typeDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 3072) == 0) {
            // The icon type is compared by ordinal, with -1 used for null, so the composer stores
            // an int and not the enum.
            dirty |= restartComposer.changed(iconType == null ? -1 : iconType.ordinal()) ? 2048 : 1024;
        }
        int testTagDefault = defaultFlags & 16;
        String tag;
        if (testTagDefault != 0) {
            dirty |= 24576;
            tag = testTag;
        } else if ((changed & 24576) == 0) {
            tag = testTag;
            dirty |= restartComposer.changed(testTag) ? 16384 : 8192;
        } else {
            tag = testTag;
        }
        IconType type;
        // The mask 9363 keeps bit 0 and the low bit of each of the five slots. With every argument
        // unchanged, dirty is 2+16+128+1024+8192 = 9362, so shouldExecute gets false. Defaulted
        // slots such as 3072 mask to the same low bit, 1024, so they also allow a skip.
        if (restartComposer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            restartComposer.startDefaults();
            // On a forced restart with valid defaults, the arguments come back already resolved
            // through the replay lambda. Only the tint slot is cleared, and only when tint is
            // defaulted, since -897 is the complement of 896.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                dirty = (defaultFlags & 4) != 0 ? dirty & -897 : dirty;
                type = iconType;
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                description = descriptionDefault != 0 ? null : description;
                if ((defaultFlags & 4) != 0) {
                    // The defaulted tint comes from LocalContentColor. Its dirty slot is set to 0,
                    // so the flags later passed to Icon carry neither the same nor the changed
                    // value for it.
                    tint = ((Color) restartComposer.consume(LocalContentColor.local)).value;
                    dirty &= -897;
                }
                type = typeDefault != 0 ? IconType.DEFAULT : iconType;
                if (testTagDefault != 0) {
                    // The default test tag is the literal read-tick. This applies only when bit 16
                    // is set, so a tag the caller passes is kept as given.
                    tag = "read-tick";
                }
            }
            restartComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-63243196, dirty, -1, "com.priraro.liskov.core.designsystem.icon.TickIcon (Tick.kt:32)");
            }
            int ordinal = type.ordinal();
            ImageVectorCompanion companion = ImageVector.Companion;
            ImageVector imageVector;
            // The icon type picks the drawable: ordinal 1 is bold, ordinal 3 is the circled tick.
            if (ordinal != 1) {
                if (ordinal != 3) {
                    // Each drawable branch sits in its own replace group with its own key.
                    // Switching the type therefore replaces that group rather than mixing its
                    // slots with another branch.
                    restartComposer.startReplaceGroup(-647153106);
                    imageVector = VectorResources_androidKt.vectorResource(companion, R.drawable.ic_tick_rounded, restartComposer, 6);
                    restartComposer.endReplaceGroup();
                } else {
                    restartComposer.startReplaceGroup(-647158451);
                    imageVector = VectorResources_androidKt.vectorResource(companion, R.drawable.ic_tick_circle, restartComposer, 6);
                    restartComposer.endReplaceGroup();
                }
            } else {
                restartComposer.startReplaceGroup(-647155661);
                imageVector = VectorResources_androidKt.vectorResource(companion, R.drawable.ic_tick_rounded_bold, restartComposer, 6);
                restartComposer.endReplaceGroup();
            }
            // Only LEFT_ALIGNED passes -4 as the first float, and every other type passes 0. That
            // makes this value independent of which drawable was chosen.
            Modifier alignedModifier = androidx.compose.foundation.layout.e3.b(modifier2, type == IconType.LEFT_ALIGNED ? (float) -4 : 0, 0.0f, 2);
            // The semantics lambda is created on the first composition and stored in the slot
            // table, so later recompositions reuse that one instance rather than allocate a new
            // one.
            Object remembered = restartComposer.rememberedValue();
            if (remembered == Composer.Companion.getEmpty()) {
                remembered = new LambdaDispatcher2(3);
                restartComposer.updateRememberedValue(remembered);
            }
            // The description slot stays under 112, and the tint moves left 3 from 896 to 7168 to
            // match Icon's parameter order. The modifier slot is left 0, because Icon receives the
            // newly built chain and not the caller's modifier.
            IconKt.Icon_ww6aTOc(imageVector, description, TestTagKt.testTag(SemanticsModifiers.semantics(alignedModifier, false, (Function1) remembered), tag), tint, restartComposer, dirty & 112 | dirty << 3 & 7168, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
            // When skipping, the arguments are kept as passed, so the replay below gets the same
            // values back.
            type = iconType;
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The replay gets the resolved values but the caller's changed and defaultFlags, so
            // defaults are worked out the same way on restart.
            endRestartGroup.updateScope(new ComposeLambdaWrapper(modifier2, description, tint, type, tag, changed, defaultFlags));
        }
    }

    /**
     * Wraps tickIconBaseLambda in LiskovTheme. It runs whenever changed is non-zero and may skip
     * only at 0, and the other five previews follow the same pattern.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconBasePreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(708184959);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(708184959, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconBasePreview (Tick.kt:91)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconBaseLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // Each preview hands PreviewInvoker its own number: 7 here, and 9, 10, 8, 6 and 11 in
            // the previews that follow. No two previews share one.
            endRestartGroup.updateScope(new PreviewInvoker(changed, 7));
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconBoldPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(858820147);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(858820147, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconBoldPreview (Tick.kt:105)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconBoldLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 9));
        }
    }

    /**
     * Renders tickIconTintedLambda; this method passes no tint of its own, so any colour comes
     * only from what that lambda draws.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconEconomistRedPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(345120880);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(345120880, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconEconomistRedPreview (Tick.kt:122)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconTintedLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 10));
        }
    }

    /**
     * Renders tickIconLeftAlignedLambda with the same theme call, skip test and restart
     * registration as the base preview.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconLeftAlignedPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(942796419);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(942796419, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconLeftAlignedPreview (Tick.kt:138)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconLeftAlignedLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 8));
        }
    }

    /**
     * Renders tickIconPrimaryLambda; only the group key, the lambda and the replay number set it
     * apart from the other previews.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconPrimaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-1094418456);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1094418456, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconPrimaryPreview (Tick.kt:63)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconPrimaryLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 6));
        }
    }

    /**
     * Renders tickIconSecondaryLambda, the last of the six previews, with replay number 11.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public static final void TickIconSecondaryPreview(@Nullable Composer composer, int changed) {
        Composer restartComposer = composer.startRestartGroup(-355000870);
        if (restartComposer.shouldExecute(changed != 0, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-355000870, changed, -1, "com.priraro.liskov.core.designsystem.icon.TickIconSecondaryPreview (Tick.kt:77)");
            }
            LiskovThemeKt.LiskovTheme(false, null, null, (Function2) TickIconComposables.tickIconSecondaryLambda, restartComposer, 3072, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            restartComposer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(changed, 11));
        }
    }
}
