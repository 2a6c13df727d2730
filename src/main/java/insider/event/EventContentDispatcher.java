/*
 * Picks one of three image-request composables by the eventType fixed at construction. The stored
 * modifier and listener go ahead of the ImageRequest, Composer and int flags that arrive through
 * invoke.
 */
package insider.event;

import androidx.compose.runtime.Composer;

import image.ImageRequest;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.Modifier;
import ui.compose.card.FeaturedVideoCardKt;
import ui.compose.card.VideoTeaserCardKt;

public final class EventContentDispatcher implements Function3 {
    public final Modifier modifier;
    public final Function1 listener;
    public final int eventType;

    public EventContentDispatcher(Modifier modifier, Function1 listener, int mode) {
        this.eventType = mode;
        this.modifier = modifier;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.eventType) {
            case 0:
                return EventCards.eventImageContent(this.modifier, this.listener, (ImageRequest) obj, (Composer) obj2, ((Number) obj3).intValue());
            case 1:
                return FeaturedVideoCardKt.updateFeaturedVideoImageRequest(this.modifier, this.listener, (ImageRequest) obj, (Composer) obj2, ((Number) obj3).intValue());
            // Every eventType other than 0 or 1, negatives included, lands here and renders the
            // video teaser variant. A first argument that is not an ImageRequest throws
            // ClassCastException.
            default:
                return VideoTeaserCardKt.videoTeaserImageRequest(this.modifier, this.listener, (ImageRequest) obj, (Composer) obj2, ((Number) obj3).intValue());
        }
    }
}
