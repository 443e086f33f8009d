/*
 * A plain record of six values that Android can pass between components by writing them to a
 * Parcel and rebuilding them through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableRecord implements Parcelable {
    public int sequence;
    public int count;
    public long timestampMs;
    public int width;
    public int height;
    public boolean enabled;

    public ParcelableRecord(int sequence, int count, long timestampMs, int width, int height, boolean enabled) {
        this.sequence = sequence;
        this.count = count;
        this.timestampMs = timestampMs;
        this.height = height;
        this.width = width;
        this.enabled = enabled;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one order without
     * the other mixes up the values.
     */
    public ParcelableRecord(Parcel in) {
        this.sequence = in.readInt();
        this.count = in.readInt();
        this.timestampMs = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        // Any non-zero int reads back as true, while writeToParcel writes only 1 or 0.
        this.enabled = (in.readInt() != 0);
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(sequence);
        parcel.writeInt(count);
        parcel.writeLong(timestampMs);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(enabled ? 1 : 0);
    }
    /**
     * Parcelable needs this static CREATOR field to rebuild records and arrays from a Parcel.
     */
    public static final Creator<ParcelableRecord> CREATOR = new Creator() {
        @Override
        public ParcelableRecord createFromParcel(Parcel source) {
            return new ParcelableRecord(source);
        }

        @Override
        public ParcelableRecord[] newArray(int size) {
            return new ParcelableRecord[size];
        }
    };
}
