/*
 * An empty base class that makes its promo subclasses ViewAction types.
 */
package app.lannerix;

import app.mvi.ViewAction;

public abstract class PromoUiStateBase implements ViewAction {
}
