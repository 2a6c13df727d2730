/*
 * Creates a new ReproConfiguration through its no-argument constructor each time it is invoked.
 */
package app.factory2

import app.events4.ReproConfiguration

object DefaultComponentFactory : () -> ReproConfiguration {
    override fun invoke(): ReproConfiguration = ReproConfiguration()
}
