/*
 * Stand-in for the attribution SDK's purchase connector client (com.appsflyer.api.PurchaseClient),
 * which no registry serves. The real client watches the store's purchases and reports them to the
 * attribution service; here there is no connector, so observing only switches a flag on and off
 * and no purchase is ever seen or reported.
 */
package com.appsflyer.api

import android.content.Context

interface PurchaseClient {
    /** True between startObservingTransactions and stopObservingTransactions. */
    val isObserving: Boolean

    fun startObservingTransactions()

    fun stopObservingTransactions()

    class Builder(context: Context, private val store: Store) {
        private val context: Context = context.applicationContext ?: context
        private var logSubscriptions = false
        private var autoLogInApps = false
        private var sandbox = false

        fun logSubscriptions(enabled: Boolean): Builder = apply { logSubscriptions = enabled }

        fun autoLogInApps(enabled: Boolean): Builder = apply { autoLogInApps = enabled }

        fun setSandbox(enabled: Boolean): Builder = apply { sandbox = enabled }

        fun build(): PurchaseClient = ObservingFlag()
    }

    private class ObservingFlag : PurchaseClient {
        @Volatile
        override var isObserving: Boolean = false
            private set

        override fun startObservingTransactions() {
            isObserving = true
        }

        override fun stopObservingTransactions() {
            isObserving = false
        }
    }
}
