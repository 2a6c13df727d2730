package continuations;

import app.articles.ArticleUtils;

public final class PlaybackRequestParam {
    public final long playbackPosition;

    public PlaybackRequestParam(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackRequestParam)) {
            return false;
        }
        return this.playbackPosition == ((PlaybackRequestParam) obj).playbackPosition;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.playbackPosition);
    }

    @Override
    public String toString() {
        return ArticleUtils.buildLongMessage(this.playbackPosition, "RequestParam(playbackPosition=", ")");
    }
}
