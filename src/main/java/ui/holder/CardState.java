/*
 * Holds a copyable card state that adds a label to its base and hands out a HolderCallbacks
 * wrapping a snapshot copy of itself.
 */
package ui.holder;

import app.ads4.AdParamsBuilder;
import app.podcast2.FetchArticleDetailByDeeplinkUrlUseCase;

public final class CardState extends AdParamsBuilder {
    public String label;

    public CardState(AdParamsBuilder base) {
        super(base);
        if (base instanceof CardState) {
            this.label = ((CardState) base).label;
        }
    }

    @Override
    public final FetchArticleDetailByDeeplinkUrlUseCase asFlow() {
        return new HolderCallbacks(new CardState(this));
    }

    public CardState() {}
}
