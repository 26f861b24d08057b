package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A remote task paired with the local task of the same id, or with null when the device lacks it,
 * passed through a Parcel.
 */
public class TaskRelate implements Parcelable {
    public static final Creator<TaskRelate> CREATOR = new Creator<TaskRelate>() {
        @Override
        public TaskRelate createFromParcel(Parcel source) {
            return new TaskRelate(source);
        }

        @Override
        public TaskRelate[] newArray(int size) {
            return new TaskRelate[size];
        }
    };
    private RemoteTaskInfo remoteTaskInfo;
    private SyncExchangeInfo taskBean;

    public TaskRelate(RemoteTaskInfo remoteTaskInfo, SyncExchangeInfo taskBean) {
        this.remoteTaskInfo = remoteTaskInfo;
        this.taskBean = taskBean;
    }

    public TaskRelate(Parcel source) {
        // Read order must match writeToParcel: remote info, then local bean.
        remoteTaskInfo = source.readParcelable(RemoteTaskInfo.class.getClassLoader());
        taskBean = source.readParcelable(SyncExchangeInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RemoteTaskInfo getRemoteTaskInfo() {
        return remoteTaskInfo;
    }

    public SyncExchangeInfo getTaskBean() {
        return taskBean;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(remoteTaskInfo, flags);
        dest.writeParcelable(taskBean, flags);
    }
}
