package foryou

import app.foryou2.ErrorState
import app.foryou2.ForYouTopicsLoadState

/** The For You topics are loading. */
object Loading : ForYouTopicsLoadState()

/** The For You topics could not load: the device is offline. */
object NoInternetError : ErrorState()
