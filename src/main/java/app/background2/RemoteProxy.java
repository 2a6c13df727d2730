/*
 * Client-side Binder proxy that writes each ProxyInterface call into a Parcel. The two verify
 * calls send their arguments with codes 1 and 3 and read back a single int, where non-zero means
 * true. reportEvent sends with code 2 and reads nothing back.
 */
package app.background2;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.jh_2;
import com.google.android.gms.internal.ads.lh_2;

import app.credentials.Credentials;
import app.dynamic.ObjectWrapper;

public final class RemoteProxy extends jh_2 implements ProxyInterface {
    public RemoteProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    @Override
    public final boolean verifyPair(ObjectWrapper wrapper, String str, String str2) {
        Parcel data = i1();
        // Arguments are written in a fixed order, wrapper first, and the receiving side must read
        // them in the same order.
        lh_2.e(data, wrapper);
        data.writeString(str);
        data.writeString(str2);
        Parcel reply = v2(data, 1);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override
    public final void reportEvent(ObjectWrapper wrapper) {
        Parcel data = i1();
        lh_2.e(data, wrapper);
        Z2(data, 2);
    }

    @Override
    public final boolean verifyWithData(ObjectWrapper wrapper, Credentials credentials) {
        Parcel data = i1();
        lh_2.e(data, wrapper);
        lh_2.c(data, credentials);
        Parcel reply = v2(data, 3);
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}
