/*
 * Contract for objects that expose the SDK's storage session.
 */
package app.sources;

import app.callbacks.ConfigSession;

public interface StorageHolder {
    ConfigSession getStorage();
}
