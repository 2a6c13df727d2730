/*
 * Immutable value holding a scroll position, an offset and a section tab index, which are
 * compared, hashed and printed field by field.
 */
package app.reading;

public final class WeeklyReadPosition {
    public final int scrollPosition;
    public final int offset;
    public final int sectionTabIndex;

    public WeeklyReadPosition(int scrollPosition, int offset, int sectionTabIndex) {
        this.scrollPosition = scrollPosition;
        this.offset = offset;
        this.sectionTabIndex = sectionTabIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WeeklyReadPosition)) return false;
        WeeklyReadPosition that = (WeeklyReadPosition) other;
        // Two positions are equal only if all three ints match, which agrees with hashCode using
        // the same fields.
        if (this.scrollPosition != that.scrollPosition) return false;
        if (this.offset != that.offset) return false;
        return this.sectionTabIndex == that.sectionTabIndex;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31; for example, (1, 2, 3) gives (1 * 31 + 2) * 31 + 3
        // = 1026.
        int result = Integer.hashCode(this.scrollPosition);
        result = 31 * result + Integer.hashCode(this.offset);
        return 31 * result + Integer.hashCode(this.sectionTabIndex);
    }

    @Override
    public String toString() {
        // For the values 1, 2 and 3 this prints WeeklyReadPosition(scrollPosition=1, offset=2,
        // sectionTabIndex=3).
        return "WeeklyReadPosition(" +
                "scrollPosition=" + this.scrollPosition + ", " +
                "offset=" + this.offset + ", " +
                "sectionTabIndex=" + this.sectionTabIndex + ")";
    }
}
