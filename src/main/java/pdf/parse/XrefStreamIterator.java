/*
 * Turns an xref stream's /Index array of start/count pairs into the sequence of object numbers it
 * covers. The constructor checks each pair and stores it as a start and an exclusive end, then
 * points current at the first start. next hands out consecutive numbers and jumps to the following
 * range's start when the current range is used up. hasNext only compares current with the end of
 * the last range. For /Index [0 3 10 2] the numbers are 0, 1, 2, 10, 11.
 */
package pdf.parse;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import pdf.objects.PdfArray;
import pdf.objects.PdfInteger;
import pdf.objects.PdfObject;

/**
 * Iterates over the object numbers covered by the /Index ranges of an xref stream.
 */
public final class XrefStreamIterator implements Iterator<Long> {

    // start and exclusive end of each /Index range
    public final long[] rangesStart;
    public final long[] rangesEnd;

    /**
     * Position of the range currently being walked, in rangesStart and rangesEnd.
     */
    public int rangeIndex = 0;
    /**
     * Exclusive end of the range currently being walked.
     */
    public long rangeEnd = 0;

    /**
     * The next number to hand out, or the current range's end once that range is used up.
     */
    public long current = 0;
    /**
     * Exclusive end of the last range, the only bound hasNext uses.
     */
    public long last = 0;

    public XrefStreamIterator(PdfArray indexArray) throws IOException {
        // Each range takes two elements, so an odd trailing element adds no range. An array
        // holding only [4] gives size 0 and is rejected.
        int size = indexArray.elements.size() / 2;
        if (size == 0) {
            throw new IOException("Xref stream must have at least one range in /Index array");
        }
        rangesStart = new long[size];
        rangesEnd = new long[size];
        Iterator<PdfObject> it = indexArray.elements.iterator();
        int i = 0;
        while (it.hasNext()) {
            PdfObject obj = it.next();
            if (!(obj instanceof PdfInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long start = ((PdfInteger) obj).value;
            // A lone final start with no count ends parsing here. It has already been
            // type-checked, but no range is stored for it.
            if (!it.hasNext()) {
                break;
            }
            obj = it.next();
            if (!(obj instanceof PdfInteger)) {
                throw new IOException("Xref stream must have integer in /Index array");
            }
            long count = ((PdfInteger) obj).value;
            // The last test keeps start + count within the long range. For example, start
            // Long.MAX_VALUE - 1 with count 2 is rejected.
            if (start < 0 || count < 0 || count > Long.MAX_VALUE - start) {
                throw new IOException("Xref stream has invalid range in /Index array");
            }
            rangesStart[i] = start;
            rangesEnd[i++] = start + count;
        }
        // set the first value
        this.current = rangesStart[0];
        this.rangeEnd = rangesEnd[0];

        // set the last value for hasNext()
        int lastRange = rangesEnd.length - 1;
        // hasNext compares only against this end, so the last listed range decides when iteration
        // stops.
        this.last = rangesEnd[lastRange];
    }

    @Override
    public boolean hasNext() {
        // True while current is below the last range's end. With [0 3 10 2] it turns false once 11
        // has been returned and current is 12.
        return current < last;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Long next() {
        long next = this.current;
        if (next >= last) {
            throw new NoSuchElementException();
        } else if (next < rangeEnd) {
            this.current++;
            return next;
        } else {
            // 'next' has reached the current range's end, so start the next range
            if (rangeIndex + 1 >= rangesStart.length) {
                throw new NoSuchElementException();
            }
            // Steps to the following range and returns its start, leaving current one past it.
            // With [0 3 10 2], after 2 has been returned, current 3 equals rangeEnd 3, so this
            // call returns 10.
            this.rangeIndex++;
            next = rangesStart[rangeIndex];
            this.current = next;
            this.rangeEnd = rangesEnd[rangeIndex];
            this.current++;
            return next;
        }
    }
}
