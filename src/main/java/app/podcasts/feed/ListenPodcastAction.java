/*
 * Binds a two-argument callback to an episode as a no-argument action; the variant picks the
 * second argument, so the callback's second parameter gets a Boolean for variant 0 and a String
 * for any other variant.
 */
package app.podcasts.feed;

import app.podcasts.episode.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListenPodcastAction implements Function0 {
    public final int variant;
    public final Function2 callback;
    public final Episode item;

    public ListenPodcastAction(Function2 callback, Episode item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    Episode item = this.item;
                    String id = item.id;
                    // saved is a boxed Boolean and is handed over as is, null included.
                    Boolean saved = item.saved;
                    this.callback.invoke(id, saved);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = this.item.id;
                    // Every nonzero variant sends this fixed tag in place of the saved flag.
                    this.callback.invoke(id, "continue_listen_podcast");
                    return Unit.INSTANCE;
                }
        }
    }
}
