/*
 * Supplies the body filter behind Dependencies.interceptors, a NetworkBodyFilter built with 1.
 */
package app.concurrent

import app.source.NetworkBodyFilter

object NetworkInterceptorFactory : () -> NetworkBodyFilter {
    override fun invoke(): NetworkBodyFilter = NetworkBodyFilter(Dependencies.configuration, 1)
}
