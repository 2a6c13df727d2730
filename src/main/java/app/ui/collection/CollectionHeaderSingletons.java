/*
 * Creates six composable lambdas once as static fields, each from a numeric key and a dispatcher
 * index, and adds six public entry points that each forward a Composer and a changed mask to one
 * private composable body. Each body renders one of two things: a collection header with a fixed
 * title, a header style, a remembered click action and one of the static lambdas as its content,
 * or a play-pause icon or icon button with default styles. Every body follows the same order:
 * decide whether to skip, open a trace section if tracing is on, remember its action, draw, then
 * close the trace section.
 */
package app.ui.collection;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.action.ActionLambda;

import core.ui.icon.ArticleTeaserStyle;
import core.ui.icon.PlayPauseIconKt;

import feature.foryou.topics.ComposableLambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.compose.button.PlayPauseConfig;
import ui.compose.button.PlayPauseIconButtons;

public abstract class CollectionHeaderSingletons {
 /**
  * Static initialisation creates each lambda once per class load, and false marks it as untracked.
  * Each first argument equals the FunctionKeyMeta key of one private body below; for example,
  * -1431340778 is the key of the play-pause button body.
  */
 public static final ComposableLambda standardHeaderContent = ComposableLambdaKt.composableLambdaInstance(-1431340778, false, new ComposableLambdaDispatcher(25));
 public static final ComposableLambda iconButtonContent = ComposableLambdaKt.composableLambdaInstance(1348947159, false, new ComposableLambdaDispatcher(26));
 public static final ComposableLambda centredHeaderContent = ComposableLambdaKt.composableLambdaInstance(1099222912, false, new ComposableLambdaDispatcher(27));
 public static final ComposableLambda iconContent = ComposableLambdaKt.composableLambdaInstance(496172959, false, new ComposableLambdaDispatcher(28));
 public static final ComposableLambda centredHeaderIconContent = ComposableLambdaKt.composableLambdaInstance(554874852, false, new ComposableLambdaDispatcher(29));
 public static final ComposableLambda centredHeaderWithIconContent = ComposableLambdaKt.composableLambdaInstance(1323252389, false, new LambdaDispatcher(0));

 /**
  * Go by the key of the body each entry point calls, not by its name. This one reaches the
  * standard-style header body keyed 1348947159, and playPauseIconButton reaches the button body
  * keyed -1431340778.
  */
 public static Unit standardHeader(Composer composer, int changed) {
  return lambda_1348947159$lambda$0(composer, changed);
 }

 public static Unit playPauseIconButton(Composer composer, int changed) {
  return lambda__1431340778$lambda$0(composer, changed);
 }

 public static Unit flaggedHeaderIcon(Composer composer, int changed) {
  return lambda_1099222912$lambda$0(composer, changed);
 }

 public static Unit centredHeaderIcon(Composer composer, int changed) {
  return lambda_554874852$lambda$0(composer, changed);
 }

 public static Unit centredHeaderWithFlag(Composer composer, int changed) {
  return lambda_496172959$lambda$0(composer, changed);
 }

