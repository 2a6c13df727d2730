/*
 * Concrete XObject whose constructors pass straight to PdfXObject. The single-dictionary form tags
 * the dictionary with the FORM subtype, and the other forms use the subtype they are given.
 */
package app.pdf;

import app.pdfcommon.PdfObjectHolder;
import app.pdfobject.PdfDictionary;
import app.pdfobject.PdfName;

public class GenericXObject extends PdfXObject {
    public GenericXObject(PdfDictionary dictionary) {
        super(dictionary, PdfName.FORM);
    }

    public GenericXObject(PdfDictionary dictionary, PdfName subtype) {
        super(dictionary, subtype);
    }

    public GenericXObject(PdfObjectHolder objectHolder, PdfName subtype) {
        super(objectHolder, subtype);
    }
}
