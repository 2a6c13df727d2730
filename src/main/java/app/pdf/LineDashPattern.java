/*
 * Holds a dash array read from a PDF array. It writes the array back as a two-element array of the
 * dash lengths followed by a phase that is always zero.
 */
package app.pdf;

import app.pdfcommon.PdfConvertible;
import app.pdfobject.PdfArray;
import app.pdfobject.PdfLiteral;
import app.pdfobject.PdfNumber;
import app.pdfobject.PdfObject;

import java.util.Arrays;

public final class LineDashPattern implements PdfConvertible {
    public final float[] dashArray;

    public LineDashPattern(PdfArray pattern) {
        dashArray = pattern.toFloatArray();
    }

    @Override
    public final PdfObject toPdfObject() {
        PdfArray arr = new PdfArray();

        PdfArray dashArr = new PdfArray();
        // Empties the new array so that it holds only the dash lengths added below, in their
        // original order.
        dashArr.items.clear();
        for (float f : dashArray) {
            dashArr.add(new PdfNumber(f));
        }

        arr.add(dashArr);
        arr.add(PdfLiteral.of(0));
        return arr;
    }

    @Override
    public final String toString() {
        return "PDLineDashPattern{array=" + Arrays.toString(dashArray) + ", phase=" + 0 + "}";
    }
}
