/*
 * Shared keys held in a companion: a public context name for the call context and an internal
 * client-config attribute key.
 */
package app.client

import app.http5.AttributeKey
import app.jobs.ContextName

abstract class ClientAttributes {
    companion object {
        public val callContextKey: ContextName = ContextName("call-context")
        internal val clientConfigKey: AttributeKey<app.coroutines2.ClientConfig<*>> =
            AttributeKey<app.coroutines2.ClientConfig<*>>("client-config")
    }
}
