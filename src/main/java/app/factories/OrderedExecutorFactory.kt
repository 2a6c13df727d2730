/*
 * Each call wraps AppComponent's orderedExecutor in a new KeyedExecutorView named
 * webview_dispatch_ordered_executor, with 0 as its third argument.
 */
package app.factories

import app.executor2.AppComponent
import app.executor2.KeyedExecutorView

object OrderedExecutorFactory : () -> Any {
    override fun invoke() =
        KeyedExecutorView(
            "webview_dispatch_ordered_executor",
            AppComponent.getInstance().orderedExecutor,
            0,
        )
}
