/*
 * Defers one of three tab row composables, each given the same list, selected index, selection
 * callback, modifier and defaults mask. Here kind is passed by the caller as the constructor's
 * last argument instead of being fixed per constructor. The branches differ in flag handling and
 * result. Kind 0 forwards the captured flags raw and returns whatever videoHomeTabRow returns. The
 * paywall and manage topics branches force the low bit through updateChangedFlags and return Unit.
 */
package app.coroutines12;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import paywall.compose.PaywallTabRowKt;

import foryou.topics.compose.ManageTopicsTabRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes one of the tab rows, chosen by {@code kind}. */
public final class TabRowLambda implements Function2 {
  public final int kind;
  public final List tabItems;
  public final int selectedIndex;
  public final Function1 onTabSelected;
  public final rm.t modifier;
  public final int changed;
  public final int defaults;

  /**
   * Any kind other than 0 or 1 selects the manage topics row.
   */
  public TabRowLambda(List list, int i, Function1 function1, rm.t modifier, int i2, int i3, int kind) {
    this.kind = kind;
    this.tabItems = list;
    this.selectedIndex = i;
    this.onTabSelected = function1;
    this.modifier = modifier;
    this.changed = i2;
    this.defaults = i3;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return VideoHomeTabScreenKt.videoHomeTabRow(
                tabItems,
                selectedIndex,
                onTabSelected,
                modifier,
                composer,
                changed,
                defaults);
      case 1:
        Composer composer2 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A captured changed of 0 is passed as updateChangedFlags(1), and a captured 6 as
        // updateChangedFlags(7).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        PaywallTabRowKt.PaywallTabRow(
                tabItems,
                selectedIndex,
                onTabSelected,
                modifier,
                composer2,
                updateChangedFlags,
                defaults);
        return Unit.INSTANCE;
      default:
        Composer composer3 = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ManageTopicsTabRowKt.ManageTopicsTabRow(
                tabItems,
                selectedIndex,
                onTabSelected,
                modifier,
                composer3,
                updateChangedFlags2,
                defaults);
        return Unit.INSTANCE;
    }
  }
}
