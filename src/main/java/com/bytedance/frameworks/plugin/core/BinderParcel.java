/*
 * Wraps a single IBinder so it can be carried inside a Parcel or Bundle. writeToParcel stores it
 * as a strong binder, and CREATOR rebuilds the object through the Parcel constructor, which reads
 * that binder back.
 */
package com.bytedance.frameworks.plugin.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class BinderParcel implements Parcelable {

    public static final Creator<BinderParcel> CREATOR = new Creator<BinderParcel>() {

        @Override
        public BinderParcel[] newArray(int size) {
            return new BinderParcel[size];
        }

        @Override
        public BinderParcel createFromParcel(Parcel source) {
            return new BinderParcel(source);
        }
    };

    public final IBinder mBinder;

    BinderParcel(IBinder binder) {
        this.mBinder = binder;
    }

    /**
     * Reads exactly the one value that writeToParcel writes, in the same order.
     */
    BinderParcel(Parcel source) {
        this.mBinder = source.readStrongBinder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mBinder);
    }
}
