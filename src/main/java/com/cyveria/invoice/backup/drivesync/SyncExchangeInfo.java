/*
 * Parcelable record of a sync exchange's creation time, update time and integer status. All three
 * start at 0 in the no-argument constructor. The parcel holds createTime, then updateTime, then
 * status, and the parcel constructor reads them back in that order, which is not the order in
 * which the fields are declared.
 */
package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncExchangeInfo implements Parcelable {
    public static final Creator<SyncExchangeInfo> CREATOR = new Creator<SyncExchangeInfo>() {
        @Override
        public SyncExchangeInfo createFromParcel(Parcel source) {
            return new SyncExchangeInfo(source);
        }

        @Override
        public SyncExchangeInfo[] newArray(int size) {
            return new SyncExchangeInfo[size];
        }
    };
    private long createTime;
    private int status;
    private long updateTime;

    public SyncExchangeInfo() {
        createTime = 0L;
        updateTime = 0L;
        status = 0;
    }

    /**
     * Reading in another order would swap the two times or misread the status, since the parcel
     * carries no field names.
     */
    public SyncExchangeInfo(Parcel source) {
        createTime = source.readLong();
        updateTime = source.readLong();
        status = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(status);
    }
}
