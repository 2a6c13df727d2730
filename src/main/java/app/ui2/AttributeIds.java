/*
 * Holds static attribute-id arrays, each with one element. stateAttrs and checkedAttrs are
 * separate arrays with the same value, and itemAttrs holds another value.
 */
package app.ui2;

public abstract class AttributeIds {
    public static final int[] checkedAttrs;
    public static final int[] itemAttrs;
    public static final int[] stateAttrs;

    static {
        int[] attrs = {16842755};
        // stateAttrs gets its own array rather than sharing attrs, so a write into one array
        // leaves the other unchanged.
        stateAttrs = new int[]{16842755};
        checkedAttrs = attrs;
        itemAttrs = new int[]{2130968985};
    }
}