 public static Unit centredHeader(Composer composer, int changed) {
  return lambda_1323252389$lambda$0(composer, changed);
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 9472, key = -1431340778, startOffset = 9356)
 private static final Unit lambda__1431340778$lambda$0(Composer composer, int changed) {
  // The low two bits of changed describe whether the parameters changed. With changed = 2 the
  // first argument is false and bit 0 is 0, so the composer may skip. With changed = 3, (3 & 3) !=
  // 2 is true and the body runs. skipToGroupEnd is needed on the skip path so that the composer
  // moves past this group's slots.
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   // The same check guards traceEventStart and traceEventEnd, so a section is opened and closed
   // only while tracing is active.
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(-1431340778, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$-1431340778.<anonymous> (CollectionHeader.kt:263)");
   }
   PlayPauseConfig modifier2 = PlayPauseConfig.DEFAULT;
   // On the first composition of this slot, rememberedValue returns the Empty sentinel, so a new
   // ActionLambda is created and stored. Later recompositions get the same object back, so the
   // Function0 passed below keeps its identity and the callee does not see a changed callback.
   Object objRememberedValue = composer.rememberedValue();
   if (objRememberedValue == Composer.Companion.getEmpty()) {
    objRememberedValue = new ActionLambda(10);
    composer.updateRememberedValue(objRememberedValue);
   }
   // The nulls and 0.0f fill the optional parameters, and the two trailing integers are fixed
   // changed and default masks, passed as given.
   PlayPauseIconButtons.PlayPauseSecondaryIconButton_fdJ9ohE(modifier2, (Function0) objRememberedValue, null, null, 0.0f, null, null, composer, 54, 124);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  return Unit.INSTANCE;
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 9488, key = 1348947159, startOffset = 9151)
 private static final Unit lambda_1348947159$lambda$0(Composer composer, int changed) {
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(1348947159, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$1348947159.<anonymous> (CollectionHeader.kt:257)");
   }
   HeaderStyle headerStyle = HeaderStyle.Standard;
   Object objRememberedValue = composer.rememberedValue();
   if (objRememberedValue == Composer.Companion.getEmpty()) {
    objRememberedValue = new ActionLambda(9);
    composer.updateRememberedValue(objRememberedValue);
   }
   // Passes the static standardHeaderContent lambda as the header's content, so that content comes
   // from the table built at class load instead of being rebuilt on each recomposition.
   CollectionHeader.CollectionHeader_EputwDU("The World In Brief", false, null, null, (Function0) objRememberedValue, false, false, false, headerStyle, standardHeaderContent, null, null, composer, 905994294, 0, 3308);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  return Unit.INSTANCE;
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 9875, key = 1099222912, startOffset = 9785)
 private static final Unit lambda_1099222912$lambda$0(Composer composer, int changed) {
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(1099222912, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$1099222912.<anonymous> (CollectionHeader.kt:279)");
   }
   // Draws the icon alone, with no click action, so nothing needs remembering. Apart from its key,
   // this body is identical to the one keyed 554874852.
   PlayPauseIconKt.PlayPauseSecondaryIcon(ArticleTeaserStyle.DEFAULT, null, composer, 6, 2);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  return Unit.INSTANCE;
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 10304, key = 1323252389, startOffset = 9994)
 private static final Unit lambda_1323252389$lambda$0(Composer composer, int changed) {
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(1323252389, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$1323252389.<anonymous> (CollectionHeader.kt:289)");
   }
   // Matches the standard header body except for HeaderStyle.Centred, the centredHeaderIconContent
   // slot and ActionLambda index 8 instead of 9, so each body remembers its own action.
   HeaderStyle headerStyle = HeaderStyle.Centred;
   Object objRememberedValue = composer.rememberedValue();
   if (objRememberedValue == Composer.Companion.getEmpty()) {
    objRememberedValue = new ActionLambda(8);
    composer.updateRememberedValue(objRememberedValue);
   }
   CollectionHeader.CollectionHeader_EputwDU("The World In Brief", false, null, null, (Function0) objRememberedValue, false, false, false, headerStyle, centredHeaderIconContent, null, null, composer, 905994294, 0, 3308);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  return Unit.INSTANCE;
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 9891, key = 496172959, startOffset = 9582)
 private static final Unit lambda_496172959$lambda$0(Composer composer, int changed) {
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(496172959, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$496172959.<anonymous> (CollectionHeader.kt:273)");
   }
   HeaderStyle headerStyle = HeaderStyle.Centred;
   Object objRememberedValue = composer.rememberedValue();
   if (objRememberedValue == Composer.Companion.getEmpty()) {
    objRememberedValue = new ActionLambda(7);
    composer.updateRememberedValue(objRememberedValue);
   }
   // This is the only header body that passes true as the second argument. Otherwise it matches
   // the centred body keyed 1323252389, but with centredHeaderContent as its content.
   CollectionHeader.CollectionHeader_EputwDU("The World In Brief", true, null, null, (Function0) objRememberedValue, false, false, false, headerStyle, centredHeaderContent, null, null, composer, 905994294, 0, 3308);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  return Unit.INSTANCE;
 }

 @Composable
 @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
 @FunctionKeyMeta(endOffset = 10288, key = 554874852, startOffset = 10198)
 private static final Unit lambda_554874852$lambda$0(Composer composer, int changed) {
  if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
   composer.skipToGroupEnd();
  } else {
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventStart(554874852, changed, -1, "com.priraro.liskov.core.ui.compose.collection.components.ComposableSingletons$CollectionHeaderKt.lambda$554874852.<anonymous> (CollectionHeader.kt:295)");
   }
   PlayPauseIconKt.PlayPauseSecondaryIcon(ArticleTeaserStyle.DEFAULT, null, composer, 6, 2);
   if (ComposerKt.isTraceInProgress()) {
    ComposerKt.traceEventEnd();
   }
  }
  // Both the skip path and the draw path return Unit.INSTANCE, which the Unit-returning entry
  // points pass back to their callers.
  return Unit.INSTANCE;
 }
}
