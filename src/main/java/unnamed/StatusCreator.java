/*
 * Rebuilds a Status from a Parcel. It reads an object header, then reads tagged fields until the
 * parcel position reaches the offset that header gave. Each tag is sent to a typed reader, and
 * unknown tags are skipped.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public final class StatusCreator implements android.os.Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A field whose tag never appears keeps this default of 0 or null.
        int versionCode = 0;
        // The result is compared with dataPosition, so it serves as the end offset of this
        // object's data.
        int length = Assertions.beginObjectHeader(parcel) ;
        int statusCode = 0;
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResultInfo connectionResult = null;
label0:
        do
        {
            // Fields may come in any order; a repeated tag overwrites the earlier value.
            if (parcel.dataPosition() < length)
            {
                int header = parcel.readInt();
                // Only the low 16 bits pick the field; the whole header is still passed to each
                // reader.
                switch (header & 0xffff)
                {
                case 1000: 
                    versionCode = Assertions.readIntField(parcel, header);
                    continue;

                case 1:
                    statusCode = Assertions.readIntField(parcel, header);
                    continue;

                case 2:
                    statusMessage = Assertions.readStringField(parcel, header);
                    continue;

                case 3:
                    pendingIntent = Assertions.readParcelableField(parcel, header, PendingIntent.CREATOR);
                    continue;

                case 4:
                    connectionResult = Assertions.readParcelableField(parcel, header, ConnectionResultInfo.CREATOR);
                    continue;
                }
                // Skipping unmatched tags through their header keeps later fields aligned.
                Assertions.skipUnknownField(parcel, header);
                continue;
            }
            Assertions.ensureAtEnd(parcel, length);
            break label0;
        } while (true);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }

    @Override
    public final Object[] newArray(int i) {
        // Elements stay null until filled by the caller.
        return new Status[i];
    }
}
