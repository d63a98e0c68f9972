/*
 * Carries the string fields of one upload-record form: file name, guid, type and size, the device
 * serial, the JSON text in other, uuid and verify. The class has only getters, and nothing in it
 * assigns the fields.
 */
package com.zenlavo.nbox.entity;

/**
 * The form fields HttpUrlConnectionHelper posts to createNboxOssFile.
 */
public class AppUploadSendBean {
    private String filename;
    private String file_guid;
    private String file_type;
    private String file_size;
    private String sn;
    private String other;
    private String uuid;
    private String verify;

    public String getFilename() {
        return filename;
    }

    public String getFile_guid() {
        return file_guid;
    }

    public String getFile_type() {
        return file_type;
    }

    public String getFile_size() {
        return file_size;
    }

    public String getSn() {
        return sn;
    }

    public String getOther() {
        return other;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVerify() {
        return verify;
    }
}
