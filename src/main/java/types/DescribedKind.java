/*
 * Base TypeDescriptor that keeps a description and a kind code. describe hands this descriptor and
 * the value to SdkUtils.describeIfVisible, and matches is left to subclasses.
 */
package types;

import app.belmetor.core.SdkUtils;

import values.Value;

public abstract class DescribedKind implements TypeDescriptor {
    public final int kind;
    public final String description;

    public DescribedKind(String description, int kind) {
        this.kind = kind;
        this.description = description;
    }

    @Override
    public final String describe(Value value) {
        // Both branches act the same, so kind changes neither this result nor getDescription.
        switch (kind) {
            case 0:
                return SdkUtils.describeIfVisible(this, value);
            default:
                return SdkUtils.describeIfVisible(this, value);
        }
    }

    @Override
    public final String getDescription() {
        switch (kind) {
            case 0:
                return this.description;
            default:
                return this.description;
        }
    }
}
