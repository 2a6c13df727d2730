/*
 * Holds one shared DefaultLogger2, created when the class is initialized.
 */
package app.datahub;

import app.log.HeaderSplitter;

public final class DefaultLogger2 extends HeaderSplitter {
    public static final DefaultLogger2 instance;

    static {
        instance = new DefaultLogger2();
    }
}
