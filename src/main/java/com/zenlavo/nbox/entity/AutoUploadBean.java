/*
 * Describes one queued file as a Room row, where the annotations map each field to a column and
 * file_id is the primary key, so two beans with the same fileId stand for the same row. The MD5,
 * state, progress, error text and object key have setters and change as the file moves through the
 * queue. The identity, path, size, project and placement fields are fixed once the bean is built.
 */
package com.zenlavo.nbox.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One media file of a phone app's folder in the auto-upload queue: a row of the autoUpload table
 * (AutoUploadDatabase). fileId is the file name + package name + user id. The constructor takes
 * the fields in column order.
 */
@Entity(tableName = "autoUpload")
public class AutoUploadBean {
    /**
     * Must not be null because it is the primary key. The same file name queued for another app or
     * another user yields a different key and so a separate row.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_id")
    private String fileId;
    @ColumnInfo(name = "user_id")
    private int userId;
    @ColumnInfo(name = "package_name")
    private String packageName;
    @ColumnInfo(name = "path")
    private String path;
    @ColumnInfo(name = "file_name")
    private String fileName;
    @ColumnInfo(name = "file_md5")
    private String fileMd5;
    @ColumnInfo(name = "file_state")
    private int fileState;
    /** Bytes sent so far. */
    @ColumnInfo(name = "file_progress")
    private long fileProgress;
    @ColumnInfo(name = "project_id")
    private String projectId;
    @ColumnInfo(name = "project_name")
    private String projectName;
    @ColumnInfo(name = "placement_id")
    private String placementId;
    @ColumnInfo(name = "placement_name")
    private String placementName;
    @ColumnInfo(name = "error_des")
    private String errorDes;
    /** The OSS object key of the uploaded file. */
    @ColumnInfo(name = "object_id")
    private String objectId;
    /**
     * Kept as a long like fileProgress, so sizes above Integer.MAX_VALUE bytes, just over 2 GB,
     * fit without overflow.
     */
    @ColumnInfo(name = "file_size")
    private long fileSize;

    /**
     * Room builds every row it loads through this constructor and pairs each parameter with the
     * field of the same name. All fifteen values are required, so a new column also needs a new
     * parameter here.
     */
    public AutoUploadBean(@NonNull String fileId, int userId, String packageName, String path, String fileName,
                          String fileMd5, int fileState, long fileProgress, String projectId,
                          String projectName, String placementId, String placementName,
                          String errorDes, String objectId, long fileSize) {
        this.fileId = fileId;
        this.userId = userId;
        this.packageName = packageName;
        this.path = path;
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.fileState = fileState;
        this.fileProgress = fileProgress;
        this.projectId = projectId;
        this.projectName = projectName;
        this.placementId = placementId;
        this.placementName = placementName;
        this.errorDes = errorDes;
        this.objectId = objectId;
        this.fileSize = fileSize;
    }

    @NonNull
    public String getFileId() {
        return fileId;
    }

    public int getUserId() {
        return userId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPath() {
        return path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public int getFileState() {
        return fileState;
    }

    /**
     * The setters change only this bean in memory. The table row keeps its old value until the
     * bean is written back through Room.
     */
    public void setFileState(int fileState) {
        this.fileState = fileState;
    }

    public long getFileProgress() {
        return fileProgress;
    }

    public void setFileProgress(long fileProgress) {
        this.fileProgress = fileProgress;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getErrorDes() {
        return errorDes;
    }

    public void setErrorDes(String errorDes) {
        this.errorDes = errorDes;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public long getFileSize() {
        return fileSize;
    }
}
