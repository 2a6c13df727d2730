/*
 * Wraps a PDF XObject dictionary and chooses the wrapper class from its Subtype. Both constructors
 * write Type and Subtype entries into the dictionary, so building a wrapper changes the dictionary
 * it receives. fromDictionary accepts only dictionaries. Image subtypes become GenericXObject,
 * forms become WrappedConfig for transparency groups and GenericXObject otherwise, PS becomes
 * GenericXObject, and any other subtype throws IOException.
 */
package app.pdf;

import app.bootstrap.AppUtils;
import app.crash4.CrashStringUtils;
import app.pdfcommon.PdfConvertible;
import app.pdfcommon.PdfObjectHolder;
import app.pdfcommon.PdfResourceList;
import app.pdffilter.PdfOperand;
import app.pdfobject.PdfArray;
import app.pdfobject.PdfBaseObject;
import app.pdfobject.PdfDictionary;
import app.pdfobject.PdfName;
import app.pdfobject.PdfObject;
import app.wrapper.WrappedConfig;

import com.google.android.gms.internal.ads.rb;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class PdfXObject implements PdfConvertible {

    /**
     * Owns the underlying dictionary; toPdfObject casts its object back to PdfDictionary.
     */
    public final PdfObjectHolder holder;

    public PdfXObject(PdfDictionary dictionary, PdfName subtype) {
        holder = new PdfObjectHolder(dictionary);
        dictionary.put(PdfName.TYPE, PdfName.XOBJECT.value);
        dictionary.put(PdfName.SUBTYPE, subtype.value);
    }

    /**
     * Throws ClassCastException when the holder's object is not a PdfDictionary.
     */
    public PdfXObject(PdfObjectHolder objectHolder, PdfName subtype) {
        holder = objectHolder;
        PdfDictionary dictionary = (PdfDictionary) objectHolder.object;
        dictionary.put(PdfName.TYPE, PdfName.XOBJECT.value);
        dictionary.put(PdfName.SUBTYPE, subtype.value);
    }

    /**
     * Non-dictionary input fails with an IOException naming its class. A null obj instead throws
     * NullPointerException from getClass.
     */
    public static PdfXObject fromDictionary(PdfBaseObject obj) throws IOException {
        if (!(obj instanceof PdfDictionary)) {
            throw new IOException("Unexpected object type: " + obj.getClass().getName());
        }

        PdfDictionary dictionary = (PdfDictionary) obj;
        // A missing subtype, or one matching none of the three checks below, reaches the
        // IOException at the end.
        String subTypeStr = dictionary.getNameValue(PdfName.SUBTYPE);
        if (PdfName.IMAGE.value.equals(subTypeStr)) {
            GenericXObject xObject = new GenericXObject(new PdfObjectHolder(dictionary), PdfName.IMAGE);
            PdfName FILTER_NAME = PdfName.FILTER;
            PdfObject filterObject = dictionary.getDirectObject(FILTER_NAME);
            List<PdfName> filters = null;
            // A single filter name is wrapped in a list, so the last-filter check treats single
            // names and arrays the same way.
            if (filterObject instanceof PdfName) {
                PdfName filterName = (PdfName) filterObject;
                filters = new PdfResourceList(filterName, filterName, dictionary, FILTER_NAME);
            } else if (filterObject instanceof PdfArray) {
                PdfArray filterArray = (PdfArray) filterObject;
                filters = new ArrayList<>(filterArray.items);
            }

            // A JPX-encoded image missing one of these keys takes the decode parameters from its stream.
            if (filters != null && !filters.isEmpty() && PdfName.JPX_DECODE.equals(filters.get(filters.size() - 1))) {
                List<PdfName> imageTypes = Arrays.asList(PdfName.WIDTH, PdfName.HEIGHT, PdfName.BITS_PER_COMPONENT);
                // Stops at the first absent key, so values are read and merged at most once even
                // when all three keys are missing.
                for (PdfName imageType : imageTypes) {
                    if (!dictionary.map.containsKey(imageType)) {
                        rb arr = null;
                        try {
                            arr = dictionary.readValues();
                            // Field b of the rb result holds the operands that were read, and only
                            // the last one is merged.
                            List lastElements = (List) arr.b;
                            // An empty operand list falls back to PdfOperand.EMPTY, so addAll
                            // still receives a value.
                            PdfOperand lastElement = lastElements.isEmpty() ? PdfOperand.EMPTY : (PdfOperand) lastElements.get(lastElements.size() - 1);

                            dictionary.addAll(lastElement.value);
                        } finally {
                            // Runs even when reading or merging throws; arr is still null if
                            // readValues itself failed.
                            AppUtils.closeQuietly(arr);
                        }
                        break;
                    }
                }
            }
            return xObject;
        }

        if (PdfName.FORM.value.equals(subTypeStr)) {
            // A Group entry that is absent or not a PdfBaseObject counts as no group.
            PdfObject metaDataObject = dictionary.getDirectObject(PdfName.GROUP);
            PdfBaseObject metaData = metaDataObject instanceof PdfBaseObject ? (PdfBaseObject) metaDataObject : null;
            // Only a group whose S entry equals TRANSPARENCY selects WrappedConfig.
            if (metaData != null && PdfName.TRANSPARENCY.equals(metaData.get(PdfName.S))) {
                return new WrappedConfig(dictionary);
            }
            return new GenericXObject(dictionary);
        }

        if (PdfName.PS.value.equals(subTypeStr)) {
            return new GenericXObject(dictionary, PdfName.PS);
        }
        // The message appends the unmatched subtype, for example "Invalid XObject Subtype: "
        // followed by its value.
        throw new IOException(CrashStringUtils.concat("Invalid XObject Subtype: ", subTypeStr));
    }

    @Override
    public final PdfObject toPdfObject() {
        // Returns the holder's object itself rather than a new one, so edits to the result affect
        // this XObject.
        return ((PdfDictionary) this.holder.object);
    }
}
