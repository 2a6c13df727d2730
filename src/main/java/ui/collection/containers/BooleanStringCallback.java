/*
 * Defers a two-argument callback on a podcast episode card model. When invoked, it reads the
 * episode id and, only if the id is not null, passes it with the isPremiumPodcast value to the
 * callback. The kind field picks a case, yet every case runs the same body.
 */
package ui.collection.containers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.content.feed.PodcastEpisodeCardUiModel;

// Function0<Unit> lambda wrapping a nullable episode ID and isPremium flag with a callback
public final class BooleanStringCallback implements Function0 {
    public final int kind;
    public final PodcastEpisodeCardUiModel summary;
    public final Function2 callback;

    public BooleanStringCallback(PodcastEpisodeCardUiModel summary, Function2 callback, int kind) {
        this.kind = kind;
        this.summary = summary;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object invoke() {
        // Because all five branches are identical, kinds 0 to 3 and any other value behave the
        // same; giving one kind its own behavior means editing only its case.
        switch (this.kind) {
            case 0:
                String id = summary.getEpisodeId();
                // A null episode id means no call at all, and the premium flag is then never read;
                // Unit is returned either way.
                if (id != null) {
                    Boolean isPremium = summary.isPremiumPodcast();
                    callback.invoke(id, isPremium);
                }
                return Unit.INSTANCE;
            case 1:
                id = summary.getEpisodeId();
                if (id != null) {
                    Boolean isPremium = summary.isPremiumPodcast();
                    callback.invoke(id, isPremium);
                }
                return Unit.INSTANCE;
            case 2:
                id = summary.getEpisodeId();
                if (id != null) {
                    Boolean isPremium = summary.isPremiumPodcast();
                    callback.invoke(id, isPremium);
                }
                return Unit.INSTANCE;
            case 3:
                id = summary.getEpisodeId();
                if (id != null) {
                    Boolean isPremium = summary.isPremiumPodcast();
                    callback.invoke(id, isPremium);
                }
                return Unit.INSTANCE;
            default:
                id = summary.getEpisodeId();
                if (id != null) {
                    Boolean isPremium = summary.isPremiumPodcast();
                    callback.invoke(id, isPremium);
                }
                return Unit.INSTANCE;
        }
    }
}
