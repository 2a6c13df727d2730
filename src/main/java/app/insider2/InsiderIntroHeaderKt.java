/*
 * Builds a Compose header: an outer box holds a semicircle background and then a column with a
 * padded box of thin highlight-coloured lines around a centred block of logos and intro text,
 * followed by a spacer or two more lines chosen by the window width class. InsiderIntroHeader owns
 * two remembered float states, both starting at 0, and hands them to a global-positioning
 * callback. It reads them during composition and passes them as the scale of SemiCircleBackground
 * and of each Line, so a change to either state reruns those calls. Line and SemiCircleBackground
 * keep their canvas draw objects in the composer and rebuild them only when the colour or a
 * parameter flagged as changed differs. Each composable hands the composer a restart lambda with
 * its captured arguments, when the composer returns a scope, so it can be rerun on its own.
 */
package app.insider2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.x_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.FloatState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import app.ui.liskov.LiskovTextKt;

import designsystem.icon.PreviewInvoker;

import draw.ClipModifiers;

import app.animation.CanvasDrawer;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import measure.MeasurePolicy;
import measure.ModifierExt;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;
import node.NodeSetter;

import org.jetbrains.annotations.Nullable;

import app.store2.PainterResources;
import androidx.compose.ui.res.StringResources_androidKt;

import restart.ModifierRestartLambda;

import shape.Shapes;

import app.brush.RubricActions;

import androidx.compose.ui.text.AnnotatedString;

import app.theme.Dimens;
import app.theme.LiskovThemeKt;
import app.theme.ThemeAccessor;
import app.theme.ThemeModifier;
import app.theme.TypographyTheme;

import app.typography.Tier1Two;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import updater.NodeUpdates;

import util.AppendUtil;

import video.VideoHomeLambda;

import window.WindowSizeClasses;

