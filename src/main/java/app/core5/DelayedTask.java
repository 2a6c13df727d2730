/*
 * Runnable that performs one of two deferred actions on an ArticleRepository, chosen by the kind
 * passed at construction. Kind 0 just runs the repository's pending work; any other kind emits an
 * APPLICATION_FOREGROUND event, but only if the repository has flagged one as pending.
 */
package app.core5;

public final class DelayedTask implements Runnable {
    public final int kind;
    public final ArticleRepository owner;

    public DelayedTask(ArticleRepository articleRepository, int i) {
        this.kind = i;
        this.owner = articleRepository;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.runPending();
                return;
            default:
                ArticleRepository articleRepository = this.owner;
                if (articleRepository.pendingForeground) {
                    AuthTokenExchangeEntryPoint entryPoint = articleRepository.currentEntryPoint();
                    // With no entry point, or one not in COMPOSE_STARTED, the event has no source
                    // and is kept as the repository's last event; otherwise it carries the entry
                    // point's source id and name and is attached to that entry point instead.
                    if (entryPoint == null || !"COMPOSE_STARTED".equals(entryPoint.state)) {
                        BookinfoBodyItemContent event = EventFactory.create("APPLICATION_FOREGROUND");
                        event.sourceId = null;
                        event.sourceName = null;
                        event.details = "";
                        event.handled = false;
                        event.extras = null;
                        articleRepository.lastEvent = event.build();
                    } else {
                        BookinfoBodyItemContent event = EventFactory.create("APPLICATION_FOREGROUND");
                        event.sourceId = entryPoint.sourceId;
                        event.sourceName = entryPoint.sourceName;
                        event.details = "";
                        event.handled = false;
                        event.extras = null;
                        entryPoint.addEvent(event.build());
                    }
                    // Clearing the flag makes later runs do nothing until the repository sets it
                    // again, so each pending request yields at most one event.
                    articleRepository.pendingForeground = false;
                    return;
                }
                return;
        }
    }
}
