/*
 * Callback for the outcome of persisting a usage map: mode 0 reports a failure with the map in the
 * message, and any other mode logs the returned list through a deferred action.
 */
package app.query.cache;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.explore.search.DeferredAction;
import app.util.AppUtils;

public final class UsageCallback implements Function1 {
    public final int mode;
    public final QueryCacheDeps owner;
    public final LinkedHashMap usageMap;

    public UsageCallback(QueryCacheDeps queryCacheDeps, LinkedHashMap linkedHashMap, int i) {
        this.mode = i;
        this.owner = queryCacheDeps;
        this.usageMap = linkedHashMap;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Throwable error = (Throwable) obj;
                StringBuilder sb = new StringBuilder();
                sb.append(this.usageMap);
                // A map {a=1} gives the message "Cannot persist tpd usage: {a=1}", with the
                // Throwable passed on separately.
                this.owner.errorReporter.report("Cannot persist tpd usage: ".concat(sb.toString()), error);
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 casts the argument to List.
                AppUtils.logWelredorInternalInfo(this.owner.logger, new DeferredAction(24, this.usageMap, (List) obj));
                return Unit.INSTANCE;
        }
    }
}
