/*
 * Empty common base for paywall types used as UiState values.
 */
package app.coroutines3;

import app.mvi.UiState;

public abstract class PaywallEffectBase implements UiState {
}
