/*
 * Declares no members, so implementing it tags a type but adds no behavior.
 */
package app.createaccount.callbacks;

public interface OnboardingMarker {}
