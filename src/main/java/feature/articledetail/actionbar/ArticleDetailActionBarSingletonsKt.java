/*
 * Defines the composable lambdas the action bar draws from: an empty slot, gift and share icons, a
 * share icon set up for a gift tooltip, and a full preview. Each lambda is created once in the
 * static initializer with a fixed key and a ComposableSingletonsDispatcher, and the public static
 * methods call the private bodies directly. Every body follows the same pattern: it asks the
 * composer whether it must run, skips the group otherwise, and wraps its work in optional trace
 * events. The preview builds a background container node by hand, remembers its callbacks and
 * renders ArticleDetailActionBar with every flag turned on.
 */
package feature.articledetail.actionbar;

import android.content.Context;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.g0;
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
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import actions.ActionItem;
import actions.ShareState;

import app.buildqueue.ComposableSingletonsDispatcher;
import app.designsystem.icon.GiftIconKt;
import app.designsystem.icon.ShareIconsKt;
import app.ui.node.ComposeNodeFactory;
import app.ui.node.ComposeNodes;
import app.ui.theme.AppTheme;
import app.util2.CommonUtils;

import callbacks.PreviewCallback;

import com.priraro.lamarr.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import modifierutil.ModifierUtils;

import resources.StringResources;

import androidx.compose.ui.graphics.Shape;
import shape.Shapes;

import tooltip.DaoHolderJ;
import tooltip.TooltipHandler;

public abstract class ArticleDetailActionBarSingletonsKt {
   public static final ComposableLambda EMPTY_CONTENT;
   public static final ComposableLambda GIFT_ICON;
   public static final ComposableLambda SHARE_ROUNDED_ICON;
   public static final ComposableLambda SHARE_ROUNDED_ICON_WITH_TOOLTIP;
   public static final ComposableLambda SHARE_FILLED_ICON;
   public static final ComposableLambda PREVIEW;

   static {
      // Each int key equals the key in the matching body's FunctionKeyMeta, and false marks the
      // lambda as untracked. Keeping these as static singletons avoids allocating a new lambda on
      // every composition.
      EMPTY_CONTENT = ComposableLambdaKt.composableLambdaInstance(-2057638825, false, new ComposableSingletonsDispatcher(26));
      GIFT_ICON = ComposableLambdaKt.composableLambdaInstance(1141904467, false, new ComposableSingletonsDispatcher(21));
      SHARE_ROUNDED_ICON = ComposableLambdaKt.composableLambdaInstance(-625799724, false, new ComposableSingletonsDispatcher(22));
      SHARE_ROUNDED_ICON_WITH_TOOLTIP = ComposableLambdaKt.composableLambdaInstance(-1895960014, false, new ComposableSingletonsDispatcher(23));
      SHARE_FILLED_ICON = ComposableLambdaKt.composableLambdaInstance(1738145333, false, new ComposableSingletonsDispatcher(24));
      PREVIEW = ComposableLambdaKt.composableLambdaInstance(106440031, false, new ComposableSingletonsDispatcher(25));
   }

   /**
    * These accessors call the bodies directly and bypass the ComposableLambda wrappers.
    */
   public static Unit shareRoundedIconWithTooltip(Composer composer, int changed) {
      return lambda__1895960014$lambda$0(composer, changed);
   }

   public static Unit giftIcon(Composer composer, int changed) {
      return lambda_1141904467$lambda$0(composer, changed);
   }

   public static Unit shareFilledIcon(Composer composer, int changed) {
      return lambda_1738145333$lambda$0(composer, changed);
   }

   public static Unit emptyContent(Composer composer, int changed) {
      return lambda__2057638825$lambda$0(composer, changed);
   }

   public static Unit shareRoundedIcon(Composer composer, int changed) {
      return lambda__625799724$lambda$0(composer, changed);
   }

   public static Unit preview(Composer composer, int changed) {
      return lambda_106440031$lambda$0(composer, changed);
   }

