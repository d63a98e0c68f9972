/*
 * Holds a media file listing from the box: a result code, a local path for the thumbnail list, a
 * thumbnail file name and the list of MediaFile entries. Gson's @SerializedName binds hyphenated
 * JSON keys such as media-files to underscore-named fields. The outer bean parcels only result,
 * path and thumbnail, so media_files does not survive a Parcel round trip. MediaFile is a static
 * nested class with its own static CREATOR, so each entry parcels on its own.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxMediaFilesBean implements Parcelable, Serializable {

    /**
     * -17 is only the field's starting value. BoxMediaFilesBean(Parcel) replaces it with the
     * parceled int, and setResult can change it.
     */
    private int result = -17;
    private String path;/**本地保存的缩略图列表路径，如果是u盘读取，此项为空*/
    private String thumbnail;/**从上面返回的文件路径中与cpu路径对应的一个文件名，需要拼接代用*/
    @SerializedName("media-files")
    private ArrayList<MediaFile> media_files;/**盒子media文件列表*/

    /**
     * The only declared constructor. It reads the int result, then path, then thumbnail, the order
     * writeToParcel writes them, and leaves media_files null.
     */
    protected BoxMediaFilesBean(Parcel in) {
        this.result = in.readInt();
        this.path = in.readString();
        this.thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.path);
        dest.writeString(this.thumbnail);
    }

    /**
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array filled with null.
     */
    public static final Creator<BoxMediaFilesBean> CREATOR = new Creator<BoxMediaFilesBean>() {
        @Override
        public BoxMediaFilesBean createFromParcel(Parcel source) {
            return new BoxMediaFilesBean(source);
        }

        @Override
        public BoxMediaFilesBean[] newArray(int size) {
            return new BoxMediaFilesBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Returns the list itself, not a copy. On a bean rebuilt from a Parcel it is null unless
     * setMedia_files is called.
     */
    public ArrayList<MediaFile> getMedia_files() {
        return media_files;
    }

    public void setMedia_files(ArrayList<MediaFile> media_files) {
        this.media_files = media_files;
    }

    /**
     * media_files prints through ArrayList.toString. Each MediaFile then appears in Object's
     * default class-name-and-hash form, because MediaFile declares no toString.
     */
    @Override
    public String toString() {
        return "BoxMediaFilesBean{" +
                "result=" + result +
                ", path='" + path + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", media_files=" + media_files +
                '}';
    }

    /**
     * Static nested class, so a MediaFile does not depend on an enclosing BoxMediaFilesBean.
     * Timestamps stay strings. size_bytes, duration and interval are longs: a 3 GiB file is
     * 3,221,225,472 bytes, which would not fit in an int (max 2,147,483,647).
     */
    public static class MediaFile implements Parcelable, Serializable {
        private String name;
        @SerializedName("thumbnail-name")
        private String thumbnail_name;
        private int status;/**0 UNKNOWN，1 RECORDING，2 DISK ERROR*/
        @SerializedName("create-time")
        private String create_time;/**文件创建时间戳*/
        @SerializedName("size-bytes")
        private long size_bytes;/**文件size bytes*/
        private long duration;/**时长*/
        private int width;
        private int height;
        private long interval;/**毫秒为单位，快照的记录时间间隔*/
        private int codec;
        private int kbps;
        @SerializedName("send-status")
        private int send_status;
        @SerializedName("add-time")
        private String add_time;/**添加时间戳*/
        @SerializedName("last-send-time")
        private String last_send_time;/**上一次文件发送的时间戳*/

        /**
         * Fourteen reads whose types must line up with writeToParcel. size_bytes, duration and
         * interval use readLong, so reading size_bytes with readInt would misalign duration and
         * every field after it.
         */
        protected MediaFile(Parcel in) {
            this.name = in.readString();
            this.thumbnail_name = in.readString();
            this.status = in.readInt();
            this.create_time = in.readString();
            this.size_bytes = in.readLong();
            this.duration = in.readLong();
            this.width = in.readInt();
            this.height = in.readInt();
            this.interval = in.readLong();
            this.codec = in.readInt();
            this.kbps = in.readInt();
            this.send_status = in.readInt();
            this.add_time = in.readString();
            this.last_send_time = in.readString();
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumbnail_name() {
            return thumbnail_name;
        }

        public void setThumbnail_name(String thumbnail_name) {
            this.thumbnail_name = thumbnail_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public long getSize_bytes() {
            return size_bytes;
        }

        public void setSize_bytes(long size_bytes) {
            this.size_bytes = size_bytes;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public int getCodec() {
            return codec;
        }

        public void setCodec(int codec) {
            this.codec = codec;
        }

        public int getKbps() {
            return kbps;
        }

        public void setKbps(int kbps) {
            this.kbps = kbps;
        }

        public int getSend_status() {
            return send_status;
        }

        public void setSend_status(int send_status) {
            this.send_status = send_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getLast_send_time() {
            return last_send_time;
        }

        public void setLast_send_time(String last_send_time) {
            this.last_send_time = last_send_time;
        }

        /**
         * Returns the CREATOR. That field is static, so all MediaFile instances share one
         * creator.
         */
        public Parcelable.Creator<MediaFile> getCREATOR() {
            return CREATOR;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fourteen fields in declaration order. A new field must be appended here and
         * read at the same position in MediaFile(Parcel), or every later read shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
            dest.writeString(this.thumbnail_name);
            dest.writeInt(this.status);
            dest.writeString(this.create_time);
            dest.writeLong(this.size_bytes);
            dest.writeLong(this.duration);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeLong(this.interval);
            dest.writeInt(this.codec);
            dest.writeInt(this.kbps);
            dest.writeInt(this.send_status);
            dest.writeString(this.add_time);
            dest.writeString(this.last_send_time);
        }

        /**
         * Declared static and final, so the creator can be reached as MediaFile.CREATOR without
         * any MediaFile instance.
         */
        public static final Creator<MediaFile> CREATOR = new Creator<MediaFile>() {
            @Override
            public MediaFile createFromParcel(Parcel source) {
                return new MediaFile(source);
            }

            @Override
            public MediaFile[] newArray(int size) {
                return new MediaFile[size];
            }
        };

    }

}
