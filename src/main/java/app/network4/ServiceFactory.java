/*
 * Builds one of four objects from two suppliers, with kind picking which: 0 gives a
 * JitterDelayInterceptor, 1 an AudienceMatchingEngine, 2 a UserEventContext, and any other value a
 * PlaceholderPainter. Each call to get pulls new values from both suppliers and casts them to what
 * the chosen constructor takes, so each supplier must yield the type its kind expects.
 */
package app.network4;

import app.analytics6.UserIdProvider;
import app.bridge3.PlaceholderPainter;
import app.bridge3.UserEventContext;
import app.di2.AudienceMatchingCache;
import app.engine.AudienceMatchingEngine;
import app.events5.EventWriter;
import app.provider2.ConfigProvider;
import app.supplier.Supplier;
import welredor.provider.Provider2;
import kotlin.jvm.functions.Function0;
import scopes.ExecutionScope;

public final class ServiceFactory implements Provider2 {

    public final Supplier firstProvider;
    public final Supplier secondProvider;
    public final int kind;

    public ServiceFactory(Supplier firstProvider, Supplier secondProvider, int kind) {
        this.kind = kind;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // A supplier paired with the wrong kind fails with ClassCastException on this call, not
        // when the factory is built.
        switch (kind) {
            case 0: {
                io.reactivex.subjects.b_2 subject = (io.reactivex.subjects.b_2) this.firstProvider.get();
                Function0 function = (Function0) this.secondProvider.get();
                return new JitterDelayInterceptor(subject, function);
            }
            case 1: {
                AudienceMatchingCache firstCache = (AudienceMatchingCache) this.firstProvider.get();
                AudienceMatchingCache secondCache = (AudienceMatchingCache) this.secondProvider.get();
                return new AudienceMatchingEngine(firstCache, secondCache);
            }
            case 2: {
                UserIdProvider userIdProvider = (UserIdProvider) this.firstProvider.get();
                EventWriter eventWriter = (EventWriter) this.secondProvider.get();
                return new UserEventContext(userIdProvider, eventWriter);
            }
            // Every kind above 2, and every negative kind, lands in this branch.
            default: {
                ConfigProvider configProvider = (ConfigProvider) this.firstProvider.get();
                ExecutionScope scope = (ExecutionScope) this.secondProvider.get();
                return new PlaceholderPainter(configProvider, scope);
            }
        }
    }

}
