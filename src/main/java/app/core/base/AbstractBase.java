/*
 * Empty abstract base implementing ContentFeedState; subclasses supply the whole implementation.
 */
package app.core.base;

import app.home.collection.ContentFeedState;

public abstract class AbstractBase implements ContentFeedState {}
