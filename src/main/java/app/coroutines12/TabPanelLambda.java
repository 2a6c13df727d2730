/*
 * Holds every argument of the video home pager content and, when invoked with a composer, calls
 * videoHomeTabPagerContent with them and returns its result. All eleven fields are final and set
 * once in the constructor, so each invoke replays the same arguments, including the captured
 * changed word rather than the incoming one.
 */
package app.coroutines12;

import androidx.compose.runtime.Composer;

import app.dispatch19.HomeNavViewModel;
import app.insider.calendar.InsiderCalendarViewModel;
import app.insider2.CymeDexViewModel;
import app.videohome.VideoHomeViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Composes the pager content of the video home tab screen. */
public final class TabPanelLambda implements Function2 {
  public final VideoHomeViewModel videoHomeViewModel;
  public final HomeNavViewModel homeNavViewModel;
  public final CymeDexViewModel cymeDexViewModel;
  public final InsiderCalendarViewModel calendarViewModel;
  public final kl.i0_2 tabState;
  public final boolean flag;
  public final List tabs;
  public final Function3 content;
  public final Function1 firstCallback;
  public final Function1 secondCallback;
  public final int changed;

  public TabPanelLambda(VideoHomeViewModel videoHomeViewModel, HomeNavViewModel homeNavViewModel,
      CymeDexViewModel cymeDexViewModel, InsiderCalendarViewModel calendarViewModel, kl.i0_2 tabState,
      boolean flag, List tabs, Function3 content, Function1 firstCallback, Function1 secondCallback, int changed) {
    this.videoHomeViewModel = videoHomeViewModel;
    this.homeNavViewModel = homeNavViewModel;
    this.cymeDexViewModel = cymeDexViewModel;
    this.calendarViewModel = calendarViewModel;
    this.tabState = tabState;
    this.flag = flag;
    this.tabs = tabs;
    this.content = content;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    Composer composer = (Composer) composerArg;
    ((Integer) changedArg).getClass();
    // The incoming flags are only checked through getClass, which throws NullPointerException on
    // null, and their value is dropped. The captured changed is forwarded as is, without
    // updateChangedFlags or a forced low bit.
    return VideoHomeTabScreenKt.videoHomeTabPagerContent(videoHomeViewModel, homeNavViewModel, cymeDexViewModel,
        calendarViewModel, tabState, flag, tabs, content, firstCallback, secondCallback, composer, changed);
  }
}
