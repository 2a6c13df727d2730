package app.video.player;

/**
 * Player calls to implement for observing play/pause/stop events.
 */
public interface PlayerControlCallbacks {
   /**
    * None of the three callbacks take arguments or return a value.
    */
   void onPlay();

   void onPause();

   void onStop();

   /** The compact controls' buttons (CompactVideoPlayerControls). */
   void togglePlayPause();

   void toggleCaption();

   void toggleMute();
}
