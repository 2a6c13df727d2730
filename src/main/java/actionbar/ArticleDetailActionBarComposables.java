/*
 * Defines the Compose content for an article detail action bar: icon slots, an empty slot, a share
 * tooltip slot and a full sample bar. Each public field wraps a SwitchFunction2 in a
 * ComposableLambda whose key matches the FunctionKeyMeta and trace key of one private body. Each
 * render method is a public way into one of those bodies. Every body follows the same pattern: it
 * runs only when the composer says it must, otherwise it skips to the group end, and it brackets
 * its work with paired trace calls while tracing is on. The full bar builds a themed Box node and
 * passes remembered callbacks and settings objects to ArticleDetailActionBar.
 */
package actionbar;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.priraro.lamarr.R;
import com.google.android.gms.internal.measurement.a4_2;

import core.util.CoreUtils;

import designsystem.icon.GiftIconKt;
import designsystem.icon.ShareIconsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;

import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

import app.snackbar.ActionBarGift;
import app.snackbar.ActionBarShare;

import app.theme.ThemeAccessor;

import tooltip.TooltipHandler;
import tooltip.TooltipText;

public abstract class ArticleDetailActionBarComposables {
    /**
     * Each key here equals the key of its body, for example -2057638825 for the empty slot. The
     * false argument makes the instance untracked, and all six instances are created once, when
     * the class is initialized.
     */
    public static final ComposableLambda emptyContent = ComposableLambdaKt.composableLambdaInstance(-2057638825, false, new SwitchFunction2(5));
    public static final ComposableLambda giftIconContent = ComposableLambdaKt.composableLambdaInstance(1684761234, false, new SwitchFunction2(0));
    public static final ComposableLambda shareRoundedIconContent = ComposableLambdaKt.composableLambdaInstance(-82942957, false, new SwitchFunction2(1));
    public static final ComposableLambda shareRoundedTooltipContent = ComposableLambdaKt.composableLambdaInstance(-1895960014, false, new SwitchFunction2(2));
    public static final ComposableLambda shareFilledIconContent = ComposableLambdaKt.composableLambdaInstance(1738145333, false, new SwitchFunction2(3));
    public static final ComposableLambda actionBarContent = ComposableLambdaKt.composableLambdaInstance(106440031, false, new SwitchFunction2(4));

    /**
     * Each render method passes the composer and the changed flags straight to its private body
     * and returns that body's Unit.
     */
    public static Unit renderShareRoundedIcon(Composer composer, int i) {
        return shareRoundedIconContentBody(composer, i);
    }

    public static Unit renderShareRoundedTooltip(Composer composer, int i) {
        return shareRoundedTooltipContentBody(composer, i);
    }


    public static Unit renderGiftIcon(Composer composer, int i) {
        return giftIconContentBody(composer, i);
    }

    public static Unit renderShareFilledIcon(Composer composer, int i) {
        return shareFilledIconContentBody(composer, i);
    }

    public static Unit renderEmptyContent(Composer composer, int i) {
        return emptyContentBody(composer, i);
    }

    public static Unit renderActionBar(Composer composer, int i) {
        return actionBarContentBody(composer, i);
    }

