/*
 * Contract for a store of map entries that is read, replaced wholesale or cleared.
 */
package mapstore;

import java.util.Map;

public interface MapStorage {
    void clear();

    Map getEntries();

    void replaceEntries(Map map);
}
