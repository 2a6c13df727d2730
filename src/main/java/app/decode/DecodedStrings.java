/*
 * A final CallbackBase subclass whose only code passes a ByteTable to the superclass constructor.
 */
package app.decode;

import app.callbacks2.CallbackBase;

public final class DecodedStrings extends CallbackBase {
    public DecodedStrings(ByteTable bt) {
        super(bt);
    }
}
