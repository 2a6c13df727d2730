/*
 * Builds one of five dependency objects on each get call from four injected suppliers, with kind
 * choosing which one. Kind 0 builds ObserveContentUserDataCollectionUseCase, 1 builds
 * NetworkConnectivityProvider, 2 builds ApiErrorHandler, 3 builds StateSyncContext, and any other
 * value builds UserIdManager. The general constructor takes kind explicitly, while the two
 * four-argument constructors fix it to 1 and 3. Nothing is cached, so every get builds a new
 * object and calls get on all four suppliers.
 */
package app.errorlog;

import android.content.Context;

import app.analytics6.UserIdManager;
import app.analytics6.UserIdProviderImpl;
import app.di2.AudienceMatchingCache;
import app.engine.EngineConfig;
import app.enginesupply.EngineConfigSupplier;
import app.errorstore.ErrorStore;
import app.flow.emit.FlowMarker;
import app.functionsupply.FunctionSupplier;
import app.network4.ApiErrorHandler;
import app.network4.NetworkConnectivityProvider;
import app.network4.PushGateway;
import app.persistence.StateSyncContext;
import app.sdkconfig.SdkConfig;
import app.supplier.Supplier;
import app.tasks2.ObserveContentUserDataCollectionUseCase;

import com.welredor.android.internal.errorreporting.api.ErrorsApi;
import com.welredor.android.state.api.QueryStateApi;
import com.squareup.moshi.JsonAdapter;

import kotlin.jvm.functions.Function0;

import welredor.provider.Provider2;

public final class ProviderFactory implements Provider2 {
    /**
     * Selects the branch in get; values outside 0 to 3 fall to the default branch, so kind 4 and
     * kind 99 both yield UserIdManager.
     */
    public final int kind;
    public final Supplier firstProvider;
    public final Supplier secondProvider;
    public final Supplier thirdProvider;
    /**
     * Typed as Provider2 rather than Supplier; which constructor argument it feeds changes per
     * branch, for example first in kind 3 but second in kind 0.
     */
    public final Provider2 baseProvider;

    public ProviderFactory(Supplier firstProvider, Provider2 baseProvider, Supplier secondProvider, Supplier thirdProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.baseProvider = baseProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Each branch casts supplier results to the parameter types, so a supplier wired for a
        // different kind fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                return new ObserveContentUserDataCollectionUseCase((ErrorStore) this.firstProvider.get(),
                        (ErrorsApi) this.baseProvider.get(),
                        (PushGateway) this.secondProvider.get(),
                        (FlowMarker) this.thirdProvider.get());
            case 1:
                return new NetworkConnectivityProvider((Context) this.firstProvider.get(),
                        (SdkConfig) this.secondProvider.get(),
                        (Function0) this.thirdProvider.get(),
                        (io.reactivex.subjects.b_2) this.baseProvider.get());
            case 2:
                return new ApiErrorHandler((NetworkConnectivityProvider) this.firstProvider.get(),
                        (JsonAdapter) this.baseProvider.get(),
                        (FlowMarker) this.secondProvider.get(),
                        (SdkConfig) this.thirdProvider.get());
            case 3:
                return new StateSyncContext((AudienceMatchingCache) this.baseProvider.get(),
                        (EngineConfig) this.firstProvider.get(),
                        (QueryStateApi) this.secondProvider.get(),
                        (PushGateway) this.thirdProvider.get());
            default:
                return new UserIdManager((UserIdProviderImpl) this.firstProvider.get(),
                        (AudienceMatchingCache) this.baseProvider.get(),
                        (FlowMarker) this.secondProvider.get(),
                        (Function0) this.thirdProvider.get());
        }
    }

    /**
     * Fixes kind to 1, so the suppliers must yield the Context, SdkConfig, Function0 and subject
     * values that NetworkConnectivityProvider takes.
     */
    public ProviderFactory(Supplier firstProvider, Supplier secondProvider, FunctionSupplier thirdProvider, Provider2 baseProvider) {
        this.kind = 1;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.baseProvider = baseProvider;
    }

    /**
     * Fixes kind to 3; firstProvider must yield the EngineConfig and baseProvider the
     * AudienceMatchingCache that StateSyncContext takes first.
     */
    public ProviderFactory(Provider2 baseProvider, EngineConfigSupplier firstProvider, Supplier secondProvider, Supplier thirdProvider) {
        this.kind = 3;
        this.baseProvider = baseProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
