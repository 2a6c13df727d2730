/*
 * Interface with no members, so implementing it adds no obligations to a class.
 */
package app.onboarding.compose2;

public interface OnboardingMarker {
}
