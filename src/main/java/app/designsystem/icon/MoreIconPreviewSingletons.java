/*
 * Builds the More icon preview. A shared composable lambda wraps PreviewLambdaSet3 with id 26,
 * whose invoke calls content here. That draws a box filled with the theme surface colour, holding
 * MoreIcons.MoreIcon_FNF3uiM with the theme's primary icon colour. The box is emitted directly as
 * a layout node, with its measure policy, locals, key hash and modifier written in through
 * Updater.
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

public abstract class MoreIconPreviewSingletons {
  /**
   * Key -180847409 matches the trace key in renderMoreIcon; the lambda is created once when the
   * class loads and shared by all callers.
   */
  public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-180847409, false, new PreviewLambdaSet3(26));

  public static Unit content(Composer $composer, int $changed) {
    return renderMoreIcon($composer, $changed);
  }

  // Draws the More icon inside a box filled with the theme background colour.
  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  private static final Unit renderMoreIcon(Composer $composer, int $changed) {
    // With no real parameters only the low two bits of $changed matter: 2 skips, while 0, 1 or 3
    // run the body.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-180847409, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$MoreKt.lambda$-180847409.<anonymous> (More.kt:35)");
      }

      AppTheme theme = AppTheme.INSTANCE;
      long backgroundColor = theme.getColors($composer, 6).background.surface;
      ym.y0_2 shape = ym.z0_2.a;
      rm.t modifier = BackgroundKt.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
      pn.b1_2 measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(rm.b_2.a, false);
      int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
      CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
      rm.t materializedModifier = xw.r_2.z($composer, modifier);
      rn.g nodeFactory = rn.h_2.b;
      // A node cannot be emitted without an applier, so a null one is reported through
      // invalidApplier before the node starts.
      if ($composer.getApplier() == null) {
        ComposablesKt.invalidApplier();
      }
      $composer.startReusableNode();
      // A new node is created only while the composer is inserting; on later passes the existing
      // node is reused and only updated.
      if ($composer.getInserting()) {
        $composer.createNode(nodeFactory);
      } else {
        $composer.useNode();
      }
      Composer updater = Updater.constructor_impl($composer);
      Updater.set_impl_2(updater, measurePolicy, rn.h_2.g_2);
      Updater.set_impl_2(updater, localMap, rn.h_2.f);
      Updater.init_impl_2(updater, compositeKeyHash, rn.h_2.i);
      Updater.reconcile_impl(updater, rn.h_2.j);
      Updater.set_impl_2(updater, materializedModifier, rn.h_2.d);
      // The $changed of 0 leaves every comparison to the callee, and the $default of 3 marks tint
      // and description as omitted, so only the colour is supplied.
      MoreIcons.MoreIcon_FNF3uiM(null, null, theme.getColors($composer, 6).icon.primary, $composer, 0, 3);
      $composer.endNode();
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    // Unit is returned so the method matches the Function2 result that PreviewLambdaSet3 passes
    // back.
    return Unit.INSTANCE;
  }
}
