/*
 * Contract for ordering two article selections, also exposing an opening delimiter, a closing
 * delimiter and a level.
 */
package app.comparison;

import app.selection.ArticleSelections;

public interface EntryComparator {
    int compareEntries(ArticleSelections articleSelections, ArticleSelections articleSelections2);

    char getCloseDelimiter();

    char getOpenDelimiter();

    int getLevel();
}
