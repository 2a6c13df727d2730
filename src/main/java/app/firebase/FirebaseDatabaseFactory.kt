/*
 * Keeps an environment provider and a LazyFactory value built from a ProviderFunction that is
 * given this factory.
 */
package app.firebase

import config.EnvironmentProvider
import lazyinit.LazyFactory
import app.widget.twib.ProviderFunction

class FirebaseDatabaseFactory(
    val environmentProvider: EnvironmentProvider,
) {

    val firebaseDatabase = LazyFactory.create(ProviderFunction(this, 28))
}
