/*
 * Function2 that serves as a composable body for VideoPlaybackSettingsFragment. It casts its two
 * arguments to a Composer and integer change flags. Mode 0 calls contentWithTheme, and any other
 * mode calls screenContent, both on the held fragment.
 */
package settings.video;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.settings.video.VideoPlaybackSettingsFragment;

import kotlin.jvm.functions.Function2;

public final class VideoSettingsComposableLambda implements Function2 {
   public final int mode;
   public final VideoPlaybackSettingsFragment fragment;

   public VideoSettingsComposableLambda(VideoPlaybackSettingsFragment videoPlaybackSettingsFragment, int index) {
      this.mode = index;
      this.fragment = videoPlaybackSettingsFragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      VideoPlaybackSettingsFragment fragment = this.fragment;
      Composer composer = (Composer)first;
      // The second argument is unboxed from Integer, so it is expected to be a non-null boxed int.
      int flags = (Integer)second;
      switch (this.mode) {
         case 0:
            return VideoPlaybackSettingsFragment.contentWithTheme(fragment, composer, flags);
         default:
            return VideoPlaybackSettingsFragment.screenContent(fragment, composer, flags);
      }
   }
}
