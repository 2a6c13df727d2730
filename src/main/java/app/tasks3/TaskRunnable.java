/*
 * A Runnable that calls listener.onEventChanged with item when run. kindTag picks between two
 * branches that do the same thing, so every kindTag value produces one identical call.
 */
package app.tasks3;

import app.selection.ArticleSelections;

import crashlytics.rollouts.RolloutsStateUpdater;

/**
 * Hands the item to the listener when run; both kinds do the same.
 */
public final class TaskRunnable implements Runnable {
    public final int kindTag;
    public final RolloutsStateUpdater listener;
    public final ArticleSelections item;

    public TaskRunnable(RolloutsStateUpdater listener, ArticleSelections item, int kindTag) {
        this.kindTag = kindTag;
        this.listener = listener;
        this.item = item;
    }

    @Override
    public final void run() {
        // The default branch covers every value except 0, so giving one kind different behaviour
        // means changing only that kind's branch.
        switch (kindTag) {
            case 0:
                listener.onEventChanged(item);
                break;
            default:
                listener.onEventChanged(item);
                break;
        }
    }
}
