/*
 * Immutable reading position made of a scroll position, an offset and a section tab index; it is
 * compared, hashed and printed by all three fields.
 */
package app.reading.position;

import app.articles.ArticleUtils;
import builders.ComposerUpdater;
import hashcodes.HashCombiner;

public final class WeeklyReadPosition {
    public final int offset;
    public final int sectionTabIndex;
    public final int scrollPosition;

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof WeeklyReadPosition) {
                WeeklyReadPosition weeklyReadProgress = (WeeklyReadPosition) other;
                if (this.scrollPosition != weeklyReadProgress.scrollPosition || this.offset != weeklyReadProgress.offset || this.sectionTabIndex != weeklyReadProgress.sectionTabIndex) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        // Hash starts from scrollPosition, folds in offset through HashCombiner with multiplier
        // 31, then adds sectionTabIndex. This follows the same field order as equals and toString,
        // not the order in which the fields are declared.
        int hash = Integer.hashCode(this.scrollPosition) * 31;
        int combined = HashCombiner.combineInt(this.offset, hash, 31);
        return Integer.hashCode(this.sectionTabIndex) + combined;
    }

    public final String toString() {
        StringBuilder builder = ComposerUpdater.appendTwoInts(this.scrollPosition, this.offset, "WeeklyReadPosition(scrollPosition=", ", offset=", ", sectionTabIndex=");
        return ArticleUtils.appendInt(this.sectionTabIndex, ")", builder);
    }

    /**
     * Arguments run scrollPosition, offset, sectionTabIndex, which is not the declaration order,
     * so positional callers must follow the constructor and not the field list.
     */
    public WeeklyReadPosition(int scrollPosition, int offset, int sectionTabIndex) {
        this.scrollPosition = scrollPosition;
        this.offset = offset;
        this.sectionTabIndex = sectionTabIndex;
    }
}
