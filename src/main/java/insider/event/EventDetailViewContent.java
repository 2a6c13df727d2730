/*
 * Forwards a Compose content call to one of three EventDetailFragment methods chosen by id. It
 * passes the captured fragment and ComposeView together with the composer and the unboxed changed
 * int.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.ComposeView;

import com.priraro.liskov.feature.insider.event.EventDetailFragment;

import kotlin.jvm.functions.Function2;

public final class EventDetailViewContent implements Function2 {
    public final int id;

    public final EventDetailFragment fragment;

    public final ComposeView composeView;

    public EventDetailViewContent(EventDetailFragment eventDetailFragment, ComposeView composeView, int id) {
        this.id = id;
        this.fragment = eventDetailFragment;
        this.composeView = composeView;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.id;
        Composer composer = (Composer) arg0;
        int intValue = ((Integer) arg1).intValue();
        // Id 0 maps to R1, id 1 to T1 and any other id to S1, so the method letters do not follow
        // the id order.
        switch (i) {
            case 0:
                return EventDetailFragment.R1(this.fragment, this.composeView, composer, intValue);
            case 1:
                return EventDetailFragment.T1(this.fragment, this.composeView, composer, intValue);
            default:
                return EventDetailFragment.S1(this.fragment, this.composeView, composer, intValue);
        }
    }
}
