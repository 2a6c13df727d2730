/*
 * Marker interface with no members; implementing it adds no behaviour.
 */
package app.article.ui3;

public interface AudioClickLambda { }
