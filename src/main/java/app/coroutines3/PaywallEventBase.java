/*
 * Empty common base for paywall types used as ViewAction values.
 */
package app.coroutines3;

import app.mvi.ViewAction;

public abstract class PaywallEventBase implements ViewAction {
}
