/*
 * Marker interface adding no members beyond those of ItemsSource.
 */
package app.client2;

import app.coroutines.worker.ItemsSource;

public interface ResultListener extends ItemsSource {
}
