/*
 * Passes the options straight to GenericXObject and adds nothing further.
 */
package app.wrapper;

import app.config.Options;

import app.pdf.GenericXObject;

public final class WrappedConfig extends GenericXObject {
    public WrappedConfig(Options options) {
        super(options);
    }
}
