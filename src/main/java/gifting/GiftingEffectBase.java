/*
 * Abstract, member-free base that makes gifting subtypes count as UiAction values.
 */
package gifting;

import app.mvi.UiAction;

public abstract class GiftingEffectBase implements UiAction {
}
