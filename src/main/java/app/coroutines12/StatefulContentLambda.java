/*
 * Packs the arguments of one of three composable bodies into six untyped slots plus a boolean,
 * then forwards them on invoke and returns the callee's result unchanged. Each constructor fixes
 * kind: 0 for the video home tab content, 1 for the large player progress panel, and 2 for the
 * full width top app bar. invoke casts each slot back to the type its kind stored, so the slot
 * order in a constructor must match its invoke branch. The flags argument is unboxed to an int and
 * passed straight through, so a null flags value throws NullPointerException.
 */
package app.coroutines12;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;

import app.content.WeeklyTopAppBarKt;
import app.dispatch19.HomeNavViewModel;
import app.insider.calendar.InsiderCalendarViewModel;
import app.insider2.CymeDexViewModel;
import app.player.state.LargePlayerScreenComposables;
import app.player.state.MediaPlayerViewModel;

import app.lambdas2.ok_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composable content with captured state, chosen by {@code kind}. */
public final class StatefulContentLambda implements Function2 {
  public final int kind;
  /**
   * What each slot holds depends on kind. For example, third is the calendar view model in kind 0,
   * the ei1.b_2 items in kind 1 and the first Integer in kind 2.
   */
  public final Object first;
  public final Object second;
  public final Object third;
  public final boolean flag;
  public final Object fourth;
  public final Object fifth;
  public final Object sixth;

  public StatefulContentLambda(CymeDexViewModel cymeDexViewModel, HomeNavViewModel homeNavViewModel,
      InsiderCalendarViewModel calendarViewModel, boolean flag, Function3 content, Function1 firstCallback,
      Function1 secondCallback) {
    this.kind = 0;
    this.first = cymeDexViewModel;
    this.second = homeNavViewModel;
    this.third = calendarViewModel;
    this.flag = flag;
    this.fourth = content;
    this.fifth = firstCallback;
    this.sixth = secondCallback;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (kind) {
      case 0:
        {
          CymeDexViewModel cymeDex = (CymeDexViewModel) first;
          HomeNavViewModel homeNav = (HomeNavViewModel) second;
          InsiderCalendarViewModel calendar = (InsiderCalendarViewModel) third;
          Function3 content = (Function3) fourth;
          Function1 firstCallback = (Function1) fifth;
          Function1 secondCallback = (Function1) sixth;
          Composer composer = (Composer) composerArg;
          // The caller's flags are unboxed and forwarded as they are, with no low bit added.
          int intValue = (Integer) changedArg;
          return VideoHomeTabScreenKt.videoHomeTabScreenContent(cymeDex, homeNav, calendar, flag, content,
              firstCallback, secondCallback, composer, intValue);
        }
      case 1:
        {
          MediaPlayerViewModel mediaPlayer = (MediaPlayerViewModel) first;
          pf1.g function = (pf1.g) second;
          ei1.b_2 items = (ei1.b_2) third;
          State firstState = (State) fourth;
          State secondState = (State) fifth;
          State thirdState = (State) sixth;
          Composer composer = (Composer) composerArg;
          int intValue = (Integer) changedArg;
          return LargePlayerScreenComposables.invokeRouteProgressPanel(mediaPlayer, function, flag, items,
              firstState, secondState, thirdState, composer, intValue);
        }
      default:
        {
          ok_2 actions = (ok_2) first;
          rm.t modifier = (rm.t) second;
          // Both Integer slots may hold null. The cast lets null through and the callee receives
          // it.
          Integer firstValue = (Integer) third;
          Integer secondValue = (Integer) fourth;
          Function0 action = (Function0) fifth;
          MutableFloatState floatState = (MutableFloatState) sixth;
          Composer composer = (Composer) composerArg;
          int intValue = (Integer) changedArg;
          return WeeklyTopAppBarKt.fullWidthTopAppBarContent(actions, modifier, firstValue, secondValue, flag,
              action, floatState, composer, intValue);
        }
    }
  }

  public StatefulContentLambda(ok_2 actions, rm.t modifier, Integer firstValue, Integer secondValue, boolean flag,
      Function0 action, MutableFloatState floatState) {
    this.kind = 2;
    this.first = actions;
    this.second = modifier;
    this.third = firstValue;
    this.fourth = secondValue;
    this.flag = flag;
    this.fifth = action;
    this.sixth = floatState;
  }

  /**
   * The parameter order differs from the field order. flag comes third and items fourth, yet items
   * lands in third and the three states fill fourth through sixth, which is what the kind 1 branch
   * reads.
   */
  public StatefulContentLambda(MediaPlayerViewModel mediaPlayerViewModel, pf1.g function, boolean flag,
      ei1.b_2 items, State state, State state2, State state3) {
    this.kind = 1;
    this.first = mediaPlayerViewModel;
    this.second = function;
    this.flag = flag;
    this.third = items;
    this.fourth = state;
    this.fifth = state2;
    this.sixth = state3;
  }
}
