/*
 * Holds a fixed-length array of ParcelableItem values that can be written to a Parcel and rebuilt
 * from one. The parcel form is the count followed by each item in order, and the Parcel
 * constructor reads them back in that same order. Equality compares elements with Arrays.equals,
 * while indexOf matches by reference only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableItemArray implements Parcelable {
    public static final ParcelableItemArray EMPTY = new ParcelableItemArray();
    public static final Parcelable.Creator<ParcelableItemArray> CREATOR =
            new Parcelable.Creator<ParcelableItemArray>() {
                @Override
                public ParcelableItemArray createFromParcel(Parcel parcel) {
                    return new ParcelableItemArray(parcel);
                }

                @Override
                public ParcelableItemArray[] newArray(int i) {
                    return new ParcelableItemArray[i];
                }
            };
    public final ParcelableItem[] items;
    public final int length;
    /**
     * Zero means not yet computed, so an array whose real hash is zero is rehashed on every call.
     */
    public int cachedHash;

    public ParcelableItemArray(ParcelableItem... items) {
        this.items = items;
        this.length = items.length;
    }

    /**
     * Compares by reference, so an equal but distinct item still returns -1.
     */
    public int indexOf(ParcelableItem item) {
        for (int i = 0; i < length; i++) {
            if (items[i] == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ParcelableItemArray that = (ParcelableItemArray) o;
        return length == that.length && Arrays.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = Arrays.hashCode(items);
        }
        return cachedHash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(length);
        for (int j = 0; j < length; j++) {
            // Each item is written with flags 0, whatever flags the caller passed in.
            parcel.writeParcelable(items[j], 0);
        }
    }

    public ParcelableItemArray(Parcel parcel) {
        // Reads the count first to size the array, matching writeToParcel, then loads each item
        // with the ParcelableItem class loader.
        length = parcel.readInt();
        items = new ParcelableItem[length];
        for (int i = 0; i < length; i++) {
            items[i] = parcel.readParcelable(ParcelableItem.class.getClassLoader());
        }
    }
}
