/*
 * Mutable holder of fields for one download record. expiresAt starts at -1, flags at 0, note
 * non-null, and items as an empty list that is never reassigned.
 */
package app.download5;

import app.storage.AgentState;

import java.util.ArrayList;

public final class DownloadState {
    public String etag;
    public int retryCount;
    public AgentState payload;
    public String label;
    public long expiresAt = -1;
    public final ArrayList items = new ArrayList();
    public String note = "";
    public String subtitle;
    public String title;
    public String url;
    public int flags = 0;
}