   /**
    * Preview body: a themed background container holding one ArticleDetailActionBar whose state,
    * share, action, tooltip and AI summary inputs are all enabled and wired to remembered
    * PreviewCallback instances.
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 10202,
      endOffset = 11995,
      key = 106440031
   )
   private static final Unit lambda_106440031$lambda$0(Composer composer, int changed) {
      // Runs unless the low two bits of changed equal 2 and the composer allows skipping. In that
      // case skipToGroupEnd keeps what the group emitted last time.
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         // traceEventStart and the traceEventEnd near the end form a pair, and both run only while
         // a trace is in progress.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(106440031, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$106440031.<anonymous> (ArticleDetailActionBar.kt:204)");
         }

         // The background takes the theme's primary background color, so the preview follows the
         // active AppTheme colors.
         long backgroundColor = AppTheme.INSTANCE.getColors(composer, 0).backgrounds.primary;
         Shape shape = Shapes.DEFAULT;
         Modifier.Companion modifierCompanion = Modifier.Companion;
         Modifier modifier = BackgroundKt.background_bw27NRU(modifierCompanion, backgroundColor, shape);
         MeasurePolicy measurePolicy = g0.c(Alignment.DEFAULT, false);
         // The composite key hash, the current composition locals and the materialized modifier
         // are read before the node starts, then written into it below.
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         modifier = ModifierUtils.materialize(composer, modifier);
         ComposeNodeFactory nodeFactory = ComposeNodes.CONSTRUCTOR;
         // A missing applier is reported through invalidApplier before any node is created.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // On first composition a node is created from ComposeNodes.CONSTRUCTOR, and later passes
         // reuse the existing node. Every startReusableNode needs the matching endNode below,
         // after the children are emitted.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         // Each set_impl_2 applies its setter when the node is being inserted or the stored value
         // differs. The reconcile step runs its block on every pass.
         Composer nodeUpdater = Updater.constructor_impl(composer);
         Updater.set_impl_2(nodeUpdater, measurePolicy, ComposeNodes.SET_MEASURE_POLICY);
         Updater.set_impl_2(nodeUpdater, localMap, ComposeNodes.SET_COMPOSITION_LOCALS);
         Updater.set_impl_2(nodeUpdater, compositeKeyHash, ComposeNodes.SET_COMPOSITE_KEY_HASH);
         Updater.reconcile_impl(nodeUpdater, ComposeNodes.RECONCILE);
         Updater.set_impl_2(nodeUpdater, modifier, ComposeNodes.SET_MODIFIER);
         Composer.Companion companion = Composer.Companion;
         // Each callback is cached in the composition: the first pass stores a new
         // PreviewCallback, and later passes get the same instance back. The rememberedValue calls
         // are matched by position, so they must keep the same order on every pass. Inserting,
         // removing or reordering one would hand a callback to the wrong consumer.
         Object remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(8);
            composer.updateRememberedValue(remembered);
         }

         Function0 firstStateAction = (Function0)remembered;
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(9);
            composer.updateRememberedValue(remembered);
         }

         Function0 secondStateAction = (Function0)remembered;
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(10);
            composer.updateRememberedValue(remembered);
         }

         // All three boolean arguments are true, as are the flags of the share action, action
         // item, share state and AI summary action built below.
         ArticleDetailActionBarState barState = new ArticleDetailActionBarState(firstStateAction, secondStateAction, (Function0)remembered, true, true, true);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(11);
            composer.updateRememberedValue(remembered);
         }

         ArticleDetailShareAction shareAction = new ArticleDetailShareAction(true, true, (Function0)remembered);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(12);
            composer.updateRememberedValue(remembered);
         }

         ActionItem actionItem = new ActionItem(true, (Function0)remembered);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(13);
            composer.updateRememberedValue(remembered);
         }

         ShareState shareState = new ShareState(true, (Function0)remembered);
         // The tooltip holders are built fresh on each execution rather than remembered.
         DaoHolderJ holder = new DaoHolderJ("123", "");
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(14);
            composer.updateRememberedValue(remembered);
         }

         // This first tooltip handler is enabled and gets a remembered callback. The one built
         // after the AI summary action is disabled and gets no callback.
         TooltipHandler enabledTooltip = new TooltipHandler(holder, true, null, (Function0)remembered, 42);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(15);
            composer.updateRememberedValue(remembered);
         }

         ArticleDetailAiSummaryAction aiSummaryAction = new ArticleDetailAiSummaryAction(true, (Function0)remembered);
         holder = new DaoHolderJ("123", "");
         TooltipHandler disabledTooltip = new TooltipHandler(holder, false, null, null, 58);
         remembered = composer.rememberedValue();
         if (remembered == companion.getEmpty()) {
            remembered = new PreviewCallback(16);
            composer.updateRememberedValue(remembered);
         }

         // The callback remembered last goes in first, and the bare Modifier companion is passed,
         // so no extra modifier is applied from here.
         ArticleDetailActionBarKt.ArticleDetailActionBar((Function0)remembered, barState, shareAction, actionItem, shareState, enabledTooltip, aiSummaryAction, disabledTooltip, modifierCompanion, composer, 100663302, 0);
         // Closes the container node opened by startReusableNode. It must come after
         // ArticleDetailActionBar so the bar is emitted as the container's child.
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Share icon used with the gift tooltip: it fills the available space, and its modifier passes
    * through CommonUtils.attachAmplitudeView with the label "GiftTooltip".
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 6767,
      endOffset = 7333,
      key = -1895960014
   )
   private static final Unit lambda__1895960014$lambda$0(Composer composer, int changed) {
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1895960014, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-1895960014.<anonymous> (ArticleDetailActionBar.kt:135)");
         }

         // Reading the LocalContext composition local makes this group recompose when the context
         // changes, and the context is handed to the attachAmplitudeView call.
         Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
         Modifier tracked = CommonUtils.attachAmplitudeView(Modifier.Companion, context, "GiftTooltip");
         String description = StringResources.stringResource(R.string.menu_title_share, composer, 0);
         // The content description comes from the menu_title_share string resource, so both share
         // icons announce the same text.
         ShareIconsKt.ShareRoundedIcon_FNF3uiM(SizeKt.fillMaxSize(tracked, 1.0F), description, 0L, composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   /**
    * Filled share icon that fills the available space, with the same menu_title_share description
    * as the rounded one.
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 7384,
      endOffset = 7662,
      key = 1738145333
   )
   private static final Unit lambda_1738145333$lambda$0(Composer composer, int changed) {
      // result is assigned on both branches, so a single return covers both the skipped path and
      // the executed path.
      Unit result;
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
         result = Unit.INSTANCE;
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1738145333, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$1738145333.<anonymous> (ArticleDetailActionBar.kt:146)");
         }

         Modifier modifier = SizeKt.fillMaxSize(Modifier.Companion, 1.0F);
         String description = StringResources.stringResource(R.string.menu_title_share, composer, 0);
         ShareIconsKt.ShareFilledIcon_FNF3uiM(modifier, description, 0L, composer, 6, 4);
         result = Unit.INSTANCE;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return result;
   }

   /**
    * Gift icon with every leading argument left as null or 0L.
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 7984,
      endOffset = 7998,
      key = 1141904467
   )
   private static final Unit lambda_1141904467$lambda$0(Composer composer, int changed) {
      // Here the test is written positively, with skipping in the else branch; the behavior
      // matches the other bodies.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1141904467, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$1141904467.<anonymous> (ArticleDetailActionBar.kt:155)");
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
    * Empty content: the body emits no UI, only the optional trace events, so placing it in a slot
    * renders nothing.
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 3455,
      endOffset = 3457,
      key = -2057638825
   )
   private static final Unit lambda__2057638825$lambda$0(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2057638825, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-2057638825.<anonymous> (ArticleDetailActionBar.kt:69)");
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
    * Rounded share icon, given the same null and 0L arguments as the gift icon.
    */
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @Composable
   @FunctionKeyMeta(
      startOffset = 8293,
      endOffset = 8315,
      key = -625799724
   )
   private static final Unit lambda__625799724$lambda$0(Composer composer, int changed) {
      Unit result;
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
         result = Unit.INSTANCE;
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-625799724, changed, -1, "com.priraro.liskov.feature.article_detail.compose.components.acticle_detail_action_bar.ComposableSingletons$ArticleDetailActionBarKt.lambda$-625799724.<anonymous> (ArticleDetailActionBar.kt:160)");
         }

         ShareIconsKt.ShareRoundedIcon_FNF3uiM(null, null, 0L, composer, 0, 7);
         result = Unit.INSTANCE;
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return result;
   }
}
