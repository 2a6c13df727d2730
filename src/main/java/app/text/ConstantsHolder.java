/*
 * Holds one CollectionsListBuilder, built with argument 1 at class load and shared by all readers.
 */
package app.text;

import animation.CollectionsListBuilder;

public abstract class ConstantsHolder {
    public static final CollectionsListBuilder builder = new CollectionsListBuilder(1);
}
