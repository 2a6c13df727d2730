/*
 * A Provider that builds one of four objects, chosen by kind, from two Suppliers. Kind 0 builds a
 * ThrottleInterceptor from a subject and a clock function, and kind 1 builds a StateResolver from
 * two LookalikeRepository values. Kind 2 builds UserEventDependencies from an IdentitySource and
 * an EventStoreBase, and any other kind builds a ConfigState from a ConfigProvider and a
 * CoroutineScope. Both suppliers are read on every get.
 */
package app.callbacks5;

import kotlin.jvm.functions.Function0;

import javax.inject.Provider;
import app.ui.provider.Supplier;
import app.identify.IdentitySource;
import app.init.StateResolver;
import app.events5.ConfigState;
import app.events5.UserEventDependencies;
import app.welredor.data.LookalikeRepository;
import storage.EventStoreBase;
import app.config.ConfigProvider;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceFactory implements Provider {
    public final Supplier firstProvider;
    public final Supplier secondProvider;
    /**
     * Values other than 0, 1 and 2 all fall through to ConfigState.
     */
    public final int kind;

    public ServiceFactory(Supplier firstProvider, Supplier secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Nothing is cached, so each call returns a new object with freshly supplied dependencies.
        switch (kind) {
            case 0: {
                // The supplier types must match the kind, or the casts throw ClassCastException.
                io.reactivex.subjects.b_2 dispatcher = (io.reactivex.subjects.b_2) this.firstProvider.get();
                Function0 clock = (Function0) this.secondProvider.get();
                return new ThrottleInterceptor(dispatcher, clock);
            }
            case 1: {
                // Both suppliers must give a LookalikeRepository for this kind.
                LookalikeRepository config = (LookalikeRepository) this.firstProvider.get();
                LookalikeRepository executor = (LookalikeRepository) this.secondProvider.get();
                return new StateResolver(config, executor);
            }
            case 2: {
                IdentitySource config = (IdentitySource) this.firstProvider.get();
                EventStoreBase executor = (EventStoreBase) this.secondProvider.get();
                return new UserEventDependencies(config, executor);
            }
            default: {
                ConfigProvider config = (ConfigProvider) this.firstProvider.get();
                CoroutineScope executor = (CoroutineScope) this.secondProvider.get();
                return new ConfigState(config, executor);
            }
        }
    }
}
