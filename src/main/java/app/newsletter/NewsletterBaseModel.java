/*
 * Base type for newsletter UI actions.
 */
package app.newsletter;

import app.mvi.UiAction;

public abstract class NewsletterBaseModel implements UiAction {
}
