/*
 * CollectionUtils subclass whose implementors must supply their child elements as a raw List.
 */
package app.document;

import app.util.collections.CollectionUtils;

import java.util.List;

public abstract class ElementBase extends CollectionUtils {
    public abstract List childElements();
}
