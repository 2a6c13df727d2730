/*
 * Abstract, member-free base that makes gifting subtypes count as ViewAction values.
 */
package gifting;

import app.mvi.ViewAction;

public abstract class GiftingEventBase implements ViewAction {
}
