/*
 * Converts a Parcelable to bytes and back through a temporary pooled Parcel, recycling the Parcel
 * after each use.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelUtils {

   public static final byte[] marshall(Parcelable parcelable) {
      Parcel parcel = Parcel.obtain();
      parcelable.writeToParcel(parcel, 0);
      byte[] result = parcel.marshall();
      parcel.recycle();
      return result;
   }

   public static final <T> T unmarshall(byte[] bytes, kotlin.jvm.functions.Function1 reader) {
      Parcel parcel = Parcel.obtain();
      parcel.unmarshall(bytes, 0, bytes.length);
      // unmarshall leaves the position at the end of the data, so it is reset to let the reader
      // start from the first byte.
      parcel.setDataPosition(0);
      Object result = reader.invoke(parcel);
      parcel.recycle();
      return (T) result;
   }
}
