/*
 * Empty abstract base implementing ContentFeedState; subclasses supply the whole implementation.
 */
package app.core.base;

public abstract class AbstractBase implements ContentFeedState {}
