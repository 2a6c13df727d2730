/*
 * Parcelable creator that reads nothing from the parcel, returning a new empty
 * CarouselCollectionItems or an array of that type sized by the argument.
 */
package app.asset;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new CarouselCollectionItems();
    }

    @Override
    public Object[] newArray(int i) {
        return new CarouselCollectionItems[i];
    }
}
