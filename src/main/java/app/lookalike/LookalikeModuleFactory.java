/*
 * Provider whose id picks one of five objects to build from its five stored suppliers: id 0 builds
 * LookalikeRepositoryImpl, 1 AudienceMatcher, 2 SoltaVanContext, 3 TelemetryHub, and any other id
 * PipelineState. Each get call reads every supplier once and constructs a new object, casting each
 * supplied value to the parameter type that branch expects. The role of each field therefore
 * depends on id.
 */
package app.lookalike;

import com.welredor.android.lookalike.api.LookalikeDataApi;
import com.welredor.android.thirdparty.api.AudienceMatchingApi;
import com.welredor.android.thirdparty.api.SoltaVanApi;

import app.callbacks5.MessagingFacade;
import app.callbacks5.NetworkStateMonitor;

import io.reactivex.m;

import app.welredor.sync.AudienceMatcher;
import app.welredor.sync.SoltaVanContext;

import app.events5.ContextualInformationSource;
import app.events5.EventSink;
import app.events5.PipelineState;
import app.events5.SessionManager2;
import app.events5.WatsonApiWrapper;

import app.identify.IdentitySource;

import app.datasource.IdentityDaoProvider;
import javax.inject.Provider;
import app.ui.provider.Supplier;
import app.logging.Logger2;
import app.welredor.data.LookalikeRepository;
import app.metrics.MetricTracker;
import app.media.callback.ServiceProvider;
import app.event4.TelemetryHub;
import app.thirdparty.IdentityDao;

public final class LookalikeModuleFactory implements Provider {
    public final int id;
    public final Supplier first;
    public final Supplier second;
    public final Supplier third;
    public final Provider factory;
    public final Supplier last;

    /**
     * Fields keep the names of their parameters; the type each must supply is fixed by the branch
     * in get that id selects.
     */
    public LookalikeModuleFactory(Supplier first, Supplier second, Supplier third, Provider factory, Supplier last, int n) {
        this.id = n;
        this.first = first;
        this.second = second;
        this.third = third;
        this.factory = factory;
        this.last = last;
    }

    /**
     * Same fields, but Provider is the third argument here and the fourth in the other
     * constructor. Mixing them up mis-wires the casts without a compile error.
     */
    public LookalikeModuleFactory(Supplier first, Supplier second, Provider factory, Supplier third, Supplier last, int n) {
        this.id = n;
        this.first = first;
        this.second = second;
        this.factory = factory;
        this.third = third;
        this.last = last;
    }

    /**
     * Always uses id 2, the SoltaVanContext branch, with the IdentityDaoProvider stored in
     * first.
     */
    public LookalikeModuleFactory(Provider factory, IdentityDaoProvider first, Supplier second, Supplier third, Supplier last) {
        this.id = 2;
        this.factory = factory;
        this.first = first;
        this.second = second;
        this.third = third;
        this.last = last;
    }

    @Override
    public final Object get() {
        // A supplier yielding the wrong type for the chosen branch fails with ClassCastException
        // at its cast, not at construction.
        switch (this.id) {
            default: {
                return new PipelineState((SessionManager2)this.first.get(), (MetricTracker)this.second.get(), (m)this.third.get(), (ContextualInformationSource)this.factory.get(), (Logger2)this.last.get());
            }
            case 3: {
                // Argument order here is first, second, factory, third, last, so factory supplies
                // the WatsonApiWrapper.
                return new TelemetryHub((EventSink)this.first.get(), (ContextualInformationSource)this.second.get(), (WatsonApiWrapper)this.factory.get(), (ServiceProvider)this.third.get(), (MessagingFacade)this.last.get());
            }
            case 2: {
                // factory comes first, and first supplies the IdentityDao, matching the
                // constructor that stores its IdentityDaoProvider there.
                return new SoltaVanContext((SoltaVanApi)this.factory.get(), (IdentityDao)this.first.get(), (NetworkStateMonitor)this.second.get(), (MessagingFacade)this.third.get(), (Logger2)this.last.get());
            }
            case 1: {
                return new AudienceMatcher((AudienceMatchingApi)this.first.get(), (SessionManager2)this.second.get(), (LookalikeRepository)this.factory.get(), (MessagingFacade)this.third.get(), (IdentitySource)this.last.get());
            }
            // Case 0 has no body and leaves the switch, reaching the LookalikeRepositoryImpl
            // return after it.
            case 0: 
        }
        // first must supply a String here, and factory the LookalikeRepository.
        return new LookalikeRepositoryImpl((String)this.first.get(), (LookalikeDataApi)this.second.get(), (SessionManager2)this.third.get(), (LookalikeRepository)this.factory.get(), (MessagingFacade)this.last.get());
    }
}
