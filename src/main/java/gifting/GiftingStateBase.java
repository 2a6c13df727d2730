/*
 * Abstract, member-free base for gifting states; ReachedGiftLimit extends it as a UiState.
 */
package gifting;

import app.mvi.UiState;

public abstract class GiftingStateBase implements UiState {
}
