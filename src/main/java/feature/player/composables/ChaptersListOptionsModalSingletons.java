/*
 * Builds a preview of the chapters options modal from one shared composable lambda and three
 * nested composable bodies. The outer body makes eight sample chapters and passes them to a
 * Surface through a remembered content lambda. The middle body lays out a full-size box with the
 * theme's surface color and puts a full-width Surface at its bottom center. The innermost body
 * remembers two callbacks and calls ChaptersListOptionsModalContent with the title "Chapters". The
 * public invoke methods forward to these private bodies, and each body may skip, wraps its work in
 * trace calls while tracing is on, and returns Unit.
 */
package feature.player.composables;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.event.Chapter;
import app.lambdas2.SurfaceComponents;
import app.lambdas2.ThemeAccessor;
import app.paywall.upgrade.ListContentLambda;
import app.ui.downloads.IndexedFunction2;
import app.ui.expandable.MultiCaseFunction;
import app.coroutines10.MultiCaseAction;

import com.google.android.gms.internal.measurement.ComposeInterop;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import modifier.AlignmentValue;
import modifier.Alignments;
import androidx.compose.ui.Modifier;
import modifier.UiModifier;

import measure.MeasurePolicy;

import node.ComposeNodeSetters;
import node.NodeFactory;

import graphics.EditQueueCheckboxKt;

public abstract class ChaptersListOptionsModalSingletons {
    /**
     * Created once when the class loads and not tracked for changes; the key -1041765721 is the
     * same one the outer preview body passes to its trace call.
     */
    public static final ComposableLambda chaptersListPreview = ComposableLambdaKt.composableLambdaInstance(-1041765721, false, new IndexedFunction2(11));

    // Entry points used by the lambda classes for each nested composable level.
    public static Unit invokeModalContent(List list, Composer composer, int changed) {
        return lambda__1041765721$lambda$0$0$0$0(list, composer, changed);
    }

    public static Unit invokeSurfaceContent(List list, Composer composer, int changed) {
        return lambda__1041765721$lambda$0$0(list, composer, changed);
    }

