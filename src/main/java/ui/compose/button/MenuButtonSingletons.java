/*
 * Holds four stored composable blocks for the menu button: a bare tinted icon, a row of icon,
 * spacer and label, and the full and compact menu buttons, each centred on a rounded
 * surface-coloured container. Each public static method forwards the composer and flags to one
 * private content method. That method first asks the composer whether it may skip. If not, it
 * emits its layout node and children, or only the children for the icon block; otherwise it jumps
 * to the group end. The content methods share no state, and each always returns Unit.INSTANCE.
 */
package ui.compose.button;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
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

import com.priraro.lamarr.R;

import app.designsystem.icon.MenuIconPreviews;
import androidx.compose.ui.graphics.Shape;
import app.ui.graphics.Shapes;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodeSetters;
import app.ui.node.ComposeNodes;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.text2.TextKt;
import app.ui.textstyle.Defaults;
import app.ui.theme.AppDimens;
import app.ui.theme.AppTheme;
import app.ui.theme.AppTypography2;
import app.ui.util.ModifierUtils;
import callbacks.ClickActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Wrapper object for composable lambdas in this file.
 */
public abstract class MenuButtonSingletons {

    // Named composable subcomposition handles for each distinct lambda in this file

    public static final ComposableLambda menuIconRowLambda = ComposableLambdaKt.composableLambdaInstance(1086442021, false, new ComposableDispatchLambda(2));
    /**
     * Each handle is built once, at class load, with its own key and tracking switched off
     * (false). Within this class, the number passed to ComposableDispatchLambda is the only thing
     * that tells the four handles apart.
     */
    public static final ComposableLambda menuIconLambda = ComposableLambdaKt.composableLambdaInstance(-1676829536, false, new ComposableDispatchLambda(3));
    public static final ComposableLambda menuButtonLambda = ComposableLambdaKt.composableLambdaInstance(-1212393048, false, new ComposableDispatchLambda(4));
    public static final ComposableLambda menuButtonCompactLambda = ComposableLambdaKt.composableLambdaInstance(-1595840661, false, new ComposableDispatchLambda(5));

    /**
     * Forwards to menuIconRowContentRef, which draws only the tinted icon and no row around it.
     */
    public static Unit menuIcon(Composer composer, int changed) {
        return menuIconRowContentRef(composer, changed);
    }

    /**
     * Forwards to menuIconRowContent, which draws the icon, a spacer and the menu label inside one
     * row node.
     */
    public static Unit menuIconRow(Composer composer, int changed) {
        return menuIconRowContent(composer, changed);
    }

    /**
     * Passes the composer and flags through unchanged; the content method decides whether to skip.
     */
    public static Unit menuButton(Composer composer, int changed) {
        return menuButtonContent(composer, changed);
    }

    /**
     * Reaches the same container layout as menuButton, but ends in MenuButtonCompact with a
     * different remembered click action.
     */
    public static Unit menuButtonCompact(Composer composer, int changed) {
        return menuButtonCompactContent(composer, changed);
    }

    // @Composable lambda menuIconRowLambda in MenuButton.kt:49

