/*
 * Exposes a source's Storage; each shown source returns the SDK's error buffer.
 */
package analytics6;

import app.dispatch2.Storage;

public interface StorageProvider {
	Storage getStorage();
}
