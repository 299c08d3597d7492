package app.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * A string and an int, written in the SafeParcel layout that StringIntParcelCreator reads:
 * field 1 is the string, field 2 the int.
 */
public final class StringIntParcel implements Parcelable {
    public static final Creator<StringIntParcel> CREATOR = new StringIntParcelCreator();

    public final String str;
    public final int value;

    public StringIntParcel(String str, int value) {
        this.str = str;
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, this.str, false);
        SafeParcelWriter.writeInt(out, 2, this.value);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
