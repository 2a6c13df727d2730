/*
 * Implements MessagingFacade by passing every call straight to the wrapped delegate, adding no
 * state or transformation of its own.
 */
package app.config5

import app.callbacks5.MessagingFacade
import io.reactivex.b0_2
import kotlinx.coroutines.flow.Flow

class ForwardingRepository(
    private val delegate: MessagingFacade
) : MessagingFacade {
    override suspend fun collectMessages(function: Function1<*, *>): Any? {
        return delegate.collectMessages(function)
    }

    override fun Flow<*>.buffer(): Flow<*> {
        // run makes delegate the dispatch receiver, so buffer() resolves to the delegate's member
        // extension applied to this same Flow instead of calling this class's override again.
        return delegate.run { buffer() }
    }

    override fun createFlow(errorMessageFunc: Function0<*>): b0_2 {
        return delegate.createFlow(errorMessageFunc)
    }

    override fun Flow<*>.retryFlow(enabled: Boolean, errorMessageFunc: Function0<*>): Flow<*> {
        return delegate.run { retryFlow(enabled, errorMessageFunc) }
    }

    override fun messages(): b0_2 {
        return delegate.messages()
    }

    override fun tokenFlow(enabled: Boolean, errorMessageFunc: Function0<*>): com.google.firebase.messaging.g {
        return delegate.tokenFlow(enabled, errorMessageFunc)
    }
}
