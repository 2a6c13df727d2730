/*
 * The steps that the Insider acquisition onboarding can show, in the order that it shows them
 * (app.onboarding.compose2.orderScreens): the notifications consent, the shows to follow, what to
 * watch next and the newsletters.
 */
package app.onboarding.state

enum class OnboardingState {
    NOTIFICATIONS,
    FOLLOW_SHOWS,
    WATCH_NEXT,
    NEWSLETTERS,
}
