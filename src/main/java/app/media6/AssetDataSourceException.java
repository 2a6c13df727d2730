package app.media6;

/**
 * Thrown when an error occurs in an {@link AssetDataSource}.
 */
public final class AssetDataSourceException extends DataSourceReadException {
    /**
     * AssetDataSource raises this with codes 2000, 2005 or 2008.
     */
    public AssetDataSourceException(int errorCode, Exception exception) {
        super(errorCode, exception);
    }
}
