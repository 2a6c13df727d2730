/*
 * Request data carrying a raw list of items, left null until assigned after construction.
 */
package app.requests;

import java.util.List;

import app.network7.RequestData;

public final class ListedResponse extends RequestData {

    public List items;

    public ListedResponse(int requestType, String path) {
        super(requestType, path);
    }
}