public abstract class InsiderIntroHeaderKt {
    /**
     * Lays out a centre-aligned column holding a row of two logos and an intro text block; the
     * logo in the row depends on sizeClass, and modifier may be omitted through bit 2 of $default.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6173, key = -1180764709, startOffset = 4181)
    private static final void InsiderIntroContent_G2aJUZY(int $sizeClass, Modifier modifier, Composer $composer, int $changed, int $default) {
        // Everything from here to endRestartGroup belongs to this restart group, so any path out
        // of the method must still reach endRestartGroup to keep the composer balanced.
        Composer $composer2 = $composer.startRestartGroup(-1180764709);
        int $dirty;
        // $dirty packs two bits per parameter; for sizeClass the mask is 6, and when the caller
        // left both bits clear the composer is asked, recording 4 for changed and 2 for unchanged.
        if (($changed & 6) == 0) {
            $dirty = $changed | ($composer2.changed($sizeClass) ? 4 : 2);
        } else {
            $dirty = $changed;
        }
        // When modifier is omitted, 48 is OR'ed in so it never counts as changed, and
        // Modifier.Companion is substituted inside the body.
        int modifierDefault = $default & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // Mask 19 keeps the low bit and the two unchanged bits (2 and 16); only the value 18 lets
        // the composer skip. Example: sizeClass goes from 0 to 1 with modifier omitted, so $dirty
        // holds 4 and 48, and & 19 gives 16, which is not 18, so the body runs.
        if ($composer2.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1180764709, $dirty, -1, "com.priraro.liskov.feature.video.insider.InsiderIntroContent (InsiderIntroHeader.kt:109)");
            }
            Set sizeClasses = WindowSizeClasses.ALL;
            // Width class 0 gets the small logo; any other value, including ones outside the
            // expected classes, gets the full logo.
            int logoRes = $sizeClass == 0 ? R.drawable.logo_insider_small : R.drawable.logo_insider;
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.CenterHorizontally, $composer2, 48);
            // The composite key hash, folded to an int, is stored on the node below through
            // SetCompositeKeyHash.
            int $changed2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier4 = a4_2.H($composer2, modifier2);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
            // Emitting a node needs an applier, so invalidApplier is called before anything is
            // created when none is present.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On the first composition a new node is created from the shared Constructor factory;
            // on later passes the existing node is reused and the setters below update it in
            // place.
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            // Setter order: measure policy, composition locals and key hash first, then node
            // reconciliation, and the modifier last.
            Composer nodeComposer = Updater.constructor_impl($composer2);
            NodeSetter setModifier2 = ComposeNodeSetters.SetMeasurePolicy;
            Updater.set_impl_2(nodeComposer, measurePolicy, setModifier2);
            NodeSetter setModifier3 = ComposeNodeSetters.SetCompositionLocalMap;
            Updater.set_impl_2(nodeComposer, localMap, setModifier3);
            NodeSetter setModifier4 = ComposeNodeSetters.SetCompositeKeyHash;
            Updater.set_impl_2(nodeComposer, $changed2, setModifier4);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileNode);
            NodeSetter setModifier5 = ComposeNodeSetters.SetModifier;
            Updater.set_impl_2(nodeComposer, modifier4, setModifier5);
            // The row fills the full width (fraction 1.0), and the theme's large spacing is passed
            // as the second padding value.
            Modifier modifier5 = PaddingKt.d(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.large(), 0.0f, 0.0f, 13);
            MeasurePolicy measurePolicy2 = RowKt.rowMeasurePolicy(x_2.f, Alignment.CenterVertically, $composer2, 54);
            int $changed3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier6 = a4_2.H($composer2, modifier5);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            // The row node gets the same setters as the column, applied through NodeUpdates, and
            // reuses the column's factory and setter references.
            Composer nodeComposer2 = NodeUpdates.constructNode($composer2, measurePolicy2, setModifier2, localMap2, setModifier3);
            NodeUpdates.updateKeyHash($changed3, nodeComposer2, setModifier4, nodeComposer2, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(nodeComposer2, modifier6, setModifier5);
            // The first logo has no content description and is sized to the theme's logoSize, then
            // clipped to a circle.
            ImageKt.Image(PainterResources.painterResource(R.drawable.logo_economist, $composer2, 0), null, ClipModifiers.clip(SizeKt.size_3ABfNKs(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.logoSize()), Shapes.CircleShape), null, null, 0.0f, null, $composer2, 56, 120);
            // The second logo is the one chosen by sizeClass and carries the content description
            // "InsiderLogo"; Dimens.medium is its first padding value.
            ImageKt.Image(PainterResources.painterResource(logoRes, $composer2, 0), "InsiderLogo", PaddingKt.c(Modifier.Companion, Dimens.medium, 0.0f, 2), null, null, 0.0f, null, $composer2, 56, 120);
            // Closing the row here makes the text below a sibling of the row inside the column,
            // not a third item in the row.
            $composer2.endNode();
            Modifier modifier7 = SizeKt.f(Modifier.Companion, 0.0f, ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.introHeight, 1);
            // The text block takes the theme's introHeight; gutter goes in as the first and third
            // padding values and Dimens.large as the second.
            Modifier modifier8 = PaddingKt.d(modifier7, ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.gutter, Dimens.large, ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.gutter, 0.0f, 8);
            // The intro string is wrapped in an AnnotatedString and drawn in the primary serif
            // regular style with the palette's textPrimary colour; a new RubricActions(3) is built
            // on every run of this body.
            LiskovTextKt.LiskovText_SEr8JhQ(new AnnotatedString(StringResources_androidKt.stringResource(R.string.text_insider_hub_intro, $composer2, 0)), Tier1Two.DEFAULT, modifier8, TypographyTheme.INSTANCE.getPrimarySerifLf($composer2, 0).regular, ThemeAccessor.INSTANCE.getColors($composer2, 0).palette.textPrimary, null, null, null, 0L, null, new RubricActions(3), 0, false, 0, 0, null, null, null, null, $composer2, 0, 0, 523232);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // The restart lambda captures the caller's original $changed instead of $dirty, plus
        // modifier2, which is Modifier.Companion when the caller omitted it.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ScreenComposableLambda($sizeClass, $changed, $default, 0, modifier2));
        }
    }

    /**
     * Public entry point whose only parameter is modifier, marked as omitted by bit 1 of $default;
     * the positioning callback is attached to that modifier on the outer box.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 4159, key = 1213372572, startOffset = 2197)
    public static final void InsiderIntroHeader(@Nullable Modifier modifier, @Nullable Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.startRestartGroup(1213372572);
        int $dirty = $changed;
        int modifierDefault = $default & 1;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 6;
        } else if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(modifier) ? 4 : 2;
        }
        // With one parameter, mask 3 covers the low bit and the unchanged bit 2, so the composer
        // may skip only when the value is exactly 2.
        if ($composer2.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            if (modifierDefault != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1213372572, $dirty, -1, "com.priraro.liskov.feature.video.insider.InsiderIntroHeader (InsiderIntroHeader.kt:46)");
            }
            // Two float states are each created once at 0 and kept in the slot table across
            // recompositions; they are read in a fixed order, so the first slot is lineStartWidth
            // and the second is lineEndWidth.
            Object remembered = $composer2.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (remembered == companion.getEmpty()) {
                remembered = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
                $composer2.updateRememberedValue(remembered);
            }
            FloatState lineStartWidth = (MutableFloatState) remembered;
            Object remembered2 = $composer2.rememberedValue();
            if (remembered2 == companion.getEmpty()) {
                remembered2 = PrimitiveSnapshotStateKt.mutableFloatStateOf(0.0f);
                $composer2.updateRememberedValue(remembered2);
            }
            FloatState lineEndWidth = (MutableFloatState) remembered2;
            // The width class comes from LocalConfiguration through the theme's windowSize;
            // consuming the local ties this scope to configuration changes.
            int sizeClass = LiskovThemeKt.windowSize($composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).widthClass;
            // The positioning callback is remembered once with both states and never rebuilt, so
            // it keeps referring to the same two state objects, which are themselves remembered
            // once.
            Object remembered3 = $composer2.rememberedValue();
            if (remembered3 == companion.getEmpty()) {
                remembered3 = new VideoHomeLambda(14, lineStartWidth, lineEndWidth);
                $composer2.updateRememberedValue(remembered3);
            }
            // The callback is attached to the caller's modifier, so the outer box is the node
            // whose position it receives.
            Modifier modifier4 = ModifierExt.onGloballyPositioned(modifier2, (Function1) remembered3);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.TopStart, false);
            int $changed3 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier5 = a4_2.H($composer2, modifier4);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer2);
            NodeSetter setModifier = ComposeNodeSetters.SetMeasurePolicy;
            Updater.set_impl_2(nodeComposer, measurePolicy, setModifier);
            NodeSetter setModifier2 = ComposeNodeSetters.SetCompositionLocalMap;
            Updater.set_impl_2(nodeComposer, localMap, setModifier2);
            NodeSetter setModifier3 = ComposeNodeSetters.SetCompositeKeyHash;
            Updater.set_impl_2(nodeComposer, $changed3, setModifier3);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileNode);
            NodeSetter setModifier4 = ComposeNodeSetters.SetModifier;
            Updater.set_impl_2(nodeComposer, modifier5, setModifier4);
            // Reading the state during composition subscribes this scope, so a new value reruns
            // this body and passes the new value to the background.
            float startWidth = lineStartWidth.getFloatValue();
            // $default 4 leaves strokeWidth at its default, the theme's lineThickness;
            // horizontalMargin is the first padding value.
            SemiCircleBackground_6a0pyJM(startWidth, PaddingKt.c(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen($composer2, 0).layout.horizontalMargin(), 0.0f, 2), 0.0f, $composer2, 0, 4);
            // A start-aligned column holds the content box and then the width-class branch.
            MeasurePolicy measurePolicy2 = ColumnKt.columnMeasurePolicy(x_2.d, Alignment.Start, $composer2, 0);
            int $changed4 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap2 = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier6 = a4_2.H($composer2, Modifier.Companion);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer2 = NodeUpdates.constructNode($composer2, measurePolicy2, setModifier, localMap2, setModifier2);
            NodeUpdates.updateKeyHash($changed4, nodeComposer2, setModifier3, nodeComposer2, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(nodeComposer2, modifier6, setModifier4);
            // The content box gets the same horizontalMargin as the background, so the two stay
            // level with each other.
            Modifier modifier7 = PaddingKt.c(Modifier.Companion, ThemeAccessor.INSTANCE.getDimen($composer2, 0).layout.horizontalMargin(), 0.0f, 2);
            MeasurePolicy measurePolicy3 = BoxKt.c(Alignment.TopStart, false);
            int $changed5 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap3 = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier8 = a4_2.H($composer2, modifier7);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer3 = NodeUpdates.constructNode($composer2, measurePolicy3, setModifier, localMap3, setModifier2);
            NodeUpdates.updateKeyHash($changed5, nodeComposer3, setModifier3, nodeComposer3, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(nodeComposer3, modifier8, setModifier4);
            // Both box lines pass $default 12, so lineHeight becomes lineThickness and isDashed
            // becomes true, which fixes each canvas's width to lineThickness. Both take
            // lineStartWidth as scale; one is aligned TopStart and the other TopEnd, with the
            // content emitted between them.
            Line_942rkJo(lineStartWidth.getFloatValue(), BoxScopeInstance.a.align(Modifier.Companion, Alignment.TopStart), 0.0f, false, $composer2, 0, 12);
            // The content gets sizeClass, and its modifier is omitted through $default 2.
            InsiderIntroContent_G2aJUZY(sizeClass, null, $composer2, 0, 2);
            Line_942rkJo(lineStartWidth.getFloatValue(), BoxScopeInstance.a.align(Modifier.Companion, Alignment.TopEnd), 0.0f, false, $composer2, 0, 12);
            $composer2.endNode();
            Set sizeClasses = WindowSizeClasses.ALL;
            // Width class 0 shows a spacer padded by Dimens.small in place of the two lower lines;
            // separate replace-group keys keep each branch's slots apart when the class flips.
            if (sizeClass == 0) {
                $composer2.startReplaceGroup(-583611550);
                SpacerKt.Spacer(PaddingKt.c(Modifier.Companion, 0.0f, Dimens.small, 1), $composer2, 0);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-584053021);
                // $changed 3072 marks isDashed as known, so false is used without asking the
                // composer, and $default 4 leaves only lineHeight to its default. With isDashed
                // false, the canvas height is fixed to lineThickness and the scale comes from
                // lineEndWidth.
                Line_942rkJo(lineEndWidth.getFloatValue(), PaddingKt.d(Modifier.Companion, 0.0f, Dimens.medium, 0.0f, Dimens.extraSmall, 5), 0.0f, false, $composer2, 3072, 4);
                // Same line without a modifier: $default 6 adds bit 2 so Modifier.Companion is
                // used.
                Line_942rkJo(lineEndWidth.getFloatValue(), null, 0.0f, false, $composer2, 3072, 6);
                $composer2.endReplaceGroup();
            }
            if (AppendUtil.finishAndCheckTrace($composer2)) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        // The restart goes through ModifierRestartLambda with the resolved modifier and the
        // caller's original flags.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ModifierRestartLambda(modifier2, $changed, $default, 10));
        }
    }

    /**
     * Preview that renders LiskovTheme with the INSIDER theme modifier and PreviewLambdaSupplier
     * as its content; the body always runs when i has any bit set, and otherwise the composer
     * decides.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8203, key = -475291367, startOffset = 8076)
    public static final void InsiderIntroHeaderPreview(@Nullable Composer composer, int i) {
        Composer composer2 = composer.startRestartGroup(-475291367);
        if (composer2.shouldExecute(i != 0, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-475291367, i, -1, "com.priraro.liskov.feature.video.insider.InsiderIntroHeaderPreview (InsiderIntroHeader.kt:226)");
            }
            LiskovThemeKt.LiskovTheme(false, null, ThemeModifier.INSIDER, (Function2) PreviewLambdaSupplier.INSTANCE, composer2, 3456, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new PreviewInvoker(i, 26));
        }
    }

    /**
     * Draws one highlight-coloured canvas inside a box. With isDashed true the canvas width is
     * fixed to lineHeight and the draw object gets mode 0; with false its height is fixed and it
     * gets mode 1. lineHeight defaults to the theme's lineThickness and isDashed to true.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8024, key = 1879247075, startOffset = 6928)
    public static final void Line_942rkJo(float scale, @Nullable Modifier modifier, float lineHeight, boolean isDashed, @Nullable Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.startRestartGroup(1879247075);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(scale) ? 4 : 2;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // lineHeight's bits sit under 384, with 256 for changed and 128 otherwise; a defaulted
        // lineHeight (bit 4 of $default) always records 128, because the composer is not asked
        // about it.
        if (($changed & 384) == 0) {
            $dirty |= (($default & 4) == 0 && $composer2.changed(lineHeight)) ? 256 : 128;
        }
        int isDashedDefault = $default & 8;
        if (isDashedDefault != 0) {
            $dirty |= 3072;
        } else if (($changed & 3072) == 0) {
            $dirty |= $composer2.changed(isDashed) ? 2048 : 1024;
        }
        // Mask 1171 is 1024+128+16+2+1, the unchanged bit of each of the four parameters plus the
        // low bit; only 1170 lets the composer skip.
        if ($composer2.shouldExecute(($dirty & 1171) != 1170, $dirty & 1)) {
            $composer2.startDefaults();
            // On a restart with the low bit set and defaults still valid, the default expressions
            // are skipped and the previous values stay in place.
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    // -897 is ~896 and clears lineHeight's three flag bits (128, 256, 512),
                    // because its value came from the default and not from the caller.
                    $dirty &= -897;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (($default & 4) != 0) {
                    lineHeight = ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.lineThickness;
                    $dirty &= -897;
                }
                // An omitted isDashed means the vertical, width-limited form.
                if (isDashedDefault != 0) {
                    isDashed = true;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1879247075, $dirty, -1, "com.priraro.liskov.feature.video.insider.Line (InsiderIntroHeader.kt:190)");
            }
            // The highlight colour is read on every run, so a theme change reaches the draw object
            // through the invalidation check below.
            long color = ThemeAccessor.INSTANCE.getColors($composer2, 0).palette.highlight;
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.TopStart, false);
            int $changed2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier3 = a4_2.H($composer2, modifier2);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer2);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, $changed2, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(nodeComposer, modifier3, ComposeNodeSetters.SetModifier);
            if (isDashed) {
                $composer2.startReplaceGroup(1233734360);
                Modifier modifier4 = SizeKt.width_3ABfNKs(Modifier.Companion, lineHeight);
                // The draw object is rebuilt when the colour changed or when scale's flags (mask
                // 14) equal 4; lineHeight is not a key because it only sizes the canvas. Example:
                // scale goes from 0 to 0.5, flags give 4, and a new CanvasDrawAction(color, 0.5,
                // 0) replaces the cached one.
                boolean invalid = $composer2.changed(color) | ($dirty & 14) == 4;
                Object drawAction = $composer2.rememberedValue();
                if (invalid || drawAction == Composer.Companion.getEmpty()) {
                    drawAction = new CanvasDrawAction(color, scale, 0);
                    $composer2.updateRememberedValue(drawAction);
                }
                CanvasKt.Canvas(modifier4, (Function1) drawAction, $composer2, 0);
                $composer2.endReplaceGroup();
            } else {
                // This branch mirrors the one above, with the canvas height fixed to lineHeight
                // and mode 1 passed to the draw object.
                $composer2.startReplaceGroup(1234122356);
                Modifier modifier5 = SizeKt.height_3ABfNKs(Modifier.Companion, lineHeight);
                boolean invalid2 = $composer2.changed(color) | ($dirty & 14) == 4;
                Object drawAction2 = $composer2.rememberedValue();
                if (invalid2 || drawAction2 == Composer.Companion.getEmpty()) {
                    drawAction2 = new CanvasDrawAction(color, scale, 1);
                    $composer2.updateRememberedValue(drawAction2);
                }
                CanvasKt.Canvas(modifier5, (Function1) drawAction2, $composer2, 0);
                $composer2.endReplaceGroup();
            }
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The lambda captures the values after defaults were resolved, together with the
            // caller's original flags.
            endRestartGroup.updateScope(new LineComposableLambda(scale, modifier2, lineHeight, isDashed, $changed, $default));
        }
    }

    /**
     * Fills a box, whose height is set from its minimum intrinsic height, with a full-width,
     * full-height canvas drawn by a CanvasDrawer built from scale, the highlight colour and
     * strokeWidth (theme lineThickness when omitted); the drawer is kept and rebuilt only when one
     * of those inputs is flagged as changed.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6914, key = 1137659143, startOffset = 6187)
    public static final void SemiCircleBackground_6a0pyJM(float scale, @Nullable Modifier modifier, float strokeWidth, @Nullable Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.startRestartGroup(1137659143);
        int $dirty = $changed;
        if (($changed & 6) == 0) {
            $dirty |= $composer2.changed(scale) ? 4 : 2;
        }
        int modifierDefault = $default & 2;
        Modifier modifier2 = modifier;
        if (modifierDefault != 0) {
            $dirty |= 48;
        } else if (($changed & 48) == 0) {
            $dirty |= $composer2.changed(modifier) ? 32 : 16;
        }
        // strokeWidth uses bits 128 and 256 like lineHeight in Line; when bit 4 of $default is
        // set, the composer is not asked and 128 is recorded.
        if (($changed & 384) == 0) {
            $dirty |= (($default & 4) == 0 && $composer2.changed(strokeWidth)) ? 256 : 128;
        }
        // Mask 147 is 128+16+2+1 across the three parameters; skipping needs exactly 146.
        if ($composer2.shouldExecute(($dirty & 147) != 146, $dirty & 1)) {
            $composer2.startDefaults();
            if (($changed & 1) != 0 && !$composer2.getDefaultsInvalid()) {
                $composer2.skipToGroupEnd();
                if (($default & 4) != 0) {
                    $dirty &= -897;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = Modifier.Companion;
                }
                if (($default & 4) != 0) {
                    // As in Line, the default value replaces the caller's value, and ~896 clears
                    // its flag bits.
                    strokeWidth = ThemeAccessor.INSTANCE.getDimen($composer2, 0).spacing.lineThickness;
                    $dirty &= -897;
                }
            }
            $composer2.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1137659143, $dirty, -1, "com.priraro.liskov.feature.video.insider.SemiCircleBackground (InsiderIntroHeader.kt:161)");
            }
            long color = ThemeAccessor.INSTANCE.getColors($composer2, 0).palette.highlight;
            // The box height comes from its minimum intrinsic height, and the canvas below fills
            // that height and the full width.
            Modifier modifier3 = IntrinsicKt.height(modifier2, IntrinsicSize.Min);
            MeasurePolicy measurePolicy = BoxKt.c(Alignment.TopStart, false);
            int $changed2 = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer2, 0));
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            Modifier modifier4 = a4_2.H($composer2, modifier3);
            ComposeNodes.Companion.getClass();
            ComposeNodeFactory constructor = ComposeNodeSetters.Constructor;
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(constructor);
            } else {
                $composer2.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl($composer2);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, localMap, ComposeNodeSetters.SetCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, $changed2, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.ReconcileNode);
            Updater.set_impl_2(nodeComposer, modifier4, ComposeNodeSetters.SetModifier);
            Modifier modifier5 = SizeKt.fillMaxHeight(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.0f);
            // strokeWidth counts as changed only on uncertain or changed flags. Example: flags 128
            // give 128^384 = 256, which is not above 256, and 128 & 384 is not 256, so it is not a
            // key; flags 0 give 384, so the composer is asked; flags 256 invalidate directly.
            boolean invalid = ($dirty & 14) == 4 | $composer2.changed(color)
                    | ((($dirty & 896) ^ 384) > 256 && $composer2.changed(strokeWidth) || ($dirty & 384) == 256);
            Object drawer = $composer2.rememberedValue();
            if (invalid || drawer == Composer.Companion.getEmpty()) {
                drawer = new CanvasDrawer(scale, color, strokeWidth, 1);
                $composer2.updateRememberedValue(drawer);
            }
            CanvasKt.Canvas(modifier5, (Function1) drawer, $composer2, 6);
            $composer2.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved modifier and strokeWidth with the caller's
            // original flags.
            endRestartGroup.updateScope(new ShapeComposableLambda(scale, modifier2, strokeWidth, $changed, $default));
        }
    }

    /**
     * Re-enters InsiderIntroContent with the low flag bit forced on through updateChangedFlags;
     * shouldExecute receives that bit as its second argument. It returns Unit so it can be used as
     * a function result.
     */
    public static Unit restartInsiderIntroContent(int $sizeClass, Modifier modifier, Composer composer, int $changed, int $default) {
        InsiderIntroContent_G2aJUZY($sizeClass, modifier, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
        return Unit.INSTANCE;
    }
}
