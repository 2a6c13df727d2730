/*
 * Wraps the home type passed to PrefetchHomeUseCase.prefetchHome.
 */
package app.prefetch

import app.home.collection.HomeType

data class Param(val type: HomeType)
