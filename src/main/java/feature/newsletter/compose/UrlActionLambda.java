/*
 * Wraps a URL string in an action and dispatches it to the stored view model. Kind 0 builds
 * ArticleCardTitles and any other kind builds CarouselCollectionItems; both branches return Unit.
 */
package feature.newsletter.compose;

import app.newsletter.ArticleCardTitles;
import app.newsletter.CarouselCollectionItems;
import app.newsletter.FeatureFlags;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UrlActionLambda implements Function1
{
    public final int kind;
    public final FeatureFlags state;

    public UrlActionLambda(final FeatureFlags state, final int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        int kind = this.kind;
        // The argument must be a String, since any other type fails this cast with
        // ClassCastException.
        String url = (String)o;
        switch (kind) {
            case 0: {
                ArticleCardTitles action = new ArticleCardTitles(url);
                this.state.dispatch(action);
                return Unit.INSTANCE;
            }
            default: {
                CarouselCollectionItems action = new CarouselCollectionItems(url);
                this.state.dispatch(action);
                return Unit.INSTANCE;
            }
        }
    }
}
