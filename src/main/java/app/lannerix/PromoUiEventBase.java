/*
 * An empty base class that makes promo event subclasses UiAction types.
 */
package app.lannerix;

import app.mvi.UiAction;

public abstract class PromoUiEventBase implements UiAction {
}
