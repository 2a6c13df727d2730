/*
 * Empty interface with no methods, usable only as a type marker.
 */
package app.article.state;

public abstract interface TopicListener {
}
