/*
 * Abstract ViewModelBase subtype with no members of its own; subclasses add all behaviour.
 */
package app.article.state;

public abstract class BaseTopicState extends ViewModelBase {
}
