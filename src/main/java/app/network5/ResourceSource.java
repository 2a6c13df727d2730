/*
 * Contract for sources that supply a list of items and a resource handle.
 */
package app.network5;

import java.util.List;

public interface ResourceSource {
    List getItems();

    ResourceHandle getResourceHandle();
}
