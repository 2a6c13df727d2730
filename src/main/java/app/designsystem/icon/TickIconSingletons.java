/*
 * Builds six tick renderings; each is one Compose node with a box measure policy whose modifier
 * paints the theme's secondary background in a rectangle, and the node holds a single
 * ReadStatusIcons.TickIcon call. Each private render method has two public companions: a static
 * ComposableLambda field whose key equals the one the method passes to traceEventStart, and a
 * forwarding method with the same Composer and int signature. The six render methods run the same
 * node sequence. They differ only in which theme icon colour tints the tick and whether a
 * TextAlignment is passed. Nothing is shared between them beyond the AppTheme singleton and the
 * composer they are given.
 */
package app.designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.ui.graphics.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;

import kotlin.Unit;

// Tick icon variants, each drawn inside a Box on the theme background.
public abstract class TickIconSingletons {
    /**
     * Each field is built once at class load with false as the tracking argument of
     * composableLambdaInstance. Its integer key equals the trace key of the matching render
     * method; for example, 259880647 appears here and in renderTickPrimary. The invoker indices 24
     * to 29 follow the field order.
     */
    public static final ComposableLambda tickPrimaryLambda = ComposableLambdaKt.composableLambdaInstance(259880647, false, new ComposableSingletonInvoker(24));
    public static final ComposableLambda tickSecondaryLambda = ComposableLambdaKt.composableLambdaInstance(-248653575, false, new ComposableSingletonInvoker(25));
    public static final ComposableLambda tickTertiaryLambda = ComposableLambdaKt.composableLambdaInstance(1670420736, false, new ComposableSingletonInvoker(26));
    public static final ComposableLambda tickBoldLambda = ComposableLambdaKt.composableLambdaInstance(1821055924, false, new ComposableSingletonInvoker(27));
    public static final ComposableLambda tickDefaultLambda = ComposableLambdaKt.composableLambdaInstance(-1148478223, false, new ComposableSingletonInvoker(28));
    public static final ComposableLambda tickLeftAlignedLambda = ComposableLambdaKt.composableLambdaInstance(63331810, false, new ComposableSingletonInvoker(29));

    /**
     * Forwards the caller's composer and change flags unchanged to the private render method and
     * returns its Unit.INSTANCE; the five methods below do the same for their own variants.
     */
    public static Unit tickDefaultContent(Composer composer, int changed) {
        return renderTickDefault(composer, changed);
    }

    public static Unit tickLeftAlignedContent(Composer composer, int changed) {
        return renderTickLeftAligned(composer, changed);
    }

    public static Unit tickPrimaryContent(Composer composer, int changed) {
        return renderTickPrimary(composer, changed);
    }

    public static Unit tickSecondaryContent(Composer composer, int changed) {
        return renderTickSecondary(composer, changed);
    }

    public static Unit tickTertiaryContent(Composer composer, int changed) {
        return renderTickTertiary(composer, changed);
    }

    public static Unit tickBoldContent(Composer composer, int changed) {
        return renderTickBold(composer, changed);
    }

    /**
     * Emits the box and places inside it a tick tinted with the theme's tertiary icon colour, with
     * no alignment argument. The five other render methods repeat this exact node sequence, so a
     * change to the node setup has to be made in all six.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickTertiary(Composer composer, int changed) {
        // The low two bits of changed decide whether the work may be skipped. The first argument
        // is false only when those bits equal 2: changed = 2 lets the composer take the else
        // branch and skip to the group end, while changed = 0 or 3 runs the body.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Tracing runs only while a trace is in progress, and the start here must stay paired
            // with the traceEventEnd after the node is closed.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1670420736, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$1670420736.<anonymous> (Tick.kt:93)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The background colour is read with its own getColors call before any node work; the
            // icon colour comes from a second call with the same arguments just before TickIcon.
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            // The chain starts from the empty companion modifier, so the rectangle background is
            // the only element the box node receives.
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            // Top-start alignment with false for propagating minimum constraints; the library may
            // hand back a cached policy for this pair instead of building a new one.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            // The long composite key hash is narrowed to an int by Long.hashCode, which XORs the
            // high 32 bits into the low 32. It is captured together with the locals and the
            // modifier before the node is started.
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            // With no applier there is no node tree to attach to, so invalidApplier is called
            // before startReusableNode is reached.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be matched by the endNode after the child. While the composer
            // is inserting, a new node is built from nodeConstructor; on later passes useNode
            // takes over the node already in this slot.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Writes to the node run in a fixed order: the measure policy and locals go through
            // set, which writes only on insert or when the value differs from the last one. The
            // key hash goes through init, which writes only on insert. Reconcile comes next, and
            // the modifier is written last.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            // The last argument here is 27, while the Bold and LeftAligned variants pass 19. The
            // two values differ only in the bit worth 8, and those are exactly the calls that
            // supply a TextAlignment in the fourth position and pass 3072 instead of 0.
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.tertiary, null, null, composer, 0, 27);
            // Closes the node opened by startReusableNode; the TickIcon call becomes its child
            // because it runs between the two.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On the skip path nothing is emitted, and the box composed earlier stays as it was.
            composer.skipToGroupEnd();
        }
        // Both paths return Unit.INSTANCE, which is what the public forwarders pass back.
        return Unit.INSTANCE;
    }

    /**
     * Uses the same box and background as renderTickTertiary and also tints with the tertiary icon
     * colour. The only difference is that it passes TextAlignment.BOLD, so its last two arguments
     * are 3072 and 19 instead of 0 and 27.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickBold(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1821055924, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$1821055924.<anonymous> (Tick.kt:107)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            // The colour is the same as in the Tertiary variant, so the two renderings differ only
            // in what TickIcon does with BOLD.
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.tertiary, TextAlignment.BOLD, null, composer, 3072, 19);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Repeats the renderTickTertiary node sequence, but tints the tick with the theme's primary
     * icon colour; no alignment is given.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickPrimary(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(259880647, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$259880647.<anonymous> (Tick.kt:65)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.primary, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Repeats the same node sequence, tinting with the accent icon colour and passing
     * TextAlignment.LEFT_ALIGNED; its arguments equal the Default variant's apart from the
     * alignment and the 3072 and 19 that go with it.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickLeftAligned(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(63331810, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$63331810.<anonymous> (Tick.kt:140)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.accent, TextAlignment.LEFT_ALIGNED, null, composer, 3072, 19);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Repeats the same node sequence, tinting with the accent icon colour and passing no
     * alignment, with 0 and 27 like the other unaligned variants.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickDefault(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1148478223, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$-1148478223.<anonymous> (Tick.kt:124)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.accent, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Repeats the same node sequence and tints the tick with the secondary icon colour, while the
     * box behind it keeps background.secondary, so both colours come from secondary theme slots.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit renderTickSecondary(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-248653575, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$TickKt.lambda$-248653575.<anonymous> (Tick.kt:79)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            long backgroundColor = appTheme.getColors(composer, 6).background.secondary;
            Shape shape = Shapes.rectangle;
            Modifier backgroundModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.topStart, false);
            int hashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ModifierUtils.materializeModifier(composer, backgroundModifier);
            ComposeNodeFactory constructor = ComposeNodeSetters.nodeConstructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(nodeComposer, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.onReconcile);
            Updater.set_impl_2(nodeComposer, modifier, ComposeNodeSetters.setModifier);
            ReadStatusIcons.TickIcon_T042LqI(null, null, appTheme.getColors(composer, 6).icon.secondary, null, null, composer, 0, 27);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
