/*
 * Immutable holder that returns the stored label exactly as given to the constructor.
 */
package app.document;

public final class LabelImpl implements Labeled {

    public final String label;

    public LabelImpl(String label) {
        this.label = label;
    }

    @Override
    public final String getLabel() {
        return this.label;
    }
}
