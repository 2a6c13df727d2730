/*
 * Provider that assembles one of two objects from the same eight suppliers, chosen by
 * switching_field: 0 builds EventDependencies and any other value builds SegmentTracker. Each get
 * call reads every supplier and constructs a new result object from their values.
 */
package app.events5;

import com.welredor.android.event.api.EventApi;
import app.ui.provider.Supplier;
import javax.inject.Provider;
import storage.EventStoreBase;
import app.media.callback.ClientInfoBuilder;
import app.config.ConfigProvider;
import welredor.log.Logger2;
import app.privacy.ConsentStore;
import kotlinx.coroutines.CoroutineScope;
import app.callbacks5.MessagingFacade;
import app.metrics.MetricTracker;

public final class ServiceFactory implements Provider {
    public final Supplier apiProvider;
    /**
     * Decides what get builds and also what type each supplier must yield, since the same slots
     * feed both cases.
     */
    public final int switching_field;
    public final Supplier clientProvider;
    public final Supplier eventsProvider;
    public final Supplier profilesProvider;
    public final Supplier segmentsProvider;
    public final Supplier sessionProvider;
    public final Supplier settingsProvider;
    public final Supplier statsProvider;

    /**
     * clientProvider is taken as a Provider but stored in a Supplier field.
     */
    public ServiceFactory(Supplier apiProvider, Supplier statsProvider, Supplier eventsProvider, Supplier sessionProvider, Supplier settingsProvider, Supplier segmentsProvider, Supplier profilesProvider, Provider clientProvider, int i) {
        this.switching_field = i;
        this.apiProvider = apiProvider;
        this.statsProvider = statsProvider;
        this.eventsProvider = eventsProvider;
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.segmentsProvider = segmentsProvider;
        this.profilesProvider = profilesProvider;
        // Throws ClassCastException here if the given Provider is not also a Supplier.
        this.clientProvider = (Supplier) clientProvider;
    }

    @Override // app.di.scoped.Provider
    public final Object get() {
        int i = this.switching_field;
        Supplier client = this.clientProvider;
        Supplier profiles = this.profilesProvider;
        Supplier segments = this.segmentsProvider;
        Supplier settings = this.settingsProvider;
        Supplier session = this.sessionProvider;
        Supplier events = this.eventsProvider;
        Supplier stats = this.statsProvider;
        Supplier api = this.apiProvider;
        switch (i) {
            case 0:
                // Slots map in order: api gives the EventApi, stats the EventStoreBase, events the
                // MessagingFacade, session the MetricTracker, settings the Logger2, segments the
                // ConfigProvider, profiles the ConsentStore and client the CoroutineScope.
                return new EventDependencies((EventApi) api.get(), (EventStoreBase) stats.get(), (MessagingFacade) events.get(), (MetricTracker) session.get(), (Logger2) settings.get(), (ConfigProvider) segments.get(), (ConsentStore) profiles.get(), (CoroutineScope) client.get());
            default:
                // The same slots hold other types here: api gives the EventStoreBase, stats the
                // SegmentEventStore, events the ClientInfoBuilder, session the ConfigProvider,
                // settings the SegmentSettingsProvider, segments the SegmentRepository, profiles
                // the Logger2; client is cast back to Provider before get. A supplier yielding the
                // wrong type fails with ClassCastException.
                return new SegmentTracker((EventStoreBase) api.get(), (SegmentEventStore) stats.get(), (ClientInfoBuilder) events.get(), (ConfigProvider) session.get(), (SegmentSettingsProvider) settings.get(), (SegmentRepository) segments.get(), (Logger2) profiles.get(), (io.reactivex.x_2) ((Provider) client).get());
        }
    }
}