    /**
     * Draws a Box filled with the theme's primary background color in a rectangle shape, then
     * places a sample ArticleDetailActionBar inside it with every flag set to true and every
     * callback held in a remembered slot.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 11563, key = 106440031, startOffset = 9770)
    private static final Unit actionBarContentBody(Composer composer, int i) {
        // The low two bits of i carry the changed state, and bit 0 is passed as the flags. The
        // composer uses these to decide whether to run the body; when it says no, the else branch
        // skips the whole group so its slots stay as they were.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // The trace start is paired with traceEventEnd at the end of the body, and both are
            // guarded, so no trace work happens while tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(106440031, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$106440031.<anonymous> (ArticleDetailActionBar.kt:196)");
            }
            long color = ThemeAccessor.INSTANCE.getColors(composer, 0).backgrounds.primary;
            Shape shape = ShapeDefaults.RECTANGLE;
            Modifier.Companion companion = Modifier.Companion;
            Modifier background = BackgroundKt.background_bw27NRU(companion, color, shape);
            Alignment alignment = Alignment.TOP_START;

            // Uses top-start alignment with false for propagating minimum constraints, so children
            // keep their own minimum size inside the Box.
            MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
            // The composite key hash marks this node's place in the composition and is written
            // onto the node below.
            int hashCodeFor = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier composedModifier = a4_2.H(composer, background);
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            // A node can only be emitted through an applier; without one, invalidApplier reports
            // the error before any node is started.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new node is created from the factory; on recomposition the
            // existing node is reused and the setters below update it. startReusableNode must be
            // matched by the endNode after the children.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(composeNodeFactory);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = Updater.constructor_impl(composer);
            // The setters run in this order: measure policy, composition locals, key hash,
            // reconcile, then modifier.
            Updater.set_impl_2(nodeComposer, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
            Updater.set_impl_2(nodeComposer, currentCompositionLocalMap, ComposeNodeSetters.SetCompositionLocalMap);
            Updater.set_impl_2(nodeComposer, hashCodeFor, ComposeNodeSetters.SetCompositeKeyHash);
            Updater.reconcile_impl(nodeComposer, ComposeNodeSetters.Reconcile);
            Updater.set_impl_2(nodeComposer, composedModifier, ComposeNodeSetters.SetModifier);
            // On first composition each remembered slot returns the Empty marker, so the callback
            // is built once and stored, and later recompositions read back the same instance.
            // Slots are positional, so adding, removing or reordering these remember blocks shifts
            // every later slot.
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion2 = Composer.Companion_2;
            if (rememberedValue == companion2.getEmpty()) {
                rememberedValue = new actions.ActionLambda(4);
                composer.updateRememberedValue(rememberedValue);
            }
            Function0 function0 = (Function0)rememberedValue;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion2.getEmpty()) {
                rememberedValue2 = new actions.ActionLambda(5);
                composer.updateRememberedValue(rememberedValue2);
            }
            Function0 function02 = (Function0)rememberedValue2;
            Object rememberedValue3 = composer.rememberedValue();
            if (rememberedValue3 == companion2.getEmpty()) {
                rememberedValue3 = new actions.ActionLambda(6);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function0 function03 = (Function0)rememberedValue3;

            // The text settings take the first three remembered callbacks in creation order, with
            // all three flags set to true.
            ActionBarTextSettings textSettings = new ActionBarTextSettings(
                    function0, function02, function03,
                    true, true, true);

            Object rememberedValue4 = composer.rememberedValue();
            if (rememberedValue4 == companion2.getEmpty()) {
                rememberedValue4 = new actions.ActionLambda(7);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function0 function04 = (Function0)rememberedValue4;

            ActionBarBookmark actionBarBookmark = new ActionBarBookmark(true, true, function04);
            Object rememberedValue5 = composer.rememberedValue();
            if (rememberedValue5 == companion2.getEmpty()) {
                rememberedValue5 = new actions.ActionLambda(8);
                composer.updateRememberedValue(rememberedValue5);
            }
            Function0 function05 = (Function0)rememberedValue5;
            ActionBarGift actionBarGift = new ActionBarGift(true, function05);
            Object rememberedValue6 = composer.rememberedValue();
            if (rememberedValue6 == companion2.getEmpty()) {
                rememberedValue6 = new actions.ActionLambda(9);
                composer.updateRememberedValue(rememberedValue6);
            }
            Function0 function06 = (Function0)rememberedValue6;

            ActionBarShare actionBarShare = new ActionBarShare(true, function06);
            TooltipText tooltipText = new TooltipText("123", "");
            Object rememberedValue7 = composer.rememberedValue();
            if (rememberedValue7 == companion2.getEmpty()) {
                rememberedValue7 = new actions.ActionLambda(10);
                composer.updateRememberedValue(rememberedValue7);
            }
            Function0 function07 = (Function0)rememberedValue7;
            // Both tooltips get the same text pair. This one gets a remembered click callback and
            // the flag true; the one below gets null for both callback arguments and false. The
            // bar therefore receives one tooltip with a click handler and one without.
            TooltipHandler tooltipWithClick = new TooltipHandler(tooltipText, true, null, function07, 42);
            Object rememberedValue8 = composer.rememberedValue();
            if (rememberedValue8 == companion2.getEmpty()) {
                rememberedValue8 = new actions.ActionLambda(11);
                composer.updateRememberedValue(rememberedValue8);
            }
            Function0 function08 = (Function0)rememberedValue8;

            ActionBarAiSummary actionBarAiSummary = new ActionBarAiSummary(true, function08);

            TooltipText tooltipText2 = new TooltipText("123", "");
            TooltipHandler tooltipWithoutClick = new TooltipHandler(tooltipText2, false, null, null, 58);
            Object rememberedValue9 = composer.rememberedValue();
            if (rememberedValue9 == companion2.getEmpty()) {
                rememberedValue9 = new actions.ActionLambda(12);
                composer.updateRememberedValue(rememberedValue9);
            }

            // The ninth remembered callback goes first, followed by the settings objects in the
            // order they were built, the two tooltips and the plain Modifier companion.
            ArticleDetailActionBarKt.ArticleDetailActionBar(
                    (Function0)rememberedValue9,
                    textSettings,
                    actionBarBookmark,
                    actionBarGift,
                    actionBarShare,
                    tooltipWithClick,
                    actionBarAiSummary,
                    tooltipWithoutClick,
                    companion,
                    composer, 100663302, 0
            );
            // Closes the Box node opened by startReusableNode; the bar emitted above becomes its
            // child.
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
     * Slot body that shows only the gift icon, using the same skip and trace pattern as the action
     * bar body.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7772, key = 1684761234, startOffset = 7758)
    private static final Unit giftIconContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1684761234, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$1684761234.<anonymous> (ArticleDetailActionBar.kt:151)");
            }

            GiftIconKt.GiftIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the filled share icon stretched to the full size of its slot (fraction 1.0). Its label
     * is the share menu title, resolved from resources during composition.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7436, key = 1738145333, startOffset = 7158)
    private static final Unit shareFilledIconContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1738145333, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$1738145333.<anonymous> (ArticleDetailActionBar.kt:142)");
            }

            ShareIconsKt.ShareFilledIcon_FNF3uiM(
                    SizeKt.fillMaxSize(Modifier.Companion, 1.0F),
                    StringResources_androidKt.stringResource(R.string.menu_title_share, composer, 0),
                    0L,
                    composer,6,4
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the rounded share icon filling its slot, labeled with the share menu title. Its
     * modifier first gets the CoreUtils view attachment, with the current Context and the tag
     * GiftTooltip, and then the fill-max-size step.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 7107, key = -1895960014, startOffset = 6541)
    private static final Unit shareRoundedTooltipContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1895960014, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-1895960014.<anonymous> (ArticleDetailActionBar.kt:131)");
            }
            // Reading LocalContext through consume ties this body to that local, so the body
            // recomposes when the provided Context changes.
            ProvidableCompositionLocal<Context> providableCompositionLocal = AndroidCompositionLocals_androidKt.getLocalContext();
            Context context = composer.consume(providableCompositionLocal);

            Modifier modifierAttachAmplitudeView = CoreUtils.attachAmplitudeView(Modifier.Companion, context, "GiftTooltip");

            Modifier fillMaxSize = SizeKt.fillMaxSize(modifierAttachAmplitudeView, 1.0F);
            // startOffset holds the resolved share title string.
            String startOffset = StringResources_androidKt.stringResource(R.string.menu_title_share,composer,0);

            ShareIconsKt.ShareRoundedIcon_FNF3uiM(
                    fillMaxSize,
                    startOffset,
                    0L,
                    composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Emits no UI: the body only runs the skip check and an empty trace bracket, so this slot
     * stays blank.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 3457, key = -2057638825, startOffset = 3455)
    private static final Unit emptyContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2057638825, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-2057638825.<anonymous> (ArticleDetailActionBar.kt:69)");
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    /**
     * Shows the rounded share icon without a modifier or label. The tooltip body, by contrast,
     * fills its slot and supplies the share title.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 8089, key = -82942957, startOffset = 8067)
    private static final Unit shareRoundedIconContentBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-82942957, i, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-82942957.<anonymous> (ArticleDetailActionBar.kt:156)");
            }

            ShareIconsKt.ShareRoundedIcon_FNF3uiM(
                    null,
                    null,
                    0L, composer,
                    0,7
            );
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