    /**
     * Compose compiler internal: @FunctionKeyMeta(key = 1086442021, startOffset = 2137, endOffset = 2657)
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1086442021, startOffset = 2137, endOffset = 2657)
    private static Unit menuIconRowContent(Composer $composer, int $changed) {
        // The first argument is false only when the low two bits of $changed equal 2, meaning no
        // change and no forced run. For example, $changed = 2 gives 2 & 3 = 2, so the composer may
        // skip; $changed = 3 gives 3, so the body runs. The low bit is also passed on its own as
        // the force flag.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1086442021, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$1086442021.<anonymous> (MenuButton.kt:49)");
            }
            // The measure policy uses the arrangement from x_2.b with vertical centring. It is
            // computed before the node exists because the setters install it right after the node
            // is created or reused.
            MeasurePolicy materializedPolicy = RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.x_2.b, Alignment.centerVertically, $composer, 48);
            // The composite key hash is folded from long to int with Long.hashCode and stored on
            // the node by the setter below.
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            Modifier materialized = ModifierUtils.materialize($composer, modifierCompanion);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            // Emitting a node needs an applier; when there is none, invalidApplier is called
            // before any node work starts.
            if (!($composer.getApplier() != null)) ComposablesKt.invalidApplier();
            // This node group must be closed by the endNode call below. The icon, spacer and text
            // emitted in between become the row's children, in that order.
            $composer.startReusableNode();
            // On the first pass a new node comes from the factory; on later passes the existing
            // node is reused and only the setters below update it.
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // The setters reapply a value only when it is being inserted or differs from the
            // stored one. The reconcile block runs on every pass, and the modifier is set last,
            // after it.
            Composer composerNode = Updater.constructor_impl($composer);
            Updater.set_impl(composerNode, materializedPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(composerNode, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl(composerNode, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerNode, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl(composerNode, materialized, ComposeNodeSetters.setModifier);
            AppTheme themeApp = AppTheme.INSTANCE;
            // The two nulls are left at their defaults by mask 3, which covers parameters 0 and 1.
            // The icon is tinted with the theme's primary icon colour.
            MenuIconPreviews.MenuIcon_FNF3uiM(null, null, themeApp.getColors($composer, 0).iconColors.primary, $composer, 0, 3);
            themeApp.getDimen($composer, 0).sizes.spacing.getClass();
            // The spacer width comes from AppDimens.spacerWidth and separates the icon from the
            // label.
            SpacerKt.Spacer(SizeKt.width_3ABfNKs(modifierCompanion, AppDimens.spacerWidth), $composer, 0);
            // The label is the masthead_menu string, drawn in the regular sans typography with the
            // theme's primary text colour.
            AnnotatedString annotatedText = new AnnotatedString(StringResources_androidKt.stringResource(R.string.masthead_menu, $composer, 0));
            Defaults textStyle = Defaults.DEFAULT;
            long textPrimaryColor = themeApp.getColors($composer, 0).surfaceColors.textPrimary;
            TextKt.LiskovText_SEr8JhQ(annotatedText, textStyle, null, AppTypography2.sansTextRegular, textPrimaryColor, null, null, null, 0L, null, null, 0, false, 0, 0, null, null, null, null, $composer, 0, 0, 524260);
            // Closes the row node opened by startReusableNode. Without it, later siblings would
            // nest inside the row.
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // On a skip, the row emitted on the previous pass stays in place and the composer
            // moves past this group.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // @Composable lambda menuButtonLambda in MenuButton.kt:90

    /**
     * Compose compiler internal: @FunctionKeyMeta(key = -1212393048, startOffset = 3445, endOffset = 3641)
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1212393048, startOffset = 3445, endOffset = 3641)
    private static Unit menuButtonContent(Composer $composer, int $changed) {
        // Uses the same skip test as the icon row: only $changed & 3 == 2 allows skipping.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1212393048, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1212393048.<anonymous> (MenuButton.kt:90)");
            }
            long bgSurface = AppTheme.INSTANCE.getColors($composer, 0).surfaceColors.background;
            // The container background paints the theme's surface colour in Shapes.fullRounded. It
            // is materialized onto the container node below.
            Shape fullRounded = Shapes.fullRounded;
            Modifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, bgSurface, fullRounded);
            // The container's measure policy is built with Alignment.center; the button emitted
            // below is its only child.
            MeasurePolicy materializedPolicy = androidx.compose.foundation.layout.g0.c(Alignment.center, false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize($composer, bgModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (!($composer.getApplier() != null)) ComposablesKt.invalidApplier();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer composerNode = Updater.constructor_impl($composer);
            Updater.set_impl(composerNode, materializedPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(composerNode, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl(composerNode, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerNode, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl(composerNode, materialized, ComposeNodeSetters.setModifier);
            // The first pass finds the Empty marker, creates ClickActionLambda(20) and stores it
            // in the slot. Later passes read back the same instance, so MenuButton always receives
            // an identical onClick.
            Object it$iv = $composer.rememberedValue();

            if (it$iv == Composer.Companion.getEmpty()) {
                Function0 andThen = new ClickActionLambda(20);
                $composer.updateRememberedValue(andThen);
                it$iv = andThen;
            }

            // Flags 6 report the remembered action as static. Default mask 2 leaves the second
            // parameter, passed as null, at its default.
            MenuButtonKt.MenuButton((Function0) it$iv, null, $composer, 6, 2);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // @Composable lambda menuButtonCompactLambda in MenuButton.kt:104

    /**
     * Compose compiler internal: @FunctionKeyMeta(key = -1595840661, startOffset = 3788, endOffset = 3991)
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1595840661, startOffset = 3788, endOffset = 3991)
    private static Unit menuButtonCompactContent(Composer $composer, int $changed) {
        // Mirrors menuButtonContent; the only differences are ClickActionLambda(19) and the call
        // to MenuButtonCompact.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1595840661, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1595840661.<anonymous> (MenuButton.kt:104)");
            }
            long bgSurface = AppTheme.INSTANCE.getColors($composer, 0).surfaceColors.background;
            Shape fullRounded = Shapes.fullRounded;
            Modifier bgModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, bgSurface, fullRounded);
            MeasurePolicy materializedPolicy = androidx.compose.foundation.layout.g0.c(Alignment.center, false);
            int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
            CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            Modifier materialized = ModifierUtils.materialize($composer, bgModifier);
            ComposeNodes.companion.getClass();
            ComposeNodeFactory factory = ComposeNodeSetters.constructor;
            if (!($composer.getApplier() != null)) ComposablesKt.invalidApplier();
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            Composer composerNode = Updater.constructor_impl($composer);
            Updater.set_impl(composerNode, materializedPolicy, ComposeNodeSetters.setMeasurePolicy);
            Updater.set_impl(composerNode, localMap, ComposeNodeSetters.setCompositionLocals);
            Updater.set_impl(composerNode, keyHash, ComposeNodeSetters.setCompositeKeyHash);
            Updater.reconcile_impl(composerNode, ComposeNodeSetters.reconcileBlock);
            Updater.set_impl(composerNode, materialized, ComposeNodeSetters.setModifier);
            // This remembered action lives in this block's own slot, separate from the one stored
            // by menuButtonContent.
            Object it$iv = $composer.rememberedValue();

            if (it$iv == Composer.Companion.getEmpty()) {
                Function0 andThen = new ClickActionLambda(19);
                $composer.updateRememberedValue(andThen);
                it$iv = andThen;
            }

            // Uses the same flags as the full button: the action is reported static and the second
            // parameter is left at its default.
            MenuButtonKt.MenuButtonCompact((Function0) it$iv, null, $composer, 6, 2);
            $composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    // @Composable lambda menuIconLambda in MenuButton.kt:80

    /**
     * Compose compiler internal: @FunctionKeyMeta(key = -1676829536, startOffset = 3220, endOffset = 3279)
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1676829536, startOffset = 3220, endOffset = 3279)
    private static Unit menuIconRowContentRef(Composer $composer, int $changed) {
        // Emits no layout node of its own; the icon lands directly in whatever node the caller is
        // building.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1676829536, $changed, -1, "com.priraro.liskov.core.ui.compose.button.ComposableSingletons$MenuButtonKt.lambda$-1676829536.<anonymous> (MenuButton.kt:80)");
            }
            // Both leading parameters are defaulted by mask 3; only the tint is supplied, from the
            // primary icon colour.
            MenuIconPreviews.MenuIcon_FNF3uiM(null, null, AppTheme.INSTANCE.getColors($composer, 0).iconColors.primary, $composer, 0, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
