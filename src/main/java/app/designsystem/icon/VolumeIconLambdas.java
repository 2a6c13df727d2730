/*
 * Holds two shared composable lambdas that each draw a volume icon inside a filled box. Each field
 * is created once, when the class loads, from a fixed key and a SingletonLambdaDispatcher. The
 * public content methods pass their arguments straight to private render methods. Each render
 * method decides whether to run, emits one layout node with the theme's primary background and a
 * top-start box policy, and draws the icon inside it tinted with the theme's primary text colour.
 * The two render methods take the same steps and differ only in key, trace label and the icon they
 * call.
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

import app.ui.base.Alignments;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import app.ui.graphics.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import app.ui.modifier.ModifierUtils;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.theme.AppTheme;

import kotlin.Unit;

/**
 * Composable singletons for {@code Volume.kt}.
 */
public abstract class VolumeIconLambdas {

    /**
     * Built once at class load; the key 2097721386 is the same one renderVolumeUpIcon hands to
     * traceEventStart, and false is passed as the tracked flag.
     */
    public static final ComposableLambda volumeUpIconLambda = ComposableLambdaKt.composableLambdaInstance(
            2097721386,
            false,
            new SingletonLambdaDispatcher(3)
    );

    /**
     * Same construction as volumeUpIconLambda, but its key 1548607180 matches the trace key used
     * by renderVolumeOffIcon.
     */
    public static final ComposableLambda volumeOffIconLambda = ComposableLambdaKt.composableLambdaInstance(
            1548607180,
            false,
            new SingletonLambdaDispatcher(4)
    );

    /**
     * Forwards both arguments unchanged and returns the render method's result, which is always
     * Unit.a.
     */
    public static Unit volumeUpIconContent(Composer composer, int changedFlags) {
        return renderVolumeUpIcon(composer, changedFlags);
    }

    /**
     * Forwards both arguments unchanged and returns the render method's result, which is always
     * Unit.a.
     */
    public static Unit volumeOffIconContent(Composer composer, int changedFlags) {
        return renderVolumeOffIcon(composer, changedFlags);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit renderVolumeOffIcon(Composer composer, int changedFlags) {
        // Runs the body unless the two low flag bits equal exactly 2, the caller's report that
        // nothing changed; bit 0 is also passed on. Example: changedFlags 2 skips the node, 0 or 3
        // emits it.
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1548607180, changedFlags, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$VolumeKt.lambda$1548607180.<anonymous> (Volume.kt:64)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            // The theme's primary background colour and a rectangle shape become a background
            // modifier on an empty chain, and this is the box's only decoration.
            long background = theme.getColors(composer, 6).background.primary;
            Shape shape = Shapes.rectangleShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            // Children are placed from the top-start corner, and false is passed for propagating
            // minimum constraints.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            // The 64-bit composite key is folded to an int with Long.hashCode before it is stored
            // on the node.
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            // Resolves the modifier against this composer, so composed parts are expanded before
            // the modifier is written to the node.
            Modifier composedModifier = ModifierUtils.materializeModifier(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // invalidApplier is called before any node is started if the composer has no applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            // On the first pass (inserting) a new node comes from the constructor factory; on
            // later passes the existing node is reused, so the setters below run in both cases.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            // Measure policy, composition locals, key hash and reconcile step are written first,
            // and the modifier is written last; the key hash goes through init_impl_2 rather than
            // set_impl_2.
            Composer updaterComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updaterComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updaterComposer, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updaterComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updaterComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updaterComposer, composedModifier, ComposeNodeSetters.setModifier);
            // The icon is the box's only child, with null modifier and description and a defaults
            // mask of 3; in the _FNF3uiM icons shown here, bits 1 and 2 of that mask select the
            // default modifier and description, while the tint is passed explicitly.
            VolumeIcons.VolumeOffIcon_FNF3uiM(null, null, theme.getColors(composer, 6).text.primary, composer, 0, 3);
            // Closes the node opened by startReusableNode, so the icon composed in between becomes
            // its child.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When the body is skipped, the composer jumps to the group end and the node from the
            // previous pass stays as it was.
            composer.skipToGroupEnd();
        }

        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static Unit renderVolumeUpIcon(Composer composer, int changedFlags) {
        if (composer.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2097721386, changedFlags, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$VolumeKt.lambda$2097721386.<anonymous> (Volume.kt:50)");
            }
            AppTheme theme = AppTheme.INSTANCE;
            long background = theme.getColors(composer, 6).background.primary;
            Shape shape = Shapes.rectangleShape;
            Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, background, shape);
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignments.topStart, false);
            int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = ModifierUtils.materializeModifier(composer, modifier);
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }

            Composer updaterComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(updaterComposer, measurePolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl_2(updaterComposer, localMap, ComposeNodeSetters.setCompositionLocalMap);
            Updater.init_impl_2(updaterComposer, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(updaterComposer, ComposeNodeSetters.reconcileNode);
            Updater.set_impl_2(updaterComposer, composedModifier, ComposeNodeSetters.setModifier);
            VolumeIcons.VolumeUpIcon_FNF3uiM(null, null, theme.getColors(composer, 6).text.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.a;
    }
}
