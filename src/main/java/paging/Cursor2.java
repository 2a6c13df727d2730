/*
 * Cursor over a start–end range that next() advances; defaultCursor is one SdkCore instance shared
 * by every user of the interface.
 */
package paging;

import app.bundler.SdkCore;

public interface Cursor2 {
    SdkCore defaultCursor = new SdkCore(6);

    long getStart();

    long getEnd();

    boolean next();
}
