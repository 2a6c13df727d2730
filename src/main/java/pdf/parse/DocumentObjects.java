/*
 * Holds a parsed document's trailer dictionary, which is null until set, and a map of its objects.
 */
package pdf.parse;

import java.util.HashMap;

import pdf.objects.PdfDictionary;

public final class DocumentObjects {

    public PdfDictionary trailer;

    public final HashMap objects;

    public DocumentObjects() {
        trailer = null;
        objects = new HashMap();

    }
}
