/*
 * Defers a one-argument callback on a podcast episode card model. When invoked, it reads the
 * article id or the episode id, chosen by kind, and calls the callback with it only if it is not
 * null. It returns Unit either way.
 */
package ui.collection.containers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.content.feed.PodcastEpisodeCardUiModel;

// Function0<Unit> lambda wrapping a nullable article/episode ID with a callback
public final class NullableStringCallback implements Function0 {
    /**
     * Fixed at construction; values 0 to 8 have explicit cases, and anything else, negatives
     * included, reaches default.
     */
    public final int kind;
    public final PodcastEpisodeCardUiModel summary;
    public final Function1 callback;

    public NullableStringCallback(PodcastEpisodeCardUiModel summary, Function1 callback, int kind) {
        this.kind = kind;
        this.summary = summary;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Cases 0, 2, 3, 6 and 8 read getArticleId; cases 1, 4, 5, 7 and every other kind read
        // getEpisodeId. For example, kind 6 with a null article id and a set episode id makes no
        // call.
        switch (this.kind) {
            case 0:
                String id = summary.getArticleId();
                // A null id just skips the call; no case falls back to the other id.
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 1:
                id = summary.getEpisodeId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 2:
                id = summary.getArticleId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 3:
                id = summary.getArticleId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 4:
                id = summary.getEpisodeId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 5:
                id = summary.getEpisodeId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 6:
                id = summary.getArticleId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 7:
                id = summary.getEpisodeId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            case 8:
                id = summary.getArticleId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
            default:
                id = summary.getEpisodeId();
                if (id != null) {
                    callback.invoke(id);
                }
                return Unit.INSTANCE;
        }
    }
}
