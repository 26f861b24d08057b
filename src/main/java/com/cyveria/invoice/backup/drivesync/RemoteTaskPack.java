/*
 * Parcelable group of remote tasks stored under one pack id. It holds a list of RemoteTaskInfo
 * plus drive ids for the pack's zip file and for a separate picture zip. The one-argument
 * constructor derives the picture pack id from the pack id. Only packId, the task list, zipDriveId
 * and picZipDriveId go through the parcel, in that order.
 */
package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RemoteTaskPack implements Parcelable {
    public static final Creator<RemoteTaskPack> CREATOR = new Creator<RemoteTaskPack>() {
        @Override
        public RemoteTaskPack createFromParcel(Parcel source) {
            return new RemoteTaskPack(source);
        }

        @Override
        public RemoteTaskPack[] newArray(int size) {
            return new RemoteTaskPack[size];
        }
    };
    private String packId;
    /**
     * Starts empty so tasks can be added right away, but the setter and the parcel constructor can
     * replace it.
     */
    private List<RemoteTaskInfo> taskInfoList = new ArrayList<>();
    private String zipDriveId;
    private String picPackId;

    private String picZipDriveId;

    public RemoteTaskPack() {
    }

    public RemoteTaskPack(String packId) {
        setPackId(packId);
        // A pack id of "abc" gives a picture pack id of "pic_abc".
        setPicPackId("pic_" + packId);
    }

    public RemoteTaskPack(Parcel source) {
        packId = source.readString();
        // picPackId is not read here, so a pack rebuilt from a parcel has it null until it is set
        // again.
        taskInfoList = source.createTypedArrayList(RemoteTaskInfo.CREATOR);
        zipDriveId = source.readString();
        picZipDriveId = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPackId() {
        return packId;
    }

    public String getPicPackId() {
        return picPackId;
    }

    public String getPicZipDriveId() {
        return picZipDriveId;
    }

    public List<RemoteTaskInfo> getTaskInfoList() {
        // Returns the stored list itself, so changes made by the caller show up in the pack.
        return taskInfoList;
    }

    public String getZipDriveId() {
        return zipDriveId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPicPackId(String picPackId) {
        this.picPackId = picPackId;
    }

    public void setPicZipDriveId(String picZipDriveId) {
        this.picZipDriveId = picZipDriveId;
    }

    public void setTaskInfoList(List<RemoteTaskInfo> taskInfoList) {
        this.taskInfoList = taskInfoList;
    }

    public void setZipDriveId(String zipDriveId) {
        this.zipDriveId = zipDriveId;
    }

    @Override
    public String toString() {
        return "RemoteTaskPack{" +
                "packId='" + packId + '\'' +
                ", zipDriveId='" + zipDriveId + '\'' +
                ", picZipDriveId='" + picZipDriveId + '\'' +
                ", taskInfoList=" + taskInfoList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packId);
        dest.writeTypedList(taskInfoList);
        dest.writeString(zipDriveId);
        dest.writeString(picZipDriveId);
    }
}
