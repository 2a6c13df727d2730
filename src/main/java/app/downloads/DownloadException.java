/*
 * An IOException subtype with no state of its own, so handlers can catch it separately from other
 * I/O failures.
 */
package app.downloads;

import java.io.IOException;

public final class DownloadException extends IOException {
}
