/*
 * Base type for newsletter screen states.
 */
package app.newsletter;

public abstract class NewsletterUiState extends NewsletterContentBase {
}
