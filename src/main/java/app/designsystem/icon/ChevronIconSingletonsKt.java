/*
 * Builds preview content for the chevron icons from five stored composable lambdas, five public
 * content methods and five private bodies that all follow one pattern. A content method forwards
 * its composer and change mask to a body. The body either skips or emits a single box node painted
 * with the theme's secondary background colour, configures that node, and draws one chevron inside
 * it. The down and up chevrons come in an icon.primary and an icon.tertiary version, and the right
 * chevron only in icon.primary. The bodies share no state besides the theme object, so each can
 * run on its own.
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

import app.ui.theme.AppTheme;
import kotlin.Unit;

/** Preview content for the chevron icons, each drawn inside a box on the theme background. */
public abstract class ChevronIconSingletonsKt {
    /**
     * Each lambda is keyed with the same integer that the matching body later passes to
     * traceEventStart, for example 973935505 here and in ChevronDownBody. The false argument
     * creates the lambda untracked, and each field passes PreviewLambdaSet1 a different argument,
     * from 12 to 16.
     */
    public static final ComposableLambda ChevronDownLambda = ComposableLambdaKt.composableLambdaInstance(973935505, false, new PreviewLambdaSet1(12));
    public static final ComposableLambda ChevronDownAltLambda = ComposableLambdaKt.composableLambdaInstance(-582324812, false, new PreviewLambdaSet1(13));
    public static final ComposableLambda ChevronUpLambda = ComposableLambdaKt.composableLambdaInstance(57593226, false, new PreviewLambdaSet1(14));
    public static final ComposableLambda ChevronUpAltLambda = ComposableLambdaKt.composableLambdaInstance(-1870225829, false, new PreviewLambdaSet1(15));
    /**
     * ChevronRight has no alt field, and its body always tints with icon.primary.
     */
    public static final ComposableLambda ChevronRightLambda = ComposableLambdaKt.composableLambdaInstance(-1766218781, false, new PreviewLambdaSet1(16));

    /**
     * The content methods only forward to the private bodies, passing the composer and change mask
     * through unchanged and returning the body's Unit.
     */
    public static Unit ChevronDownContent(Composer composer, int changed) {
        return ChevronDownBody(composer, changed);
    }

    public static Unit ChevronDownAltContent(Composer composer, int changed) {
        return ChevronDownAltBody(composer, changed);
    }

    public static Unit ChevronUpContent(Composer composer, int changed) {
        return ChevronUpBody(composer, changed);
    }

    public static Unit ChevronUpAltContent(Composer composer, int changed) {
        return ChevronUpAltBody(composer, changed);
    }

    public static Unit ChevronRightContent(Composer composer, int changed) {
        return ChevronRightBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ChevronDownBody(Composer composer, int changed) {
        // The change mask decides skipping. With changed = 2, the first argument is false because
        // (2 & 3) == 2, and the second is 0, so the composer may skip. With changed = 0 or 3, the
        // first argument is true, the parameters count as changed, and the body runs.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Skipping leaves the box and icon emitted earlier in place. Nothing below runs, but
            // Unit is still returned.
            composer.skipToGroupEnd();
        } else {
            // The start and end of the trace event are guarded by the same check. The key matches
            // the one given to ChevronDownLambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(973935505, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$973935505.<anonymous> (Chevron.kt:63)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The box's only modifier is Compose's background, filled with the theme's secondary
            // background colour. The icon's tint comes separately from the icon palette further
            // down.
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            // The box measure policy comes through Compose's cache. Passing false means the box
            // does not pass its minimum constraints on to its child.
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            // Long.hashCode folds the 64-bit composite key into an int as (int)(h ^ (h >>> 32)).
            // For example, h = 0x100000002 gives 0x100000003, which truncates to 3.
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            // The composition locals are captured before the node starts so they can be stored on
            // the new or reused node below.
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            // The raw background modifier goes through xw.r_2.z with the composer. Only the result
            // is set on the node, and the raw value is not used again.
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            // A missing applier means this body is not running inside a UI composition.
            // invalidApplier raises that as an error before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // startReusableNode must be closed by endNode after the icon call so that the icon
            // becomes the box's child. Dropping either call breaks the group structure.
            composer.startReusableNode();
            // While inserting, a fresh node is made from the factory. On recomposition, the node
            // already in place is reused, and the Updater calls below write only values that
            // differ.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            // The Updater calls run in a fixed order against this node composer: measure policy,
            // composition locals, composite key hash, a reconcile step, then the processed
            // modifier last.
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // Only the tint comes from this body. The first two arguments are null and the
            // composer is passed through, so the chevron is drawn as the box's single child.
            ArticleTeaserToolbarReadTeaserKt.ChevronDownIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icon.primary, composer, 0, 3);
            // Closes the node opened by startReusableNode. It must come after the icon call, or
            // the icon would land outside the box.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Unit is returned on both the skip path and the execute path, so the forwarding content
        // method can hand it back unchanged.
        return Unit.INSTANCE;
    }

