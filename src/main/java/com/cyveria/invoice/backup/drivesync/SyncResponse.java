/*
 * Holds the outcome of a sync run: a result code from the constants below, an optional error
 * message, and fail and total counts. Setters return this so a response can be built in one
 * chained expression. The is... methods turn the code and counts into the cases a caller checks.
 */
package com.cyveria.invoice.backup.drivesync;

public class SyncResponse {

    /**
     * Only SYNC_FINISH marks a finished run; every other code is an error. ERROR_OTHER has no
     * matching is... method in this class.
     */
    public static final int SYNC_FINISH = 1001;
    public static final int ERROR_NO_NETWORK = 1002;
    public static final int ERROR_QUERY_CONFIG = 1003;
    public static final int ERROR_READ_CONFIG = 1004;
    public static final int ERROR_MISSION = 1005;
    public static final int ERROR_UPLOAD = 1007;
    public static final int ERROR_OTHER = 1008;
    int resultCode;// 同步结果
    String errorMsg;
    int failCount;
    int totalCount;

    public SyncResponse() {
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getResultCode() {
        return resultCode;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Stricter than isAllSuccess, because it also needs at least one pack. For example, code 1001
     * with failCount 0 and totalCount 0 gives isAllSuccess true but hasSuccessPack false.
     */
    public boolean hasSuccessPack() {
        return isFinish() && failCount <= 0 && totalCount > 0;
    }

    public boolean isAllSuccess() {
        return isFinish() && failCount <= 0;
    }

    public boolean isFinish() {
        return resultCode == SYNC_FINISH;
    }

    public boolean isMissionFail() {
        return resultCode == ERROR_MISSION;
    }

    public boolean isNetworkFail() {
        return resultCode == ERROR_NO_NETWORK;
    }

    /**
     * Counts only finished runs. Code 1001 with failCount 5 and totalCount 5 still returns true
     * here, because the check never compares the fail count with the total.
     */
    public boolean isPartSuccess() {
        return isFinish() && failCount > 0;
    }

    public boolean isQueryConfigFail() {
        return resultCode == ERROR_QUERY_CONFIG;
    }

    public boolean isReadConfigFail() {
        return resultCode == ERROR_READ_CONFIG;
    }

    public boolean isUploadFail() {
        return resultCode == ERROR_UPLOAD;
    }

    public SyncResponse setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public SyncResponse setFailCount(int failCount) {
        this.failCount = failCount;
        return this;
    }

    public SyncResponse setResultCode(int resultCode) {
        this.resultCode = resultCode;
        return this;
    }

    public SyncResponse setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    @Override
    public String toString() {
        return "RestoreResponse{" +
                "resultCode=" + resultCode +
                ", failCount=" + failCount +
                ", totalCount=" + totalCount +
                '}';
    }

    /**
     * errorMsg stays null unless setErrorMsg is called afterwards.
     */
    public SyncResponse(int resultCode, int failCount, int totalCount) {
        this.resultCode = resultCode;
        this.failCount = failCount;
        this.totalCount = totalCount;
    }
}
