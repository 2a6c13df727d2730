package app.playback2;

// Holds a reference to a playback engine.
public final class PlayerHolder {


    /**
     * Assigned once in the constructor and never replaced by this class.
     */
    public final PlaybackEngine player;

    public PlayerHolder(PlaybackEngine player) {
        this.player = player;
    }

}
