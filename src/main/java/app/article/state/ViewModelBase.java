/*
 * Empty abstract root that BaseTopicState extends; it declares no state or behaviour.
 */
package app.article.state;

public abstract class ViewModelBase {
}
