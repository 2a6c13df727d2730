/*
 * Holds the app's service holders; sessionRepository and searchService hand factory objects to
 * LazyFactory instead of lambdas.
 */
package app.di5

import database.Database
import lazyinit.LazyFactory

/**
 * App-wide dependencies, each created lazily on first use.
 */
object AppDependencies {
    val articleCache =
        LazyFactory.create { ExecutionContext() }

    /**
     * Not wrapped by LazyFactory: every read calls Database.getInstance().
     */
    val preferences: Database
        get() = Database.getInstance()

    val feedService =
        LazyFactory.create { FeedServiceFactory() }

    val sessionRepository =
        LazyFactory.create(SessionRepositoryFactory)

    val searchService =
        LazyFactory.create(AuthTokenExchangeEntryPoint)
}
