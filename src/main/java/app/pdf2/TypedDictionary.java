/*
 * Wraps a dictionary in the b_2 base after a check. The constructor compares dictionary.H1(i_2.Z1)
 * with i_2.s1 when kind is 1 and with i_2.r1 for every other kind, throwing
 * IllegalArgumentException on a mismatch. toString adds a parenthesised suffix only for kind 0.
 */
package app.pdf2;

import com.tom_roush.pdfbox.pdmodel.documentinterchange.markedcontent.b_2;

import d81.d_2;
import d81.i_2;

public final class TypedDictionary extends b_2 {
    public final int kind;

    public TypedDictionary(d_2 dictionary, int kind) {
        super(dictionary);
        this.kind = kind;
        // each kind requires its own value under the type key
        switch (kind) {
            case 1:
                {
                    d81.b_2 type = dictionary.H1(i_2.Z1);
                    i_2 expected = i_2.s1;
                    // The check runs after super(dictionary), so a mismatch throws from a
                    // constructor whose base part already ran, and no instance is returned.
                    if (!type.equals(expected)) {
                        throw new IllegalArgumentException("Provided dictionary is not of type '" + expected + "'");
                    }
                    return;
                }
            // Kind 0 and any unexpected kind all land here, so they share the i_2.r1 check.
            default:
                {
                    d81.b_2 type = dictionary.H1(i_2.Z1);
                    i_2 expected = i_2.r1;
                    if (!type.equals(expected)) {
                        throw new IllegalArgumentException("Provided dictionary is not of type '" + expected + "'");
                    }
                    return;
                }
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return super.toString() + " (" + app.core.K1(i_2.n1) + ")";
            default:
                return super.toString();
        }
    }
}
