/*
 * Captures the arguments of one of two composable screens so they can be invoked later as a
 * Function2 of composer and flags. The constructor used fixes kind: the first stores video home
 * tab arguments with kind 0, and the second stores event detail arguments with kind 1. Several
 * fields are shared between the two layouts and loosely typed, so invoke casts them back by kind
 * before calling VideoHomeTabScreen or EventDetailScreenRoute, and then returns Unit. A field read
 * under the wrong kind fails with ClassCastException, so both constructors and both branches must
 * change together.
 */
package app.coroutines12;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.dispatch19.HomeNavViewModel;
import app.insider.calendar.InsiderCalendarViewModel;
import insider.event.EventDetailScreenKt;
import insider.event.EventDetailViewModel;
import app.insider2.CymeDexViewModel;
import app.player.playback.PlayerViewModel;
import app.player.ui.AudioPlayerViewModel;
import app.videohome.VideoHomeViewModel;

import event.pip.EventViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Recomposes the video home tab screen or the event detail route, chosen by {@code kind}. */
public final class ScreenContentLambda implements Function2 {
  /**
   * Set only by the constructors. invoke sends 0 to the video home screen and every other value to
   * the event route.
   */
  public final int kind;
  public final vy.v_2 firstViewModel;
  public final vy.v_2 secondViewModel;
  public final vy.v_2 thirdViewModel;
  /**
   * Holds the HomeNavViewModel for kind 0 and the first Function0 action for kind 1.
   */
  public final Object fourthArg;
  /**
   * Holds the AudioPlayerViewModel for kind 0 and the second Function0 action for kind 1.
   */
  public final Object fifthArg;
  public final InsiderCalendarViewModel calendarViewModel;
  public final boolean flag;
  /**
   * Holds a Function3 for kind 0 and a Function2 for kind 1, and each branch casts it to match.
   */
  public final we1.g content;
  public final Function1 firstCallback;
  public final Function1 secondCallback;
  public final rm.t modifier;
  /**
   * The two flag words and the defaults mask are captured from the wrapped call and replayed on
   * every invoke.
   */
  public final int changed;
  public final int changed1;
  public final int defaults;

  public ScreenContentLambda(VideoHomeViewModel videoHomeViewModel, CymeDexViewModel cymeDexViewModel,
      VideoTabViewModel videoTabViewModel, HomeNavViewModel homeNavViewModel, AudioPlayerViewModel audioPlayerViewModel,
      InsiderCalendarViewModel calendarViewModel, boolean flag, Function3 content, Function1 firstCallback,
      Function1 secondCallback, rm.t modifier, int changed, int changed1, int defaults) {
    this.kind = 0;
    this.firstViewModel = videoHomeViewModel;
    this.secondViewModel = cymeDexViewModel;
    this.thirdViewModel = videoTabViewModel;
    this.fourthArg = homeNavViewModel;
    this.fifthArg = audioPlayerViewModel;
    this.calendarViewModel = calendarViewModel;
    this.flag = flag;
    this.content = content;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
    this.modifier = modifier;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composerArg, Object changedArg) {
    switch (kind) {
      case 0:
        {
          VideoHomeViewModel videoHome = (VideoHomeViewModel) firstViewModel;
          CymeDexViewModel cymeDex = (CymeDexViewModel) secondViewModel;
          VideoTabViewModel videoTab = (VideoTabViewModel) thirdViewModel;
          HomeNavViewModel homeNav = (HomeNavViewModel) fourthArg;
          AudioPlayerViewModel audioPlayer = (AudioPlayerViewModel) fifthArg;
          Function3 tabContent = (Function3) content;
          Composer composer = (Composer) composerArg;
          ((Integer) changedArg).intValue();
          // invoke discards the incoming flags and uses the captured words instead. Only the first
          // word has its low bit forced, so a captured 4 becomes 5 before updateChangedFlags.
          int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
          int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
          VideoHomeTabScreenKt.VideoHomeTabScreen(videoHome, cymeDex, videoTab, homeNav, audioPlayer,
              calendarViewModel, flag, tabContent, firstCallback, secondCallback, modifier, composer,
              updateChangedFlags, updateChangedFlags1, defaults);
          return Unit.INSTANCE;
        }
      default:
        {
          EventViewModel event = (EventViewModel) firstViewModel;
          EventDetailViewModel eventDetail = (EventDetailViewModel) secondViewModel;
          PlayerViewModel player = (PlayerViewModel) thirdViewModel;
          Function0 firstAction = (Function0) fourthArg;
          Function0 secondAction = (Function0) fifthArg;
          Function2 detailContent = (Function2) content;
          Composer composer = (Composer) composerArg;
          ((Integer) changedArg).intValue();
          int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
          int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
          // The arguments follow the kind 1 constructor order, with calendarViewModel and flag
          // placed after the three view models.
          EventDetailScreenKt.EventDetailScreenRoute(event, eventDetail, player, calendarViewModel, flag,
              firstAction, firstCallback, secondCallback, secondAction, detailContent, modifier, composer,
              updateChangedFlags, updateChangedFlags1, defaults);
          return Unit.INSTANCE;
        }
    }
  }

  /**
   * Stores the two Function0 parameters in fourthArg and fifthArg, which gives the slot layout the
   * kind 1 branch of invoke reads.
   */
  public ScreenContentLambda(EventViewModel event, EventDetailViewModel eventDetailViewModel,
      PlayerViewModel playerViewModel, InsiderCalendarViewModel calendarViewModel, boolean flag,
      Function0 firstAction, Function1 firstCallback, Function1 secondCallback, Function0 secondAction,
      Function2 content, rm.t modifier, int changed, int changed1, int defaults) {
    this.kind = 1;
    this.firstViewModel = event;
    this.secondViewModel = eventDetailViewModel;
    this.thirdViewModel = playerViewModel;
    this.calendarViewModel = calendarViewModel;
    this.flag = flag;
    this.fourthArg = firstAction;
    this.firstCallback = firstCallback;
    this.secondCallback = secondCallback;
    this.fifthArg = secondAction;
    this.content = content;
    this.modifier = modifier;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }
}
