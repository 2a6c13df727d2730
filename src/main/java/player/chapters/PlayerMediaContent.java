/*
 * Calls ComposableWrapperV2.PlayerMedia again with a saved set of arguments, as a two-argument
 * function that takes a Composer and an Integer. The constructor captures fourteen content
 * arguments, two changed-flag words and overlayVisible; invoke passes them back in the same order,
 * together with the composer it is given. The incoming Integer is unboxed and ignored, and the
 * flags are rebuilt from the captured words.
 */
package player.chapters;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.article.ui4.CaptionStore;
import app.player.state.PlayerChapterState;
import app.player.state.PlayerMediaControlState;
import app.player.ui2.BaseMarker;
import app.player.ui2.CoverArt;
import app.playback4.PlaybackProgress;
import media.MediaType;
import playback.PlaybackSpeed;

/**
 * Every field is final and set only in the constructor, and invoke only reads them, so repeated
 * calls pass the same arguments.
 */
public final class PlayerMediaContent implements Function2 {
   public final CaptionStore controls;
   public final MediaType mode;
   public final CoverArt media;
   public final String title;
   public final BaseMarker source;
   public final PlayerMediaControlState visible;
   public final PlayerChapterState chapterState;
   public final boolean playback;
   public final boolean scrollState;
   public final PlaybackSpeed expanded;
   public final PlaybackProgress onTap;
   public final Function0 onTapHold;
   public final Function1 hdState;
   public final Modifier transcriptScrollState;
   public final int $changed;
   public final int $changed1;
   public final int overlayVisible;

   public PlayerMediaContent(CaptionStore controls, MediaType mode, CoverArt media, String title, BaseMarker source, PlayerMediaControlState visible, PlayerChapterState chapterState, boolean playback, boolean scrollState, PlaybackSpeed expanded, PlaybackProgress onTap, Function0 onTapHold, Function1 hdState, Modifier transcriptScrollState, int changed, int changed1, int overlayVisible) {
      this.controls = controls;
      this.mode = mode;
      this.media = media;
      this.title = title;
      this.source = source;
      this.visible = visible;
      this.chapterState = chapterState;
      this.playback = playback;
      this.scrollState = scrollState;
      this.expanded = expanded;
      this.onTap = onTap;
      this.onTapHold = onTapHold;
      this.hdState = hdState;
      this.transcriptScrollState = transcriptScrollState;
      this.$changed = changed;
      this.$changed1 = changed1;
      this.overlayVisible = overlayVisible;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // OR-ing 1 sets bit 0, the force bit that the bodies in this package pass to shouldExecute
      // as changed & 1, so the call is marked as forced; for example, a $changed of 6 becomes 7
      // before updateChangedFlags processes it.
      int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
      // The second flag word gets no force bit; only the first word carries it.
      int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
      // overlayVisible is passed through unchanged, unlike the two flag words, which are rebuilt
      // above.
      ComposableWrapperV2.PlayerMedia(this.controls, this.mode, this.media, this.title, this.source, this.visible, this.chapterState, this.playback, this.scrollState, this.expanded, this.onTap, this.onTapHold, this.hdState, this.transcriptScrollState, composer, updatedChanged, updatedChanged1, this.overlayVisible);
      return Unit.INSTANCE;
   }
}
