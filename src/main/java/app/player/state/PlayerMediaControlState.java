/*
 * Immutable set of five player control flags with value semantics. Two instances are equal when
 * all five flags match, and hashCode folds the same five flags in the same order, so equal states
 * hash alike. The mask constructor builds common presets, and copy$default derives a new state by
 * replacing only chosen flags.
 */
package app.player.state;


public final class PlayerMediaControlState {
    public final boolean areCaptionsEnabled;
    public final boolean areControlsVisible;
    public final boolean hasCaptions;
    public final boolean isMuted;
    public final boolean isPipSupported;

    /** All defaults (Kotlin's no-argument call): the same as mask 31. */
    public PlayerMediaControlState() {
        this(31);
    }

    // Bits 2, 4 and 16 of the mask switch the matching flags off; muted is always off and controls always visible.
    public PlayerMediaControlState(int mask) {
        // Example: mask 31 sets bits 2, 4 and 16, so captions enabled, captions available and PiP
        // support are all false, while controls stay visible and muted stays off.
        this(false, (mask & 2) == 0, (mask & 4) == 0, true, (mask & 16) == 0);
    }

    /**
     * Here a set mask bit keeps the current value and ignores the argument: 1 isMuted, 2
     * areCaptionsEnabled, 4 hasCaptions, 8 areControlsVisible, 16 isPipSupported. Example: mask 30
     * takes only isMuted from the argument and copies the other four.
     */
    public static PlayerMediaControlState copy$default(PlayerMediaControlState playerMediaControlState, boolean isMuted, boolean areCaptionsEnabled, boolean hasCaptions, boolean areControlsVisible, boolean isPipSupported, int mask) {
        if ((mask & 1) != 0) {
            isMuted = playerMediaControlState.isMuted;
        }
        if ((mask & 2) != 0) {
            areCaptionsEnabled = playerMediaControlState.areCaptionsEnabled;
        }
        if ((mask & 4) != 0) {
            hasCaptions = playerMediaControlState.hasCaptions;
        }
        if ((mask & 8) != 0) {
            areControlsVisible = playerMediaControlState.areControlsVisible;
        }
        if ((mask & 16) != 0) {
            isPipSupported = playerMediaControlState.isPipSupported;
        }
        return new PlayerMediaControlState(isMuted, areCaptionsEnabled, hasCaptions, areControlsVisible, isPipSupported);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerMediaControlState)) {
            return false;
        }
        PlayerMediaControlState playerMediaControlState = (PlayerMediaControlState) other;
        return this.isMuted == playerMediaControlState.isMuted && this.areCaptionsEnabled == playerMediaControlState.areCaptionsEnabled && this.hasCaptions == playerMediaControlState.hasCaptions && this.areControlsVisible == playerMediaControlState.areControlsVisible && this.isPipSupported == playerMediaControlState.isPipSupported;
    }

    public int hashCode() {
        // Each step multiplies the running hash by 31 before adding the next flag, so two states
        // with the same flags in different fields do not collide systematically.
        int hash = Boolean.hashCode(this.isMuted);
        hash = (hash * 31 + Boolean.hashCode(this.areCaptionsEnabled)) * 31;
        hash = (hash + Boolean.hashCode(this.hasCaptions)) * 31;
        hash = (hash + Boolean.hashCode(this.areControlsVisible)) * 31;
        return Boolean.hashCode(this.isPipSupported) + hash;
    }

    public String toString() {
        return "PlayerMediaControlState(isMuted=" + this.isMuted + ", areCaptionsEnabled=" + this.areCaptionsEnabled + ", hasCaptions=" + this.hasCaptions + ", areControlsVisible=" + this.areControlsVisible + ", isPipSupported=" + this.isPipSupported + ")";
    }

    public PlayerMediaControlState(boolean isMuted, boolean areCaptionsEnabled, boolean hasCaptions, boolean areControlsVisible, boolean isPipSupported) {
        this.isMuted = isMuted;
        this.areCaptionsEnabled = areCaptionsEnabled;
        this.hasCaptions = hasCaptions;
        this.areControlsVisible = areControlsVisible;
        this.isPipSupported = isPipSupported;
    }
}
