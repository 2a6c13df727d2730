/*
 * How far a user has gone through Insider onboarding, in order: the stage's ordinal is what the
 * start screen is chosen by (account creation at 1, the shorts tab once it is watched at 3).
 */
package app.startdestination

enum class InsiderOnboardingStage {
    NOT_STARTED,
    CREATE_ACCOUNT,
    UPGRADE,
    WATCH_SHORTS,
    COMPLETE,
}
