package app.media6;

public final class DataSourceIOException extends DataSourceReadException {
    /**
     * The error code comes last here, unlike in AssetDataSourceException.
     */
    public DataSourceIOException(String errString, Exception e, int errorCode) {
        super(errString, e, errorCode);
    }
}
