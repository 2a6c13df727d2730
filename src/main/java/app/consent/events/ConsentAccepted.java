/*
 * Final UiState with no fields and no equals, so instances differ only by identity.
 */
package app.consent.events;

import app.mvi.UiState;

public final class ConsentAccepted implements UiState {
}
