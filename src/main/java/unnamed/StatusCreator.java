package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        // The returned value is compared with dataPosition, so it serves as the end offset of this
        // object's fields rather than a byte count.
        int length = Assertions.beginObjectHeader(parcel) ;
        int i1 = 0;
        String s = null;
        PendingIntent pendingIntent = null;
        ConnectionResultInfo connectionResult = null;
label0:
        do
        {
            if (parcel.dataPosition() < length)
            {
                int k = parcel.readInt();
                // Only the low 16 bits pick the field; the whole header k is still passed to each
                // reader.
                switch (k & 0xffff)
                {
                case 1000: 
                    i = Assertions.readIntField(parcel, k);
                    continue;

                case 1:
                    i1 = Assertions.readIntField(parcel, k);
                    continue;

                case 2:
                    s = Assertions.readStringField(parcel, k);
                    continue;

                case 3:
                    pendingIntent = Assertions.readParcelableField(parcel, k, PendingIntent.CREATOR);
                    continue;

                case 4:
                    connectionResult = Assertions.readParcelableField(parcel, k, ConnectionResultInfo.CREATOR);
                    continue;
                }
                // Unrecognised field ids are skipped, not rejected.
                Assertions.skipUnknownField(parcel, k);
                continue;
            }
            Assertions.ensureAtEnd(parcel, length);
            break label0;
        } while (true);
        // Fields missing from the parcel stay 0 or null.
        return new Status(i, i1, s, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        return new Status[i];
    }
}
