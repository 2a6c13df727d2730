package app.newsletter;

import app.mvi.UiState;

/**
 * Root of the newsletter UI state types; it declares no members of its own.
 */
public abstract class NewsletterContentBase implements UiState {
}
