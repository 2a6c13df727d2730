/*
 * Player event carrying a video width and height. Both must match for equality, and hashCode
 * combines them with width weighted by 31.
 */
package app.audio.player;

public final class VideoResolutionChanged extends PlayerEvent {
    public final int height;
    public final int width;

    /**
     * The arguments come in width, height order, which differs from the order the fields are
     * declared in.
     */
    public VideoResolutionChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoResolutionChanged)) {
            return false;
        }
        VideoResolutionChanged videoResolutionChanged = (VideoResolutionChanged) obj;
        return this.width == videoResolutionChanged.width && this.height == videoResolutionChanged.height;
    }

    @Override
    public final int hashCode() {
        // With width 1920 and height 1080, the hash is 1080 + 1920·31 = 60600. Swapping the two
        // values gives a different hash.
        return Integer.hashCode(this.height) + (Integer.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "VideoResolutionChanged(width=" + this.width + ", height=" + this.height + ")";
    }
}