    /**
     * Builds the same box and background as ChevronDownBody, with two differences: the chevron is
     * tinted with icon.tertiary instead of icon.primary, and the trace key is -582324812.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ChevronDownAltBody(Composer composer, int changed) {
        // Uses the same skip rule: only a mask whose low two bits read 2 lets the composer skip.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-582324812, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-582324812.<anonymous> (Chevron.kt:77)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // Uses the same insert-or-reuse split, so a recomposition keeps the existing box node
            // rather than building a second one.
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // This tertiary tint is the only visual difference from the primary down chevron.
            ArticleTeaserToolbarReadTeaserKt.ChevronDownIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icon.tertiary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the up chevron in icon.primary over the same secondary-background box. Its trace key
     * 57593226 matches ChevronUpLambda.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ChevronUpBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(57593226, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$57593226.<anonymous> (Chevron.kt:91)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            // The applier check comes before startReusableNode, so an invalid context fails before
            // any node state is touched.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // ChevronUpIcon takes the same arguments as ChevronDownIcon, so between these bodies
            // only the icon function and the tint change.
            ArticleTeaserToolbarReadTeaserKt.ChevronUpIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icon.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * The tertiary-tinted up chevron pairs with ChevronUpBody the same way ChevronDownAltBody
     * pairs with ChevronDownBody.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ChevronUpAltBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1870225829, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-1870225829.<anonymous> (Chevron.kt:105)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // The tertiary tint, as in ChevronDownAltBody, sets this body apart from
            // ChevronUpBody.
            ArticleTeaserToolbarReadTeaserKt.ChevronUpIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icon.tertiary, composer, 0, 3);
            // endNode must pair with this body's startReusableNode even though the icon call sits
            // between them.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Draws the right chevron in icon.primary. The class has no tertiary counterpart for it.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    private static final Unit ChevronRightBody(Composer composer, int changed) {
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1766218781, changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$ChevronKt.lambda$-1766218781.<anonymous> (Chevron.kt:119)");
            }
            AppTheme appTheme = AppTheme.INSTANCE;
            // The backdrop colour is the same for all five bodies, so the chevrons differ only in
            // shape and tint.
            rm.t backgroundModifier = BackgroundKt.background_bw27NRU(rm.q_2.a, appTheme.getColors(composer, 6).background.secondary, ym.z0_2.a);
            pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
            int currentCompositeKeyHashCode = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            rm.t materializedModifier = xw.r_2.z(composer, backgroundModifier);
            rn.i_2.y0.getClass();
            rn.g composeNodeFactory = rn.h_2.b;
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, rn.h_2.f);
            Updater.init_impl_2(nodeComposer, currentCompositeKeyHashCode, rn.h_2.i);
            Updater.reconcile_impl(nodeComposer, rn.h_2.j);
            Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
            // Of the three icon functions used in this class, ChevronRightIcon is the only one
            // called just once.
            ArticleTeaserToolbarReadTeaserKt.ChevronRightIcon_FNF3uiM(null, null, appTheme.getColors(composer, 6).icon.primary, composer, 0, 3);
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Returning Unit here completes the forwarding done by ChevronRightContent.
        return Unit.INSTANCE;
    }
}
