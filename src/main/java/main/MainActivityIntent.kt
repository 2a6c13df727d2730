package main

/**
 * What a start screen that the main activity hosts asks of the activity's view model
 * (app.main.MainActivityViewModel.submit).
 */
sealed interface MainActivityIntent {
    /** The user closed a start promo: leave it for the main screen. */
    data object DismissPromoAndGoHome : MainActivityIntent

    /** The user asked to sign in from a start screen: open the sign-in screen. */
    data object ShowSignInMethods : MainActivityIntent
}
