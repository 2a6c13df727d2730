/*
 * Parcelable handle that carries only a string key, while the ExecutionContext itself stays in a
 * process-wide static HashMap. Unparcelling restores just the key, and getArgs looks up the
 * context under it, throwing LayoutArgsException when no entry is present.
 */
package layout.args;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import creators.ArgsCreator;

public final class LayoutArgs implements Parcelable {
    public static final HashMap CACHE;
    public static final Parcelable.Creator<LayoutArgs> CREATOR;
    public final String key;

    static {
        CACHE = new HashMap();
        CREATOR = new ArgsCreator(13);
    }

    public LayoutArgs(String key) {
        super();
        this.key = key;
    }

    public final ExecutionContext getArgs() throws LayoutArgsException {
        ExecutionContext args = (ExecutionContext) CACHE.get(this.key);
        // A missing entry yields the exception rather than null. This includes a null key read
        // from a parcel, unless something is stored under null.
        if(args == null) {
            throw new LayoutArgsException("Layout args no longer available");
        }
        return args;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Only the key is written, so the cached object never crosses the parcel.
        dest.writeString(this.key);
    }

    public LayoutArgs(Parcel parcel) {
        this.key = parcel.readString();
    }
}
