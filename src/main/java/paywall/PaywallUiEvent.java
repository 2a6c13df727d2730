/*
 * Empty abstract base; every subclass is treated as a UiState.
 */
package paywall;

import app.mvi.UiState;

public abstract class PaywallUiEvent implements UiState {
}
