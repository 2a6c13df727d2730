/*
 * Contract for collecting keys in insertion order and scanning entries into a DispatchHolder.
 */
package app.datahub;

import java.io.IOException;
import java.util.LinkedHashSet;

import app.dispatch22.DispatchHolder;

public interface EntryScanner {
    LinkedHashSet collectKeys();

    long scanEntries(DispatchHolder dispatchHolder, int i) throws IOException;
}