    public static Unit invokePreview(Composer composer, int changed) {
        return lambda__1041765721$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14189, key = -1041765721, startOffset = 12870)
    private static final Unit lambda__1041765721$lambda$0(Composer $composer, int $changed) {
        Unit unit;
        // The composer may skip only when the low two bits of $changed equal 2: with $changed = 2
        // the first argument is false and the composer can jump to the group end, while with
        // $changed = 0 or 1 it is true and the body runs.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // Tracing is optional, so the matching traceEventEnd below runs only under the
                // same check.
                ComposerKt.traceEventStart(-1041765721, $changed, -1, "com.priraro.liskov.feature.player.composables.ComposableSingletons$ChaptersListOptionsModalKt.lambda$-1041765721.<anonymous> (ChaptersListOptionsModal.kt:341)");
            }
            // Eight fixed chapters; the second value climbs from 0 to 1045 in alternating steps of
            // 145 and 155, and the fourth and fifth entries share a title, so the list holds
            // duplicate titles.
            List items = CollectionsKt.listOf(new Chapter("Re-entry into the world stage", 0, 12, false, false), new Chapter("Trade & tariffs reloaded", 145, 12, false, false), new Chapter("Chapter title", 300, 12, false, false), new Chapter("Energy independence and climate pushback", 445, 12, false, false), new Chapter("Energy independence and climate pushback", 600, 12, false, false), new Chapter("Social policy shifts: health, education & families", 745, 12, false, false), new Chapter("Foreign policy flashpoints: allies, adversaries & diplomacy", 900, 12, false, false), new Chapter("Defence, cyber & the space agenda", 1045, 12, false, false));
            // The content lambda is remembered under key 421748204, the same key the
            // surface-content body traces, so recomposition reuses it and it keeps the items list.
            SurfaceComponents.Surface_T9BRK9s(null, null, 0L, 0L, 0.0F, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(421748204, true, new ListContentLambda(items, 5), $composer, 54), $composer, 12582912, 127);
            if (ComposerKt.isTraceInProgress()) {
                unit = Unit.INSTANCE;
                ComposerKt.traceEventEnd();
            } else {
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14183, key = 421748204, startOffset = 13498)
    private static final Unit lambda__1041765721$lambda$0$0(List $items, Composer $composer, int $changed) {
        Unit unit;
        Composer $composer2;
        int $changed2 = $changed;
        // Same skip rule as the outer body, read from the copy of the flags.
        if (!$composer.shouldExecute(($changed2 & 3) != 2, $changed2 & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(421748204, $changed2, -1, "com.priraro.liskov.feature.player.composables.ComposableSingletons$ChaptersListOptionsModalKt.lambda$-1041765721.<anonymous>.<anonymous> (ChaptersListOptionsModal.kt:353)");
            }
            List list = $items;
            Modifier.Companion companion = Modifier.Companion;
            // The box fills all available space, paints the theme's surface color and clips to the
            // shared shape taken from EditQueueCheckboxKt.
            UiModifier boxModifier = BackgroundKt.background_bw27NRU(SizeKt.fillMaxSize(companion, 1.0F), ThemeAccessor.INSTANCE.getColorScheme($composer, 0).surface, EditQueueCheckboxKt.shape);
            // Children align to the top start, and false keeps the box's minimum constraints from
            // being passed down to them.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.TopStart, false);
            // The long composite key hash is folded to an int because the node setter stores an
            // int.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            UiModifier materializedModifier = ComposeInterop.materializeModifier($composer, boxModifier);
            NodeFactory nodeFactory = ComposeNodeSetters.nodeFactory;
            // A composer without an applier cannot emit layout nodes, so this reports an invalid
            // applier before any node work starts.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer.startReusableNode();
            // On the first composition a new layout node is created; on later passes the existing
            // node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            // Measure policy, composition locals, key hash and modifier are written onto the node
            // in this order, with reconcile running before the modifier is set.
            $composer2 = Updater.constructor_impl($composer);
            Updater.set_impl_2($composer2, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2($composer2, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.set_impl_2($composer2, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl($composer2, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2($composer2, materializedModifier, ComposeNodeSetters.setModifier);
            UiModifier surfaceModifier = SizeKt.fillMaxWidth(companion, 1.0F);
            AlignmentValue bottomCenter = Alignments.BottomCenter;
            // The inner Surface spans the full width and sits at the box's bottom center through
            // the box scope's align; its content is remembered under key 936421517, the key the
            // innermost body traces.
            SurfaceComponents.Surface_T9BRK9s(BoxScopeInstance.INSTANCE.align(surfaceModifier, bottomCenter), null, 0L, 0L, 2, 0.0F, null, ComposableLambdaKt.rememberComposableLambda(936421517, true, new ListContentLambda(list, 4), $composer, 54), $composer, 12607488, 110);
            // Closes the node opened by startReusableNode; leaving it out would leave the node
            // open for the rest of the composition.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                unit = Unit.INSTANCE;
                ComposerKt.traceEventEnd();
            } else {
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 14159, key = 936421517, startOffset = 13892)
    private static final Unit lambda__1041765721$lambda$0$0$0$0(List $items, Composer $composer, int $changed) {
        Unit unit;
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.INSTANCE;
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(936421517, $changed, -1, "com.priraro.liskov.feature.player.composables.ComposableSingletons$ChaptersListOptionsModalKt.lambda$-1041765721.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChaptersListOptionsModal.kt:364)");
            }
            // On the first composition the slot holds the Empty marker, so the callback is created
            // and stored; later recompositions get the same instance back.
            Object it$iv = $composer.rememberedValue();
            if (it$iv == Composer.Companion.getEmpty()) {
                it$iv = new MultiCaseFunction(25);
                $composer.updateRememberedValue(it$iv);
            }
            Function1 onChapterSelected = (Function1) it$iv;
            // The second callback is remembered the same way, so both arguments keep a stable
            // identity from one recomposition to the next.
            Object it$iv2 = $composer.rememberedValue();
            if (it$iv2 == Composer.Companion.getEmpty()) {
                it$iv2 = new MultiCaseAction(11);
                $composer.updateRememberedValue(it$iv2);
            }
            // The default mask 24 sets bits 3 and 4 (8 + 16), which mark the two null arguments in
            // positions 3 and 4 as defaulted.
            ChaptersListOptionsModalKt.ChaptersListOptionsModalContent("Chapters", $items, onChapterSelected, null, null, (Function0) it$iv2, $composer, 196998, 24);
            if (ComposerKt.isTraceInProgress()) {
                unit = Unit.INSTANCE;
                ComposerKt.traceEventEnd();
            } else {
                unit = Unit.INSTANCE;
            }
            return unit;
        }
    }
}
