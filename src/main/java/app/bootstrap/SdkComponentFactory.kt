/*
 * Builds a new SdkBootstrap each time it is invoked.
 */
package app.bootstrap

import app.bootstrap2.SdkBootstrap

internal object SdkComponentFactory : () -> SdkBootstrap {
    override fun invoke(): SdkBootstrap = SdkBootstrap()
}
