/*
 * Binder interface with two yes-or-no checks and one event report; RemoteProxy implements it over
 * a Parcel.
 */
package app.background2;

import android.os.IInterface;

import app.credentials.Credentials;
import app.dynamic.ObjectWrapper;

public interface ProxyInterface extends IInterface {
    boolean verifyPair(ObjectWrapper wrapper, String str, String str2);

    void reportEvent(ObjectWrapper wrapper);

    boolean verifyWithData(ObjectWrapper wrapper, Credentials credentials);
}
