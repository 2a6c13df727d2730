/*
 * Each invocation wraps the app component's ordered executor in a new view named APMNetworkLog,
 * passing 1 as its last argument.
 */
package apm.factory

import app.executor2.AppComponent
import app.executor2.OrderedExecutorView

internal object ApmNetworkLogProvider : () -> OrderedExecutorView {
    override fun invoke(): OrderedExecutorView {
        return OrderedExecutorView("APMNetworkLog", AppComponent.getInstance().orderedExecutor, 1)
    }
}
