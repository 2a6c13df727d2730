/*
 * Immutable record of a label plus optional start, end and count values; only the label has a
 * getter.
 */
package app.snackbar;

public class ItemInfo {

    public final String label;
    /**
     * Each number is a boxed Integer, so it may hold null.
     */
    public final Integer startValue;
    public final Integer endValue;
    public final Integer count;

    public ItemInfo(String label, Integer  startValue, Integer  endValue, Integer count) {
        this.label = label;
        this.startValue = startValue;
        this.endValue = endValue;
        this.count = count;
    }

    public String getLabel() {
        return this.label;
    }

}
