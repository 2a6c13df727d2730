/*
 * Wraps a one-argument callback and a feed episode into a no-argument action, so a handler can be
 * built once per item and fire the callback later without arguments. invoke picks the argument
 * from the variant fixed at construction and always returns Unit.INSTANCE.
 */
package app.podcasts.feed;

import app.podcasts.episode.Episode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Feed item callback actions: every variant passes the episode id, variant 6 passes the episode itself.
public final class FeedItemCallbackAction implements Function0 {
    public final int variant;
    /**
     * Receives a String id or an Episode depending on variant, so a callback paired with variant 6
     * must accept an Episode and any other variant's callback a String.
     */
    public final Function1 callback;
    public final Episode item;

    public FeedItemCallbackAction(Function1 callback, Episode item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every case except 6 reads item.id when invoked, not at construction, so a null item
        // fails here with a NullPointerException.
        switch (variant) {
            case 0:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    // The one branch that never dereferences item; a null item reaches the
                    // callback as null.
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String id = item.id;
                    callback.invoke(id);
                    return Unit.INSTANCE;
                }
        }
    }
}
