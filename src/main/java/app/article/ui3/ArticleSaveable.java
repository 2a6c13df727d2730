/*
 * Marker interface with no members, carrying no behaviour.
 */
package app.article.ui3;

public interface ArticleSaveable { }
