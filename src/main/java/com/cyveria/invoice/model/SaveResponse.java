package com.cyveria.invoice.model;

import android.net.Uri;

import java.io.File;

/**
 * Outcome of a local export or import. Result codes: 1 import done, 2 import failed, 3 export
 * done, 4 nothing to export, 5 export failed. Steps that fail without ending the run are added to
 * the fail reason. The export's zip is either a file or a MediaStore uri.
 */
public class SaveResponse {
    private int resultCode;
    private final StringBuilder failReason = new StringBuilder();
    private Uri uri;
    private File file;
    private String fileName;
    private String mimeType;
    private String parentAbsPath;

    public StringBuilder addFail(String reason) {
        return failReason.append(reason);
    }

    public StringBuilder getFailReason() {
        return failReason;
    }

    /**
     * The run finished (code 1 or 3) and no step failed.
     */
    public boolean isAllSuccess() {
        return (resultCode == 1 || resultCode == 3) && failReason.length() == 0;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setParentAbsPath(String parentAbsPath) {
        this.parentAbsPath = parentAbsPath;
    }
}
