/*
 * Creates either an EventSyncContext or an EventPublisher on each get call, pulling eight
 * dependencies from the suppliers it was built with. The kind fixed at construction picks the
 * product and also decides what type each supplier slot must deliver, so the same eight fields
 * mean different things for the two kinds.
 */
package app.bridge3;

import app.article.ui2.ApiTracker;
import app.clientinfo.ClientInfoBuilder;
import app.events5.EventWriter;
import app.flow.emit.FlowMarker;
import app.network4.PushGateway;
import app.provider2.ConfigProvider;
import app.supplier.Supplier;

import com.welredor.android.event.api.EventApi;

import coroutine.ScopeHandle;

import debug.DebugActionRecorder;

import welredor.provider.Provider2;

// Builds one of two processors depending on kind, from the same eight dependency providers.
public final class ProcessorFactory implements Provider2 {

    public final int kind;
    /**
     * Slot meanings depend on kind: for 0 they are EventApi, EventWriter, PushGateway, ApiTracker,
     * FlowMarker, ConfigProvider, DebugActionRecorder and ScopeHandle in order; otherwise
     * EventWriter, SessionTracker, ClientInfoBuilder, ConfigProvider, PlaceholderPainter,
     * SegmentProcessorMarker, FlowMarker and a scheduler.
     */
    public final Supplier firstProvider;
    public final Supplier secondProvider;
    public final Supplier thirdProvider;
    public final Supplier fourthProvider;
    public final Supplier fifthProvider;
    public final Supplier sixthProvider;
    public final Supplier seventhProvider;
    public final Supplier eighthProvider;

    /**
     * The eighth dependency is accepted as a Provider2 but stored in a Supplier field; the
     * non-zero branch casts it back to Provider2 before calling get.
     */
    public ProcessorFactory(Supplier firstProvider, Supplier secondProvider, Supplier thirdProvider, Supplier fourthProvider, Supplier fifthProvider, Supplier sixthProvider, Supplier seventhProvider, Provider2 eighthProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
    }

    @Override // welredor.provider.Provider2
    public final Object get() {
        // Every call asks each supplier again and builds a new object, so nothing is cached here;
        // a supplier handing back the wrong type for the chosen kind fails with ClassCastException
        // at this point, not at construction.
        switch (this.kind) {
            case 0:
                EventApi eventApi = (EventApi) this.firstProvider.get();
                EventWriter eventWriter = (EventWriter) this.secondProvider.get();
                PushGateway pushGateway = (PushGateway) this.thirdProvider.get();
                ApiTracker apiTracker = (ApiTracker) this.fourthProvider.get();
                FlowMarker flowMarker = (FlowMarker) this.fifthProvider.get();
                ConfigProvider configProvider = (ConfigProvider) this.sixthProvider.get();
                DebugActionRecorder debugActionRecorder = (DebugActionRecorder) this.seventhProvider.get();
                ScopeHandle scope = (ScopeHandle) this.eighthProvider.get();
                return new EventSyncContext(eventApi, eventWriter, pushGateway, apiTracker, flowMarker, configProvider, debugActionRecorder, scope);
            default:
                EventWriter eventWriter2 = (EventWriter) this.firstProvider.get();
                SessionTracker sessionTracker = (SessionTracker) this.secondProvider.get();
                ClientInfoBuilder clientInfoBuilder = (ClientInfoBuilder) this.thirdProvider.get();
                ConfigProvider configProvider2 = (ConfigProvider) this.fourthProvider.get();
                PlaceholderPainter placeholderPainter = (PlaceholderPainter) this.fifthProvider.get();
                SegmentProcessorMarker segmentProcessorMarker = (SegmentProcessorMarker) this.sixthProvider.get();
                FlowMarker flowMarker2 = (FlowMarker) this.seventhProvider.get();
                io.reactivex.x_2 scheduler = (io.reactivex.x_2) ((Provider2) this.eighthProvider).get();
                return new EventPublisher(eventWriter2, sessionTracker, clientInfoBuilder, configProvider2, placeholderPainter, segmentProcessorMarker, flowMarker2, scheduler);
        }
    }
}
