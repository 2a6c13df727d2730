/*
 * Abstract class with no members, holding no state or behavior.
 */
package app.ui.downloads;

public abstract class DownloadStateMapping {
}
