/*
 * Supplies a Storage, a key string and a MapStorage to its callers.
 */
package mapstore;

import storage.Storage;

public interface StorageProvider {
    Storage getStorage();

    String getKey();

    MapStorage getMapStorage();
}
