/*
 * Declares a callback interface: accept receives incoming data, and bind pairs a callback with a
 * RequestData.
 */
package app.util11;

import app.network7.RequestData;

public interface Consumer {

    void accept(Object data);

    void bind(Object callback, RequestData request);
}
