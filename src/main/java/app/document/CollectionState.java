/*
 * Base class that holds a CollectionUtils model. Its type is the model's getType result taken at
 * construction and is not refreshed afterwards.
 */
package app.document;

import app.document.model.ViewType;
import app.work2.CollectionUtils;

public abstract class CollectionState {
    public final CollectionUtils model;

    public final ViewType type;

    public CollectionState(CollectionUtils collectionUtils) {
        this.model = collectionUtils;
        this.type = collectionUtils.getType();
    }
}
