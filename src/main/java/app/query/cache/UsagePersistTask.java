/*
 * Callable with two unrelated jobs, chosen by a mode that the constructor fixes. Mode 0 writes a
 * third-party data usage record for a user into the usage database and returns the result as a
 * List. Mode 1 builds a reactive chain that reads the first configuration and then hands the event
 * context, the callback and the user to a dispatcher. The work runs only when call is invoked, on
 * whichever thread invokes it.
 */
package app.query.cache;

import androidx.compose.foundation.f3_2;
import androidx.compose.foundation.layout.v0;

import com.google.android.gms.internal.measurement.k4_2;
import com.welredor.android.config.api.model.SdkConfiguration;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.coroutines4.QueryDispatcher;
import app.event.EventContext;
import app.provider2.ConfigStateStore;
import app.provider2.ConfigProvider;
import app.usage.SoltaVanUsageEntity;

public final class UsagePersistTask implements Callable {
    public final Object extra;
    public final int mode;
    public final Object owner;
    public final Object source;
    public final String userId;

    public UsagePersistTask(QueryCacheDeps queryCacheDeps, SdkConfiguration sdkConfiguration, String userId, LinkedHashMap linkedHashMap) {
        this.mode = 0;
        this.owner = queryCacheDeps;
        this.source = sdkConfiguration;
        this.userId = userId;
        this.extra = linkedHashMap;
    }

    /**
     * Mode 1 reuses the Object fields for other types; call casts them back by mode, so a mismatch
     * shows up only as a ClassCastException there.
     */
    public UsagePersistTask(EventContext eventContext, Function1 function1, Function0 function0, String userId) {
        this.mode = 1;
        this.owner = eventContext;
        this.source = function1;
        this.extra = function0;
        this.userId = userId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                QueryCacheDeps queryCacheDeps = (QueryCacheDeps) this.owner;
                SdkConfiguration sdkConfiguration = (SdkConfiguration) this.source;
                // The entity gets 0L first and the date read from currentTimeFunc when call runs, so a
                // delayed call records the time it ran.
                return (List) k4_2.E(queryCacheDeps.cacheDao.database, false, true, new f3_2(queryCacheDeps.cacheDao, sdkConfiguration.p, new SoltaVanUsageEntity(0L, (Date) queryCacheDeps.currentTimeFunc.invoke(), this.userId, (LinkedHashMap) this.extra), 7));
            default:
                EventContext eventContext = (EventContext) this.owner;
                Function1 function1 = (Function1) this.source;
                // firstOrError makes the chain fail if the configuration stream completes without
                // emitting.
                return new io.reactivex.internal.operators.maybe.g(2, new io.reactivex.internal.operators.single.f_2(((ConfigStateStore) ((ConfigProvider) eventContext.configProvider)).configObservable.firstOrError(), new v0(function1, 3), 1), new CallbackDispatcher(new QueryDispatcher(9, eventContext, (Function0) this.extra, this.userId), 7));
        }
    }
}
