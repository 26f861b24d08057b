/*
 * Carries one sync unit: a remote pack, local and downloaded zip files, an int status and type
 * taken from the constants below, a download flag, related and new task lists, a result string and
 * two Drive ids. It implements Parcelable, so an instance can be written to a Parcel and rebuilt
 * from it. writeToParcel and the Parcel constructor must handle fields in exactly the same order.
 */
package com.cyveria.invoice.backup.drivesync;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SyncMission implements Parcelable {// 同步任务实体

    /**
     * Status values are plain ints from 1 to 5 stored in status. Nothing in this class checks that
     * a value passed to setStatus falls in this range.
     */
    public static final int WAIT = 1;// 未开始
    public static final int RUNNING = 2;// 进行中
    public static final int SUCCESS = 3;// 成功
    public static final int FAIL = 4;// 失败
    public static final int NO_CHANGE = 5;// 无需更新

    /**
     * Type values 1 to 9 go into type. They share the numbers 1 to 5 with the status constants, so
     * only the field a value is stored in tells the two sets apart.
     */
    public static final int INVOICE = 1;
    public static final int ESTIMATE = 2;
    public static final int CLIENT = 3;
    public static final int ITEM = 4;
    public static final int TERMS = 5;
    public static final int PAYMENT = 6;
    public static final int SIGNATURE = 7;
    public static final int BUSINESS = 8;
    public static final int TAX = 9;

    private RemoteTaskPack remoteTaskPack;// 远程任务
    private File localZipFile;// 本地zip任务包
    private File downZipFile;// 下载来的zip任务包
    private int status;// 任务状态
    private int type;// 任务类别

    private boolean needDownload;// 是否需要下载
    /**
     * After reading from a Parcel this list is never null, because the constructor creates a new
     * ArrayList before readList fills it.
     */
    private List<TaskRelate> taskRelateList;
    /**
     * Needs SyncExchangeInfo to be Parcelable with a CREATOR, since it is written with
     * writeTypedList and read back through that CREATOR.
     */
    private List<SyncExchangeInfo> newTaskList;// 新任务列表
    /**
     * Held as a single String and carried through the Parcel with writeString and readString.
     */
    private String resultTaskBeanList;
    private String newZipDriveId;
    private String newPicZipDriveId;

    /**
     * Returns 0 because nothing in this parcel is flagged as a special object such as a file
     * descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public File getDownZipFile() {
        return downZipFile;
    }

    public File getLocalZipFile() {
        return localZipFile;
    }

    public String getNewPicZipDriveId() {
        return newPicZipDriveId;
    }

    public List<SyncExchangeInfo> getNewTaskList() {
        return newTaskList;
    }

    public String getNewZipDriveId() {
        return newZipDriveId;
    }

    public RemoteTaskPack getRemoteTaskPack() {
        return remoteTaskPack;
    }

    /**
     * Return the result task bean list.
     */
    public String getResultTaskBeanList() {
        return resultTaskBeanList;
    }

    public int getStatus() {
        return status;
    }

    public List<TaskRelate> getTaskRelateList() {
        return taskRelateList;
    }

    public int getType() {
        return type;
    }

    public boolean isNeedDownload() {
        return needDownload;
    }

    public void setDownZipFile(File downZipFile) {
        this.downZipFile = downZipFile;
    }

    public void setLocalZipFile(File localZipFile) {
        this.localZipFile = localZipFile;
    }

    public void setNeedDownload(boolean needDownload) {
        this.needDownload = needDownload;
    }

    public void setNewPicZipDriveId(String newPicZipDriveId) {
        this.newPicZipDriveId = newPicZipDriveId;
    }

    public void setNewTaskList(List<SyncExchangeInfo> newTaskList) {
        this.newTaskList = newTaskList;
    }

    public void setNewZipDriveId(String newZipDriveId) {
        this.newZipDriveId = newZipDriveId;
    }

    public void setRemoteTaskPack(RemoteTaskPack remoteTaskPack) {
        this.remoteTaskPack = remoteTaskPack;
    }

    /**
     * Set the result task bean list.
     */
    public void setResultTaskBeanList(String resultTaskBeanList) {
        this.resultTaskBeanList = resultTaskBeanList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskRelateList(List<TaskRelate> taskRelateList) {
        this.taskRelateList = taskRelateList;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds a one-line debug string. newZipDriveId is wrapped in single quotes, and the other
     * values are printed through their own toString.
     */
    @Override
    public String toString() {
        return "SyncMission{" +
                "remoteTaskPack=" + remoteTaskPack +
                ", localZipFile=" + localZipFile +
                ", downZipFile=" + downZipFile +
                ", status=" + status +
                ", needDownload=" + needDownload +
                ", type=" + type +
                ", taskRelateList=" + taskRelateList +
                ", newTaskList=" + newTaskList +
                ", resultTaskBeanList=" + resultTaskBeanList +
                ", newZipDriveId='" + newZipDriveId + "'}";
    }

    /**
     * Leaves every field at its Java default: references are null, status and type are 0 (which
     * matches none of the constants), and needDownload is false.
     */
    public SyncMission() {
    }

    /**
     * Parcelable needs this public static field to rebuild SyncMission instances; createFromParcel
     * hands the Parcel to the Parcel constructor below.
     */
    public static final Creator<SyncMission> CREATOR = new Creator<SyncMission>() {
        @Override
        public SyncMission createFromParcel(Parcel source) {
            return new SyncMission(source);
        }

        @Override
        public SyncMission[] newArray(int size) {
            return new SyncMission[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here is read back at the same position in the Parcel constructor. Adding,
        // removing or reordering a write without the matching read shifts every later value.
        dest.writeParcelable(this.remoteTaskPack, flags);
        // A File goes in as a Serializable, so only its path is carried and not the file's
        // contents.
        dest.writeSerializable(this.localZipFile);
        dest.writeSerializable(this.downZipFile);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        // The boolean is packed as a byte of 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.needDownload ? (byte) 1 : (byte) 0);
        dest.writeList(this.taskRelateList);
        dest.writeTypedList(this.newTaskList);
        dest.writeString(this.resultTaskBeanList);
    }

    public SyncMission(Parcel in) {
        // readParcelable needs RemoteTaskPack's class loader to find that class when rebuilding
        // the object.
        this.remoteTaskPack = in.readParcelable(RemoteTaskPack.class.getClassLoader());
        // readSerializable returns a Serializable, which is cast back to File; the cast only holds
        // while the write side stores a File in this slot.
        this.localZipFile = (File) in.readSerializable();
        this.downZipFile = (File) in.readSerializable();
        this.status = in.readInt();
        this.type = in.readInt();
        this.needDownload = in.readByte() != 0;
        this.taskRelateList = new ArrayList<TaskRelate>();
        in.readList(this.taskRelateList, TaskRelate.class.getClassLoader());
        // createTypedArrayList builds the list itself, so unlike taskRelateList no list is created
        // beforehand.
        this.newTaskList = in.createTypedArrayList(SyncExchangeInfo.CREATOR);
        this.resultTaskBeanList = in.readString();
    }
}
