/*
 * Immutable value pairing a playback progress with a duration. Two instances are equal exactly
 * when both longs match, and the hash is built from both fields.
 */
package app.playback4;


public final class PlaybackProgress {

    public final long progress;

    public final long duration;

    public PlaybackProgress(long progress, long duration) {
        this.progress = progress;
        this.duration = duration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress playbackProgress = (PlaybackProgress) obj;
        return this.progress == playbackProgress.progress && this.duration == playbackProgress.duration;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 × hash(progress) + hash(duration); for example, progress 2
        // and duration 5 give 31 × 2 + 5 = 67.
        return Long.hashCode(this.duration) + (Long.hashCode(this.progress) * 31);
    }

    @Override
    public final String toString() {
        return "PlaybackProgressState(progress=" + this.progress + ", duration=" + this.duration + ")";
    }
}
