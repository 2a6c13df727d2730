/*
 * Adapts a two-argument Compose call to one of two EventDetailFragment methods. It passes the
 * captured fragment, UI state and int value along with the composer.
 */
package insider.event;

import androidx.compose.runtime.Composer;

import app.insider.calendar.InsiderExtensionsUiState;

import com.priraro.liskov.feature.insider.event.EventDetailFragment;

import kotlin.jvm.functions.Function2;

public final class EventDetailFragmentAction implements Function2 {
    public final int id;

    public final EventDetailFragment fragment;

    public final InsiderExtensionsUiState uiState;

    public final int value;

    public EventDetailFragmentAction(EventDetailFragment eventDetailFragment, InsiderExtensionsUiState insiderExtensionsUiState, int value, int id) {
        this.id = id;
        this.fragment = eventDetailFragment;
        this.uiState = insiderExtensionsUiState;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object arg0, Object arg1) {
        int i = this.id;
        Composer composer = (Composer) arg0;
        ((Integer) arg1).getClass();
        EventDetailFragment level6EventDetailFragment = this.fragment;
        // Id 0 goes to P1; every other id goes to Q1.
        switch (i) {
            case 0:
                return EventDetailFragment.P1(level6EventDetailFragment, this.uiState, this.value, composer);
            default:
                return EventDetailFragment.Q1(level6EventDetailFragment, this.uiState, this.value, composer);
        }
    }
}
