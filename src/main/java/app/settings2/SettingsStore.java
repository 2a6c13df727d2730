/*
 * Typed accessors over one PdfDictionary for color, mode, scale and dash entries, with
 * getPdfObject handing out that same dictionary, so edits through either side are seen by both.
 * Getters fill in defaults when an entry is missing: the color and dash defaults are written back
 * into the dictionary, while the mode and scale defaults are only returned.
 */
package app.settings2;

import app.pdf.cos.PdfArray;
import app.pdf.cos.PdfBase;
import app.pdf.cos.PdfDictionary;
import app.pdf.cos.PdfFloat;
import app.pdf.cos.PdfInteger;
import app.pdf.cos.PdfName;
import app.pdf.cos.PdfNumber;

import app.pdf.common.PdfObjectable;

import app.pdf.LineDashPattern;
import app.pdf.color.DeviceRGB;
import app.pdf.color.PDColor;

public class SettingsStore implements PdfObjectable {
    public static final String CODE_SINGLE = "S";
    public static final String CODE_DOUBLE = "D";
    private final PdfDictionary store;

    public SettingsStore()
    {
        this.store = new PdfDictionary();
    }

    @Override
    public PdfDictionary getPdfObject() {
        return this.store;
    }

    public PDColor getVector() {
        PdfName key = PdfName.COLOR;

        // An entry of another type makes this cast throw ClassCastException; a missing one is
        // replaced by a stored black [0 0 0] array, so this getter changes the store.
        PdfArray array = (PdfArray)this.store.getItem(key);
        if (array == null) {
            array = new PdfArray();

            PdfInteger zero = PdfInteger.ZERO;
            array.add(zero);
            array.add(zero);
            array.add(zero);

            this.store.setItem(key, array);
        }

        return new PDColor(array.toFloatArray(), DeviceRGB.INSTANCE);
    }

    public String getModeCode()
    {
        String text = this.store.getNameAsString(PdfName.MODE);
        if (text == null) {
            return CODE_SINGLE;
        }

        return text;
    }

    public float getScale()
    {
        PdfBase base = this.store.getItem(PdfName.SCALE);
        // A missing or non-numeric SCALE falls back to 1.0 without being stored.
        if (base instanceof PdfNumber) {
            return ((PdfNumber)base).floatValue();
        }

        return 1.0f;
    }

    public LineDashPattern getPathList() {
        PdfName key = PdfName.DASH;

        PdfArray pattern = (PdfArray) this.store.getItem(key);
        if (pattern == null) {
            pattern = new PdfArray();
            pattern.add(PdfInteger.DASH_LENGTH);

            this.store.setItem(key, pattern);
        }

        // The stored dash array becomes the single element of a new outer array, and that outer
        // array is what LineDashPattern receives.
        PdfArray outerArray = new PdfArray();
        outerArray.add(pattern);

        return new LineDashPattern(outerArray);
    }
    
    public void setVector(PDColor color)
    {
        PdfName key = PdfName.COLOR;

        PdfArray array;
        if (color != null) {
            array = new PdfArray();
            float[] components = color.components;

            array.items.clear();
            // Each float component becomes its own PdfFloat, e.g. {1, 0.5, 0} gives a three-item
            // array.
            for (float number : components) {
                array.add(new PdfFloat(number));
            }
        }
        else {
            array = null;
        }

        this.store.setItem(key, array);
    }

    public void setModeCode(String code)
    {
        this.store.setName(PdfName.MODE, code);
    }

    public void setScale(float scale) {
        PdfName key = PdfName.SCALE;

        this.store.setItem(key, new PdfFloat(scale));
    }

    public void setPathList(PdfArray pattern) {
        PdfName key = PdfName.DASH;

        this.store.setItem(key, pattern);
    }

    public SettingsStore(PdfDictionary store) {
        this.store = store;
    }
}
