/*
 * Maps one upload queue entry to a Room row: @ColumnInfo binds each private field to a column,
 * Room reads the row through the getters and rebuilds objects through the single constructor,
 * matching its parameters to fields by name. Only the MD5, speed, upload state, object key and
 * error text have setters, so those are the values that can change while an entry sits in the
 * queue; all other fields are fixed when the entry is built.
 */
package com.zenlavo.nbox.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One file of the manual upload queue: a row of the fileHistory table (FileHistoryDatabase). The
 * constructor takes the fields in column order.
 */
@Entity(tableName = "fileHistory")
public class FileHistoryBean {
    /**
     * file_id is the primary key, so two entries with the same id map to one row; Room makes the
     * key column NOT NULL.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_id")
    private String fileId;
    @ColumnInfo(name = "placement_name")
    private String placementName;
    @ColumnInfo(name = "placement_id")
    private String placementId;
    @ColumnInfo(name = "project_id")
    private String projectId;
    /**
     * A primitive int, so Room makes the column NOT NULL and an absent value reads as 0.
     */
    @ColumnInfo(name = "user_id")
    private int userId;
    @ColumnInfo(name = "file_name")
    private String fileName;
    @ColumnInfo(name = "file_md5")
    private String fileMd5;
    @ColumnInfo(name = "file_speed")
    private long fileSpeed;
    @ColumnInfo(name = "file_path")
    private String filePath;
    /**
     * A primitive long like fileSpeed, so the column is NOT NULL and cannot tell an unknown size
     * from 0.
     */
    @ColumnInfo(name = "file_size")
    private long fileSize;
    /** Null is stored as SQL NULL, which neither the "finished" nor the "unfinished" query returns. */
    @ColumnInfo(name = "file_upload_state")
    private Integer fileUploadState;
    /**
     * Room stores the boolean as an integer column, 1 for true and 0 for false.
     */
    @ColumnInfo(name = "file_is_pause")
    private boolean fileIsPause;
    @ColumnInfo(name = "file_upload_time")
    private String fileUploadTime;
    /** The OSS object key of the uploaded file. */
    @ColumnInfo(name = "oss_objectKey")
    private String objectKey;
    @ColumnInfo(name = "err_des")
    private String errDes;

    /**
     * Parameter names must stay equal to the field names, because Room matches them by name;
     * renaming one without the other leaves Room unable to use this constructor.
     */
    public FileHistoryBean(@NonNull String fileId, String placementName, String placementId, String projectId,
                           int userId, String fileName, String fileMd5, long fileSpeed, String filePath,
                           long fileSize, Integer fileUploadState, boolean fileIsPause,
                           String fileUploadTime, String objectKey, String errDes) {
        this.fileId = fileId;
        this.placementName = placementName;
        this.placementId = placementId;
        this.projectId = projectId;
        this.userId = userId;
        this.fileName = fileName;
        this.fileMd5 = fileMd5;
        this.fileSpeed = fileSpeed;
        this.filePath = filePath;
        this.fileSize = fileSize;
        this.fileUploadState = fileUploadState;
        this.fileIsPause = fileIsPause;
        this.fileUploadTime = fileUploadTime;
        this.objectKey = objectKey;
        this.errDes = errDes;
    }

    @NonNull
    public String getFileId() {
        return fileId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getProjectId() {
        return projectId;
    }

    public int getUserId() {
        return userId;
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

    public long getFileSpeed() {
        return fileSpeed;
    }

    public void setFileSpeed(long fileSpeed) {
        this.fileSpeed = fileSpeed;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    /**
     * Returns the boxed value, so a row with no state comes back as null; compare with equals, or
     * check for null before unboxing.
     */
    public Integer getFileUploadState() {
        return fileUploadState;
    }

    public void setFileUploadState(Integer fileUploadState) {
        this.fileUploadState = fileUploadState;
    }

    /**
     * The pause flag has no setter, so changing it means building a new object through the
     * constructor.
     */
    public boolean getFileIsPause() {
        return fileIsPause;
    }

    public String getFileUploadTime() {
        return fileUploadTime;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public String getErrDes() {
        return errDes;
    }

    public void setErrDes(String errDes) {
        this.errDes = errDes;
    }
}
