/*
 * Marker interface with no members or behaviour.
 */
package app.article.ui3;

public interface ArticleDetailMarker { }
