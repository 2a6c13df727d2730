/*
 * Returns a new Validator, built with zero, each time it is invoked.
 */
package callback

import app.events6.Validator

object ProviderFactory : () -> Validator {
    override fun invoke(): Validator = Validator(0)
}
