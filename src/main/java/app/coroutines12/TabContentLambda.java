/*
 * Defers rendering of a tab item list to one of two composables chosen by kind. Both receive the
 * list, selected index, callback, the oo.d_2 value and a MutableState in the same order, then the
 * composer and the unboxed flags.
 */
package app.coroutines12;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import foryou.topics.compose.ManageTopicsTabRowKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Tab items of the video home tab row or the manage topics tab row, chosen by {@code kind}. */
public final class TabContentLambda implements Function2 {
  public final int kind;
  public final List tabItems;
  public final int selectedIndex;
  public final Function1 onTabSelected;
  public final oo.d_2 density;
  public final MutableState isScrolledState;

  /**
   * Selects kind 0. The two constructors differ only in whether the oo.d_2 value or the Function1
   * comes third, so swapping those two arguments at a call site silently selects the other kind.
   */
  public TabContentLambda(List list, int i, oo.d_2 density, Function1 function1, MutableState mutableState) {
    this.kind = 0;
    this.tabItems = list;
    this.selectedIndex = i;
    this.density = density;
    this.onTabSelected = function1;
    this.isScrolledState = mutableState;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (this.kind) {
      case 0:
        return VideoHomeTabScreenKt.tabItemsSection(
                tabItems,
                selectedIndex,
                onTabSelected,
                density,
                isScrolledState,
                (Composer) composerArg,
                ((Integer) changedArg).intValue());
      default:
        return ManageTopicsTabRowKt.renderTabItems(
                tabItems,
                selectedIndex,
                onTabSelected,
                density,
                isScrolledState,
                (Composer) composerArg,
                ((Integer) changedArg).intValue());
    }
  }

  public TabContentLambda(List tabItems, int selectedIndex, Function1 onTabSelectedComposables, oo.d_2 paddingHorizontal, MutableState isScrolledState) {
    this.kind = 1;
    this.tabItems = tabItems;
    this.selectedIndex = selectedIndex;
    this.onTabSelected = onTabSelectedComposables;
    this.density = paddingHorizontal;
    this.isScrolledState = isScrolledState;
  }
}
