/*
 * Parcelable record of a remote task's id and update time. The parcel holds taskId then
 * updateTime, and the parcel constructor must read them in the same order that writeToParcel
 * writes them. Equality looks only at taskId.
 */
package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

public class RemoteTaskInfo implements Parcelable {
    /**
     * Rebuilds instances through the parcel constructor so Android can pass them in intents,
     * bundles and typed lists such as RemoteTaskPack's.
     */
    public static final Creator<RemoteTaskInfo> CREATOR = new Creator<RemoteTaskInfo>() {
        @Override
        public RemoteTaskInfo createFromParcel(Parcel source) {
            return new RemoteTaskInfo(source);
        }

        @Override
        public RemoteTaskInfo[] newArray(int size) {
            return new RemoteTaskInfo[size];
        }
    };
    private long taskId;
    private long updateTime;

    /**
     * Leaves both values at 0.
     */
    public RemoteTaskInfo() {
    }

    public RemoteTaskInfo(long taskId, long updateTime) {
        this.taskId = taskId;
        this.updateTime = updateTime;
    }

    public RemoteTaskInfo(Parcel source) {
        taskId = source.readLong();
        updateTime = source.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof RemoteTaskInfo)) {
            return false;
        }
        // Two infos with the same taskId are equal even if their update times differ, so list
        // lookups such as contains or remove find a task by id alone.
        return taskId == ((RemoteTaskInfo) obj).taskId;
    }

    public long getTaskId() {
        return taskId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "RemoteTaskInfo{" +
                "taskId='" + taskId + '\'' +
                ", updateTime=" + updateTime +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(taskId);
        dest.writeLong(updateTime);
    }
}
