/*
 * The step of the Insider acquisition flow that the app starts on: the flow's stored state, which
 * the onboarding screen reads back (PARAM_ONBOARDING_STATE).
 */
package app.startdestination

typealias InsiderAcquisitionStep = insider.onboarding.InsiderAcquisitionOnboardingState
