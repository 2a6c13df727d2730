/*
 * Function1 that appends one byte's text to a caller-owned StringBuilder on each call and returns
 * Unit. Mode 0 writes a space as "%20", copies bytes in either allowed set as a single character,
 * and percent-encodes all other bytes. Any other mode percent-encodes every byte.
 */
package app.http;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PercentEncoder implements Function1 {
    public final int encodeMode;
    public final StringBuilder substituteSequences;

    public PercentEncoder(StringBuilder sb, int mode) {
        this.encodeMode = mode;
        this.substituteSequences = sb;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.encodeMode) {
            case 0:
                byte byteValue = ((Byte) obj).byteValue();
                StringBuilder sb = this.substituteSequences;
                // The space check runs first, so byte 32 becomes "%20" even if an allowed set
                // contains it.
                if (byteValue == 32) {
                    sb.append("%20");
                } else if (PercentEncoding.ALLOWED_BYTES.contains(Byte.valueOf(byteValue)) || PercentEncoding.EXTRA_ALLOWED_BYTES.contains(Byte.valueOf(byteValue))) {
                    sb.append((char) byteValue);
                } else {
                    sb.append(PercentEncoding.percentEncode(byteValue));
                }
                return Unit.INSTANCE;
            // Example: in this mode a letter byte such as 65 is still encoded, never copied.
            default:
                String value = PercentEncoding.percentEncode(((Byte) obj).byteValue());
                this.substituteSequences.append(value);
                return Unit.INSTANCE;
        }
    }
}
