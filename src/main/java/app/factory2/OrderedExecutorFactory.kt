/*
 * Assembles an OrderedStoreProvider from the AppComponent's ordered executor plus three function
 * objects from this package: one store supplier and two Context-to-String resolvers, passed
 * without being invoked.
 */
package app.factory2

import app.executor2.AppComponent
import app.store2.OrderedStoreProvider

object OrderedExecutorFactory : () -> OrderedStoreProvider {
    override fun invoke(): OrderedStoreProvider {
        return OrderedStoreProvider(
            AppComponent.getInstance().orderedExecutor,
            ApplicationStoreFactory,
            ContextResolver,
            ContextResolverWithFlag
        )
    }
}
