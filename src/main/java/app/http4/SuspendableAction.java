/*
 * Keeps a click handler and an AggregateMetrics state. The constructor passes two
 * ContentHeaderSupplier objects, indexed 0 and 1, to LazyFactory.a with ApiService.NONE.
 */
package app.http4;

import app.result.ApiService;
import app.result.LazyFactory;
import disposition.AggregateMetrics;
import kotlin.jvm.functions.Function0;

public abstract class SuspendableAction {
    public final Function0 onClick;
    public final AggregateMetrics state;

    public SuspendableAction(Function0 onClick, AggregateMetrics state) {
        this.onClick = onClick;
        this.state = state;
        // Both fields are set before this point, so the suppliers that receive this already see
        // non-default onClick and state values. The return values of both calls are discarded.
        LazyFactory.a(ApiService.NONE, new ContentHeaderSupplier(this, 0));
        LazyFactory.a(ApiService.NONE, new ContentHeaderSupplier(this, 1));
    }
}
