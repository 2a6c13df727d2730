/*
 * Builds one of two objects on each get call, chosen by the constructor that created the provider.
 * Each branch reads its five inputs from the stored providers at call time, so every get returns a
 * new instance built from the current values. The same fields feed different parameter types in
 * the two branches, so the field names do not say what each one yields.
 */
package app.provider2;

import app.analytics6.IdentityBootstrap;
import app.bridge3.SessionTracker;
import app.di6.FactoryProvider;
import app.flow.emit.FlowMarker;
import app.network4.PushGateway;
import app.startup.Interpreter;
import app.tracking.TrackingContext;

public final class ComponentProvider implements cd1.d_2 {
    public final int caseIndex;
    public final af1.a_2 configProvider;
    public final cd1.d_2 delegateProvider;
    public final af1.a_2 clientProvider;
    public final af1.a_2 keyProvider;
    public final af1.a_2 storageProvider;

    @Override
    public final Object get() {
        // caseIndex is fixed by the constructor that was used
        final int n = this.caseIndex;
        // Index 1, set by the FactoryProvider constructor, builds IdentityBootstrap with
        // keyProvider yielding a SessionTracker. Index 0 builds BackIconButtonPreviews with
        // keyProvider yielding a String and delegateProvider cast to the other factory type.
        return (n != 0) ? new IdentityBootstrap((Interpreter)((FactoryProvider)this.delegateProvider).get(), (ConfigProvider)this.configProvider.get(), (SessionTracker)this.keyProvider.get(), (TrackingContext)this.clientProvider.get(), (FlowMarker)this.storageProvider.get()) : new BackIconButtonPreviews((ConfigStateStore)this.configProvider.get(), (String)this.keyProvider.get(), (CachingConfigApi)((WelredorModuleFactory)this.delegateProvider).get(), (FlowMarker)this.clientProvider.get(), (PushGateway)this.storageProvider.get());
    }

    public ComponentProvider(final FactoryProvider delegateProvider, final af1.a_2 configProvider, final af1.a_2 keyProvider, final af1.a_2 clientProvider, final af1.a_2 storageProvider) {
        this.caseIndex = 1;
        this.delegateProvider = delegateProvider;
        this.configProvider = configProvider;
        this.keyProvider = keyProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
    }

    public ComponentProvider(final af1.a_2 configProvider, final af1.a_2 keyProvider, final WelredorModuleFactory delegateProvider, final af1.a_2 clientProvider, final af1.a_2 storageProvider) {
        this.caseIndex = 0;
        this.configProvider = configProvider;
        this.keyProvider = keyProvider;
        this.delegateProvider = delegateProvider;
        this.clientProvider = clientProvider;
        this.storageProvider = storageProvider;
    }
}
