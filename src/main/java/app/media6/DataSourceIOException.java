/*
 * Passes a message, a cause and an error code straight to the media3 DataSourceException
 * constructor.
 */
package app.media6;

import androidx.media3.datasource.DataSourceException;

public final class DataSourceIOException extends DataSourceException {
    public DataSourceIOException(String errString, Exception e, int errorCode) {
        super(errString, e, errorCode);
    }
}
