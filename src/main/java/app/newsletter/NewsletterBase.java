/*
 * Base type for newsletter view actions.
 */
package app.newsletter;

import app.mvi.ViewAction;

public abstract class NewsletterBase implements ViewAction {
}
