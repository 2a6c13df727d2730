/*
 * Immutable UI state for the video playback settings screen, with the autoplay setting and a
 * loading flag. Equality compares both flags, and the hash combines them in a fixed order.
 */
package settings.video;

import app.mvi.UiState;

public final class VideoPlaybackSettingsUiState implements UiState {
   public final boolean autoplayEnabled;
   public final boolean isLoading;

   public VideoPlaybackSettingsUiState(boolean autoplayEnabled, boolean isLoading) {
      this.autoplayEnabled = autoplayEnabled;
      this.isLoading = isLoading;
   }

   @Override
   public final boolean equals(Object other) {
      // Same reference is equal at once. Otherwise equality needs the same type and both flags
      // matching.
      if(this != other) {
         if(other instanceof VideoPlaybackSettingsUiState) {
            VideoPlaybackSettingsUiState state = (VideoPlaybackSettingsUiState)other;
            if(this.autoplayEnabled == state.autoplayEnabled && this.isLoading == state.isLoading) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Boolean.hashCode gives 1231 for true and 1237 for false. With autoplayEnabled true and
      // isLoading false, the hash is 1231*31 + 1237 = 39398.
      int hash = Boolean.hashCode(this.autoplayEnabled) * 31;
      return Boolean.hashCode(this.isLoading) + hash;
   }

   @Override
   public final String toString() {
      return "VideoPlaybackSettingsUiState(autoplayEnabled=" + this.autoplayEnabled + ", isLoading=" + this.isLoading + ")";
   }
}
