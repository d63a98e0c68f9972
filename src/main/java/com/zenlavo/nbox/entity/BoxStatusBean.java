/*
 * Models a status snapshot that Gson fills from JSON, with the hyphenated JSON keys mapped onto
 * underscored fields by @SerializedName, and that can be passed on through an Android Parcel or
 * Java serialization. The nested types hold the grouped sub-records: the ones reached through the
 * rec-status, live-status, upgrade-status, format-status, disk-test, living-test, check-upgrade
 * and input-signal keys, two Storage values, three BoxNet values and two Upgrade values. Each type
 * writes its fields in a fixed order in writeToParcel and reads them back in that same order in
 * its Parcel constructor. BoxStatusBean writes each nested object with writeParcelable, which
 * hands off to that type's own writeToParcel and, on reading, to its CREATOR. The getters and
 * setters only return or replace the stored reference or value, with no checks.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The top-level snapshot. Its only declared constructor takes a Parcel, so an instance comes
 * either from that constructor (through CREATOR) or from Gson, which sets the fields by
 * reflection. Implementing Serializable here only works because every nested type it holds
 * implements Serializable too, along with ArrayList and String.
 */
public class BoxStatusBean implements Parcelable, Serializable{

    /**
     * Reads the values in exactly the order writeToParcel writes them: two ints, three strings,
     * then the nested objects. Reordering or retyping a field on only one side shifts every
     * later read.
     */
    protected BoxStatusBean(Parcel source) {
        // The two ints come first because writeToParcel writes them first. Parcel reads are
        // positional, so this must stay the exact mirror of the write sequence.
        result = source.readInt();
        cur_status = source.readInt();
        last_rec_status = source.readString();
        cur_time = source.readString();
        box_name = source.readString();
        // createTypedArrayList reads the length written by writeTypedList and builds each element
        // through LockUser.CREATOR. A null list written on the other side comes back as null, not
        // as an empty list.
        lock_user = source.createTypedArrayList(LockUser.CREATOR);
        // readParcelable first reads the class name that writeParcelable stored, then resolves
        // that class's CREATOR through the given class loader. If null was written, it returns
        // null, so any nested field can be null after a round trip.
        rec_status = source.readParcelable(RecStatus.class.getClassLoader());
        live_status = source.readParcelable(LiveStatus.class.getClassLoader());
        upgrade_status = source.readParcelable(UpgradeStatus.class.getClassLoader());
        forma_status = source.readParcelable(FormatStatus.class.getClassLoader());
        disk_test = source.readParcelable(DiskTest.class.getClassLoader());
        living_test = source.readParcelable(LivingTest.class.getClassLoader());
        check_upgrade = source.readParcelable(CheckUpgrade.class.getClassLoader());
        input_signal = source.readParcelable(InputSignal.class.getClassLoader());
        // usb and sd share the Storage type, so only their position tells them apart. Swapping
        // these two reads, or the matching writes, would swap the values without any error.
        usb = source.readParcelable(Storage.class.getClassLoader());
        sd = source.readParcelable(Storage.class.getClassLoader());
        // wifi, eth and mobile are all BoxNet, so their identity rests entirely on this read order
        // matching the write order. A mismatch would silently exchange the network records.
        wifi = source.readParcelable(BoxNet.class.getClassLoader());
        eth = source.readParcelable(BoxNet.class.getClassLoader());
        mobile = source.readParcelable(BoxNet.class.getClassLoader());
        upgrade = source.readParcelable(Upgrade.class.getClassLoader());
        downgrade = source.readParcelable(Upgrade.class.getClassLoader());
    }

    /**
     * Builds the text by string concatenation. Null fields print as "null". Nested types that
     * define no toString of their own, such as LockUser, Storage and BoxNet, print in Object's
     * class@hash form. Only LiveStatus and RecStatus print their field values.
     */
    @Override
    public String toString() {
        return "BoxStatusBean{" +
                "result=" + result +
                ", cur_status=" + cur_status +
                ", last_rec_status='" + last_rec_status + '\'' +
                ", cur_time='" + cur_time + '\'' +
                ", box_name='" + box_name + '\'' +
                ", lock_user=" + lock_user +
                ", rec_status=" + rec_status +
                ", live_status=" + live_status +
                ", upgrade_status=" + upgrade_status +
                ", forma_status=" + forma_status +
                ", disk_test=" + disk_test +
                ", living_test=" + living_test +
                ", check_upgrade=" + check_upgrade +
                ", input_signal=" + input_signal +
                ", usb=" + usb +
                ", sd=" + sd +
                ", wifi=" + wifi +
                ", eth=" + eth +
                ", mobile=" + mobile +
                ", upgrade=" + upgrade +
                ", downgrade=" + downgrade +
                '}';
    }

    /**
     * The Android framework finds this object by reflection as a public static field named
     * CREATOR. Renaming it or making it non-static breaks readParcelable for this type.
     */
    public static final Creator<BoxStatusBean> CREATOR = new Creator<BoxStatusBean>() {
        @Override
        public BoxStatusBean createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which consumes exactly the values
            // writeToParcel produced.
            return new BoxStatusBean(source);
        }

        @Override
        public BoxStatusBean[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills it
            // element by element.
            return new BoxStatusBean[size];
        }
    };

    /**
     * Zero means no file descriptors are among the parceled contents. None of the fields here is
     * one.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel layout is these five values followed by the nested objects, in this order. Keep
     * it in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is passed unchanged to every nested writeParcelable, so any write flags apply to
        // the whole tree.
        dest.writeInt(result);
        dest.writeInt(cur_status);
        dest.writeString(last_rec_status);
        dest.writeString(cur_time);
        dest.writeString(box_name);
        // writeTypedList writes the list size, or a null marker for a null list, and then each
        // element through its own writeToParcel. The element type therefore needs a matching
        // CREATOR on the read side.
        dest.writeTypedList(lock_user);
        // writeParcelable stores the runtime class name before the object's own fields. That name
        // is what lets readParcelable pick the right CREATOR, and a null reference is written as a
        // null marker.
        dest.writeParcelable(rec_status, flags);
        dest.writeParcelable(live_status, flags);
        dest.writeParcelable(upgrade_status, flags);
        dest.writeParcelable(forma_status, flags);
        dest.writeParcelable(disk_test, flags);
        dest.writeParcelable(living_test, flags);
        dest.writeParcelable(check_upgrade, flags);
        dest.writeParcelable(input_signal, flags);
        dest.writeParcelable(usb, flags);
        dest.writeParcelable(sd, flags);
        dest.writeParcelable(wifi, flags);
        dest.writeParcelable(eth, flags);
        dest.writeParcelable(mobile, flags);
        dest.writeParcelable(upgrade, flags);
        dest.writeParcelable(downgrade, flags);
    }

    private int result = -17;

    /**
     * A primitive int, so a JSON document without "cur-status" leaves it at 0 rather than null.
     */
    @SerializedName("cur-status")
    private int cur_status;

    /**
     * Kept as the raw JSON string. Nothing in this class parses or validates it.
     */
    @SerializedName("last-rec-status")
    private String last_rec_status;

    /**
     * Stored as the text the JSON carried. No date parsing happens here, so any format is accepted
     * as is.
     */
    @SerializedName("cur-time")
    private String cur_time;   //盒子当前时间

    @SerializedName("box-name")
    private String box_name;   //盒子名称

    /**
     * A JSON array under "lock-user" becomes this ArrayList. It is parceled as a typed list rather
     * than with writeParcelable, which is why the constructor uses createTypedArrayList for it.
     */
    @SerializedName("lock-user")
    private ArrayList<LockUser> lock_user;

    @SerializedName("rec-status")
    private RecStatus rec_status;

    @SerializedName("live-status")
    private LiveStatus live_status;

    @SerializedName("upgrade-status")
    private UpgradeStatus upgrade_status;

    /**
     * The JSON key is "format-status" while the field is forma_status. Only the annotation ties
     * them, so renaming the field leaves the JSON mapping intact, but changing the annotation
     * breaks it.
     */
    @SerializedName("format-status")
    private FormatStatus forma_status;

    @SerializedName("disk-test")
    private DiskTest disk_test;

    @SerializedName("living-test")
    private LivingTest living_test;

    @SerializedName("check-upgrade")
    private CheckUpgrade check_upgrade;

    @SerializedName("input-signal")
    private InputSignal input_signal;

    private Storage usb;
    private Storage sd;
    /**
     * Bound to the JSON key "wifi". The related eth and mobile fields are declared further down,
     * but declaration position affects neither Gson nor the parcel order, which writeToParcel
     * alone fixes.
     */
    private BoxNet wifi;

    /**
     * A flat record of ints, two longs and a string. A second set of values, result2, cur_bps2 and
     * net2, sits alongside the first, and each value has its own JSON key.
     */
    public static class LiveStatus implements Parcelable, Serializable {
        private int result;
        @SerializedName("run-ms")
        private int run_ms;
        @SerializedName("cur-bps")
        private int cur_bps;
        @SerializedName("avg-bps")
        private int avg_bps;
        /**
         * Parceled with writeLong and readLong. LivingTest has an int field with the same name, so
         * the two are not interchangeable when copying values between them.
         */
        private long net;
        /**
         * No annotation, so the JSON key is "result2". The next field maps from "cur-bps2" and
         * net2 from "net2".
         */
        private int result2;
        @SerializedName("cur-bps2")
        private int cur_bps2;
        private long net2;
        @SerializedName("client-id")
        private String client_id;

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getRun_ms() {
            return run_ms;
        }

        public void setRun_ms(int run_ms) {
            this.run_ms = run_ms;
        }

        public int getCur_bps() {
            return cur_bps;
        }

        public void setCur_bps(int cur_bps) {
            this.cur_bps = cur_bps;
        }

        public int getAvg_bps() {
            return avg_bps;
        }

        public void setAvg_bps(int avg_bps) {
            this.avg_bps = avg_bps;
        }

        public long getNet() {
            return net;
        }

        public void setNet(long net) {
            this.net = net;
        }

        public long getNet2() {
            return net2;
        }

        public void setNet2(long net2) {
            this.net2 = net2;
        }

        public int getResult2() {
            return result2;
        }

        public void setResult2(int result2) {
            this.result2 = result2;
        }

        public int getCur_bps2() {
            return cur_bps2;
        }

        public void setCur_bps2(int cur_bps2) {
            this.cur_bps2 = cur_bps2;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        /**
         * Prints every field, then the static CREATOR, which shows as the anonymous Creator's
         * Object string, not as data.
         */
        @Override
        public String toString() {
            return "LiveStatus{" +
                    "result=" + result +
                    ", run_ms=" + run_ms +
                    ", cur_bps=" + cur_bps +
                    ", avg_bps=" + avg_bps +
                    ", net=" + net +
                    ", result2=" + result2 +
                    ", cur_bps2=" + cur_bps2 +
                    ", net2=" + net2 +
                    ", client_id='" + client_id + '\'' +
                    ", CREATOR=" + CREATOR +
                    '}';
        }

        /**
         * Reads the two longs with readLong at exactly the positions where writeToParcel wrote
         * them. Reading either one as an int would misalign every value after it.
         */
        protected LiveStatus(Parcel in) {
            result = in.readInt();
            run_ms = in.readInt();
            cur_bps = in.readInt();
            avg_bps = in.readInt();
            net = in.readLong();
            result2 = in.readInt();
            cur_bps2 = in.readInt();
            net2 = in.readLong();
            client_id = in.readString();
        }

        /**
         * Required public static CREATOR. BoxStatusBean's constructor reaches it through
         * readParcelable with LiveStatus's class loader.
         */
        public static final Creator<LiveStatus> CREATOR = new Creator<LiveStatus>() {
            @Override
            public LiveStatus createFromParcel(Parcel in) {
                return new LiveStatus(in);
            }

            @Override
            public LiveStatus[] newArray(int size) {
                return new LiveStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in the sequence int, int, int, int, long, int, int, long, string, which the
         * Parcel constructor above reads in the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeInt(run_ms);
            dest.writeInt(cur_bps);
            dest.writeInt(avg_bps);
            dest.writeLong(net);
            dest.writeInt(result2);
            dest.writeInt(cur_bps2);
            dest.writeLong(net2);
            dest.writeString(client_id);
        }
    }

    /**
     * Shares result, run-ms, cur-bps, avg-bps and client-id with LiveStatus but has no second set
     * of values and no net field, so its parcel layout is four ints and a string.
     */
    public static class RecStatus implements Parcelable, Serializable {
        private int result;
        @SerializedName("run-ms")
        private int run_ms;
        @SerializedName("cur-bps")
        private int cur_bps;
        @SerializedName("avg-bps")
        private int avg_bps;
        @SerializedName("client-id")
        private String client_id;


        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getRun_ms() {
            return run_ms;
        }

        public void setRun_ms(int run_ms) {
            this.run_ms = run_ms;
        }

        public int getCur_bps() {
            return cur_bps;
        }

        public void setCur_bps(int cur_bps) {
            this.cur_bps = cur_bps;
        }

        public int getAvg_bps() {
            return avg_bps;
        }

        public void setAvg_bps(int avg_bps) {
            this.avg_bps = avg_bps;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        @Override
        public String toString() {
            return "RecStatus{" +
                    "result=" + result +
                    ", run_ms=" + run_ms +
                    ", cur_bps=" + cur_bps +
                    ", avg_bps=" + avg_bps +
                    ", client_id='" + client_id + '\'' +
                    ", CREATOR=" + CREATOR +
                    '}';
        }

        /**
         * Four ints then one string, the mirror of writeToParcel below.
         */
        protected RecStatus(Parcel in) {
            result = in.readInt();
            run_ms = in.readInt();
            cur_bps = in.readInt();
            avg_bps = in.readInt();
            client_id = in.readString();
        }

        public static final Creator<RecStatus> CREATOR = new Creator<RecStatus>() {
            @Override
            public RecStatus createFromParcel(Parcel in) {
                return new RecStatus(in);
            }

            @Override
            public RecStatus[] newArray(int size) {
                return new RecStatus[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Keep the field sequence identical to the Parcel constructor. Inserting a field on only
         * one side shifts client_id's position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeInt(run_ms);
            dest.writeInt(cur_bps);
            dest.writeInt(avg_bps);
            dest.writeString(client_id);
        }
    }

    /**
     * Two strings with no annotations, so they bind to JSON keys "id" and "name". Its only
     * declared constructor takes a Parcel, so outside parcelling Gson creates instances without
     * running a constructor of its own.
     */
    public static class LockUser implements Parcelable, Serializable {
        private String id;
        private String name;

        /**
         * Reads id before name because writeToParcel writes them in that order.
         */
        protected LockUser(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        /**
         * createTypedArrayList in the outer constructor uses this CREATOR for every element of
         * lock_user.
         */
        public static final Creator<LockUser> CREATOR = new Creator<LockUser>() {
            @Override
            public LockUser createFromParcel(Parcel in) {
                return new LockUser(in);
            }

            @Override
            public LockUser[] newArray(int size) {
                return new LockUser[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id then name. Null strings are kept as null through writeString and readString.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }
    }

    /**
     * Three ints (step, percent, result) followed by two strings. Only client_id needs an
     * annotation, because the other JSON keys equal the field names.
     */
    public static class UpgradeStatus implements Parcelable, Serializable {
        private int step;
        private int percent;
        private int result;
        @SerializedName("client-id")
        private String client_id;
        private String mode;

        /**
         * Reads the three ints before the two strings, exactly as writeToParcel writes them.
         */
        protected UpgradeStatus(Parcel in) {
            step = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
            mode = in.readString();
        }

        public static final Creator<UpgradeStatus> CREATOR = new Creator<UpgradeStatus>() {
            @Override
            public UpgradeStatus createFromParcel(Parcel in) {
                return new UpgradeStatus(in);
            }

            @Override
            public UpgradeStatus[] newArray(int size) {
                return new UpgradeStatus[size];
            }
        };

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added here must also be read at the same position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(step);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
            dest.writeString(mode);
        }
    }

    /**
     * Two ints and a string. It shares the percent, result and client-id keys with several other
     * nested records, but each type is parsed and parceled on its own.
     */
    public static class FormatStatus implements Parcelable, Serializable {
        private int percent;
        private int result;
        @SerializedName("client-id")
        private String client_id;

        /**
         * percent, result, then client_id, the same order writeToParcel uses.
         */
        protected FormatStatus(Parcel in) {
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
        }

        public static final Creator<FormatStatus> CREATOR = new Creator<FormatStatus>() {
            @Override
            public FormatStatus createFromParcel(Parcel in) {
                return new FormatStatus(in);
            }

            @Override
            public FormatStatus[] newArray(int size) {
                return new FormatStatus[size];
            }
        };

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes percent before result. Swapping them on only one side would exchange the two ints
         * without any error, since both are ints.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
        }
    }

    /**
     * read_bps and write_bps are ints here, while the Storage fields mapped from the same JSON key
     * names are longs. Values must be handled per type.
     */
    public static class DiskTest implements Parcelable, Serializable {
        @SerializedName("read-bps")
        private int read_bps;
        @SerializedName("write-bps")
        private int write_bps;
        private int percent;
        private int result;
        @SerializedName("client-id")
        private String client_id;

        /**
         * The two rates come first, then percent, result and the string, in the same order as the
         * writes.
         */
        protected DiskTest(Parcel in) {
            read_bps = in.readInt();
            write_bps = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
        }

        public static final Creator<DiskTest> CREATOR = new Creator<DiskTest>() {
            @Override
            public DiskTest createFromParcel(Parcel in) {
                return new DiskTest(in);
            }

            @Override
            public DiskTest[] newArray(int size) {
                return new DiskTest[size];
            }
        };

        public int getRead_bps() {
            return read_bps;
        }

        public void setRead_bps(int read_bps) {
            this.read_bps = read_bps;
        }

        public int getWrite_bps() {
            return write_bps;
        }

        public void setWrite_bps(int write_bps) {
            this.write_bps = write_bps;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Four consecutive ints make any reordering invisible to the Parcel, so this order must
         * match the constructor by hand.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(read_bps);
            dest.writeInt(write_bps);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
        }
    }

    /**
     * Four ints and a string. Its net field is an int, unlike LiveStatus's long net, so the parcel
     * layouts differ even where names match.
     */
    public static class LivingTest implements Parcelable, Serializable {
        @SerializedName("upload-bps")
        private int upload_bps;
        private int percent;
        private int result;
        private int net;
        @SerializedName("client-id")
        private String client_id;

        /**
         * Reads net with readInt, matching writeInt below. Changing its type to long requires
         * changing both sides.
         */
        protected LivingTest(Parcel in) {
            upload_bps = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            net = in.readInt();
            client_id = in.readString();
        }

        public static final Creator<LivingTest> CREATOR = new Creator<LivingTest>() {
            @Override
            public LivingTest createFromParcel(Parcel in) {
                return new LivingTest(in);
            }

            @Override
            public LivingTest[] newArray(int size) {
                return new LivingTest[size];
            }
        };

        public int getUpload_bps() {
            return upload_bps;
        }

        public void setUpload_bps(int upload_bps) {
            this.upload_bps = upload_bps;
        }

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public int getNet() {
            return net;
        }

        public void setNet(int net) {
            this.net = net;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes upload_bps, percent, result and net as ints, then client_id as a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(upload_bps);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeInt(net);
            dest.writeString(client_id);
        }
    }

    /**
     * The smallest record: one int and one string.
     */
    public static class CheckUpgrade implements Parcelable, Serializable {
        private int result;
        @SerializedName("client-id")
        private String client_id;

        /**
         * result then client_id, as written below.
         */
        protected CheckUpgrade(Parcel in) {
            result = in.readInt();
            client_id = in.readString();
        }

        public static final Creator<CheckUpgrade> CREATOR = new Creator<CheckUpgrade>() {
            @Override
            public CheckUpgrade createFromParcel(Parcel in) {
                return new CheckUpgrade(in);
            }

            @Override
            public CheckUpgrade[] newArray(int size) {
                return new CheckUpgrade[size];
            }
        };

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the int before the string, matching the constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeString(client_id);
        }
    }

    /**
     * Eight ints and one float. Four of the fields carry annotations because their JSON keys are
     * hyphenated; status, cx, cy and interlaced bind by field name.
     */
    public static class InputSignal implements Parcelable, Serializable {
        private int status;
        private int cx;
        private int cy;
        private int interlaced;
        @SerializedName("frame-rate")
        private float frame_rate;
        @SerializedName("channel-valid")
        private int channel_valid;
        @SerializedName("is-lpcm")
        private int is_lpcm;
        @SerializedName("bits-per-sample")
        private int bits_per_sample;
        @SerializedName("sample-rate")
        private int sample_rate;

        /**
         * Reads the float fifth, after status, cx, cy and interlaced, exactly where writeToParcel
         * puts it.
         */
        protected InputSignal(Parcel in) {
            status = in.readInt();
            cx = in.readInt();
            cy = in.readInt();
            interlaced = in.readInt();
            frame_rate = in.readFloat();
            channel_valid = in.readInt();
            is_lpcm = in.readInt();
            bits_per_sample = in.readInt();
            sample_rate = in.readInt();
        }

        public static final Creator<InputSignal> CREATOR = new Creator<InputSignal>() {
            @Override
            public InputSignal createFromParcel(Parcel in) {
                return new InputSignal(in);
            }

            @Override
            public InputSignal[] newArray(int size) {
                return new InputSignal[size];
            }
        };

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCx() {
            return cx;
        }

        public void setCx(int cx) {
            this.cx = cx;
        }

        public int getCy() {
            return cy;
        }

        public void setCy(int cy) {
            this.cy = cy;
        }

        public int getInterlaced() {
            return interlaced;
        }

        public void setInterlaced(int interlaced) {
            this.interlaced = interlaced;
        }

        public float getFrame_rate() {
            return frame_rate;
        }

        public void setFrame_rate(float frame_rate) {
            this.frame_rate = frame_rate;
        }

        public int getChannel_valid() {
            return channel_valid;
        }

        public void setChannel_valid(int channel_valid) {
            this.channel_valid = channel_valid;
        }

        public int getIs_lpcm() {
            return is_lpcm;
        }

        public void setIs_lpcm(int is_lpcm) {
            this.is_lpcm = is_lpcm;
        }

        public int getBits_per_sample() {
            return bits_per_sample;
        }

        public void setBits_per_sample(int bits_per_sample) {
            this.bits_per_sample = bits_per_sample;
        }

        public int getSample_rate() {
            return sample_rate;
        }

        public void setSample_rate(int sample_rate) {
            this.sample_rate = sample_rate;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The sequence here is int×4, float, int×4. The constructor above reads the same sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status);
            dest.writeInt(cx);
            dest.writeInt(cy);
            dest.writeInt(interlaced);
            dest.writeFloat(frame_rate);
            dest.writeInt(channel_valid);
            dest.writeInt(is_lpcm);
            dest.writeInt(bits_per_sample);
            dest.writeInt(sample_rate);
        }
    }

    /**
     * A static nested type, so it can be created without an enclosing BoxStatusBean, and
     * its CREATOR is a true static field.
     */
    public static class BoxNet implements Parcelable, Serializable {
        /**
         * Five strings with one int, level, placed second. The parcel layout must keep level
         * between name and ip.
         */
        private String name;
        private int level;
        private String ip;
        private String mask;
        private String router;
        private String dns;

        /**
         * name, level, ip, mask, router, dns: the same order writeToParcel writes.
         */
        protected BoxNet(Parcel in) {
            name = in.readString();
            level = in.readInt();
            ip = in.readString();
            mask = in.readString();
            router = in.readString();
            dns = in.readString();
        }

        public static final Creator<BoxNet> CREATOR = new Creator<BoxNet>() {
            @Override
            public BoxNet createFromParcel(Parcel in) {
                return new BoxNet(in);
            }

            @Override
            public BoxNet[] newArray(int size) {
                return new BoxNet[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getMask() {
            return mask;
        }

        public void setMask(String mask) {
            this.mask = mask;
        }

        public String getRouter() {
            return router;
        }

        public void setRouter(String router) {
            this.router = router;
        }

        public String getDns() {
            return dns;
        }

        public void setDns(String dns) {
            this.dns = dns;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Strings are written with writeString, so a null address field survives a round trip as
         * null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(level);
            dest.writeString(ip);
            dest.writeString(mask);
            dest.writeString(router);
            dest.writeString(dns);
        }
    }

    /**
     * eth and mobile bind to JSON keys "eth" and "mobile". In the parcel they follow wifi in that
     * order.
     */
    private BoxNet eth;
    private BoxNet mobile;

    /**
     * ver, date and size_byte are all strings; size_byte is not parsed as a number. info holds a
     * list of ResBean objects that Gson fills from the JSON "info" array.
     */
    public static class Upgrade implements Parcelable, Serializable {
        private String ver;
        private String date;
        @SerializedName("size-byte")
        private String size_byte;
        private ArrayList<ResBean> info;

        /**
         * Reads the three strings in the order writeToParcel writes them.
         */
        protected Upgrade(Parcel in) {
            ver = in.readString();
            date = in.readString();
            size_byte = in.readString();
        }

        public static final Creator<Upgrade> CREATOR = new Creator<Upgrade>() {
            @Override
            public Upgrade createFromParcel(Parcel in) {
                return new Upgrade(in);
            }

            @Override
            public Upgrade[] newArray(int size) {
                return new Upgrade[size];
            }
        };

        public String getVer() {
            return ver;
        }

        public void setVer(String ver) {
            this.ver = ver;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSize_byte() {
            return size_byte;
        }

        public void setSize_byte(String size_byte) {
            this.size_byte = size_byte;
        }

        /**
         * Returns the stored list itself, so changes made through it are visible in this object.
         */
        public ArrayList<ResBean> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<ResBean> info) {
            this.info = info;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ver, date and size_byte.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(date);
            dest.writeString(size_byte);
        }
    }

    /**
     * upgrade and downgrade share the Upgrade type and bind to the JSON keys "upgrade" and
     * "downgrade". In the parcel, upgrade comes before downgrade, and only that order tells them
     * apart.
     */
    private Upgrade upgrade;
    private Upgrade downgrade;



    public static class Storage implements Parcelable, Serializable {
        /**
         * Named values for disk_status. Nothing in this class checks disk_status against them, so
         * any int from JSON is stored as is.
         */
        public static final int statusNotUDisk = 0;
        public static final int statusReady = 1;
        public static final int statusNotSpace = 3;
        public static final int statusNotWrite = 4;
        public static final int statusLowSpace = 5;
        public static final int statusInvalid = 6;

        /**
         * Holds the status int compared against the constants above. A missing "disk-status" key
         * leaves it at 0, which equals statusNotUDisk.
         */
        @SerializedName("disk-status")
        private int disk_status;
        /**
         * The sizes are longs and are parceled with writeLong. This keeps values above
         * Integer.MAX_VALUE intact, for example a total of 64,000,000,000.
         */
        @SerializedName("total-size")
        private long total_size;
        @SerializedName("used-size")
        private long used_size;
        @SerializedName("free-size")
        private long free_size;
        @SerializedName("block-size")
        private long block_size;
        /**
         * No annotation, so it binds to the JSON key "usage".
         */
        private long usage;
        /**
         * The annotation applies to sys_path below despite the blank line between them, since
         * annotations attach to the next declaration.
         */
        @SerializedName("sys-path")

        private String sys_path;
        @SerializedName("fs-type")
        private String fs_type;
        @SerializedName("mount-path")
        private String mount_path;
        @SerializedName("fs-label")
        private String fs_label;
        @SerializedName("write-bps")
        private long write_bps;
        @SerializedName("read-bps")
        private long read_bps;
        @SerializedName("free-sec")
        private long free_sec;
        @SerializedName("file-count")
        private long file_count;
        /**
         * Binds to the JSON key exactly as spelled here, "beign-time". Correcting the spelling on
         * one side only would stop the value from being read.
         */
        @SerializedName("beign-time")
        private String beign_time;
        @SerializedName("end-time")
        private String end_time;
        @SerializedName("total-cache-time")
        private long total_cache_time;

        /**
         * Reads all seventeen values: one int, five longs, four strings, four longs, two strings,
         * one long. This is the exact order of writeToParcel, and each read must use the same
         * width as its write.
         */
        protected Storage(Parcel in) {
            disk_status = in.readInt();
            total_size = in.readLong();
            used_size = in.readLong();
            free_size = in.readLong();
            block_size = in.readLong();
            usage = in.readLong();
            sys_path = in.readString();
            fs_type = in.readString();
            mount_path = in.readString();
            fs_label = in.readString();
            write_bps = in.readLong();
            read_bps = in.readLong();
            free_sec = in.readLong();
            file_count = in.readLong();
            beign_time = in.readString();
            end_time = in.readString();
            total_cache_time = in.readLong();
        }

        /**
         * Used by BoxStatusBean for both the usb and sd fields, looked up through Storage's class
         * loader.
         */
        public static final Creator<Storage> CREATOR = new Creator<Storage>() {
            @Override
            public Storage createFromParcel(Parcel in) {
                return new Storage(in);
            }

            @Override
            public Storage[] newArray(int size) {
                return new Storage[size];
            }
        };

        /**
         * Compare the result with the status constants above. Other values can appear, since
         * nothing restricts what is stored.
         */
        public int getDisk_status() {
            return disk_status;
        }

        public void setDisk_status(int disk_status) {
            this.disk_status = disk_status;
        }

        public long getTotal_size() {
            return total_size;
        }

        public void setTotal_size(long total_size) {
            this.total_size = total_size;
        }

        public long getUsed_size() {
            return used_size;
        }

        public void setUsed_size(long used_size) {
            this.used_size = used_size;
        }

        public long getFree_size() {
            return free_size;
        }

        public void setFree_size(long free_size) {
            this.free_size = free_size;
        }

        public long getBlock_size() {
            return block_size;
        }

        public void setBlock_size(long block_size) {
            this.block_size = block_size;
        }

        public long getUsage() {
            return usage;
        }

        public void setUsage(long usage) {
            this.usage = usage;
        }

        public String getSys_path() {
            return sys_path;
        }

        public void setSys_path(String sys_path) {
            this.sys_path = sys_path;
        }

        public String getFs_type() {
            return fs_type;
        }

        public void setFs_type(String fs_type) {
            this.fs_type = fs_type;
        }

        public String getMount_path() {
            return mount_path;
        }

        public void setMount_path(String mount_path) {
            this.mount_path = mount_path;
        }

        public String getFs_label() {
            return fs_label;
        }

        public void setFs_label(String fs_label) {
            this.fs_label = fs_label;
        }

        public long getWrite_bps() {
            return write_bps;
        }

        public void setWrite_bps(long write_bps) {
            this.write_bps = write_bps;
        }

        public long getRead_bps() {
            return read_bps;
        }

        public void setRead_bps(long read_bps) {
            this.read_bps = read_bps;
        }

        public long getFree_sec() {
            return free_sec;
        }

        public void setFree_sec(long free_sec) {
            this.free_sec = free_sec;
        }

        public long getFile_count() {
            return file_count;
        }

        public void setFile_count(long file_count) {
            this.file_count = file_count;
        }

        public String getBeign_time() {
            return beign_time;
        }

        public void setBeign_time(String beign_time) {
            this.beign_time = beign_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public long getTotal_cache_time() {
            return total_cache_time;
        }

        public void setTotal_cache_time(long total_cache_time) {
            this.total_cache_time = total_cache_time;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any new field must be added at the same position here and in the Parcel constructor. A
         * long written where an int is read shifts every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(disk_status);
            dest.writeLong(total_size);
            dest.writeLong(used_size);
            dest.writeLong(free_size);
            dest.writeLong(block_size);
            dest.writeLong(usage);
            dest.writeString(sys_path);
            dest.writeString(fs_type);
            dest.writeString(mount_path);
            dest.writeString(fs_label);
            dest.writeLong(write_bps);
            dest.writeLong(read_bps);
            dest.writeLong(free_sec);
            dest.writeLong(file_count);
            dest.writeString(beign_time);
            dest.writeString(end_time);
            dest.writeLong(total_cache_time);
        }
    }

    /**
     * Returns whatever the JSON or Parcel supplied, or -17 if neither has set it since
     * construction.
     */
    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCur_status() {
        return cur_status;
    }

    public void setCur_status(int cur_status) {
        this.cur_status = cur_status;
    }

    public String getLast_rec_status() {
        return last_rec_status;
    }

    public void setLast_rec_status(String last_rec_status) {
        this.last_rec_status = last_rec_status;
    }

    public String getCur_time() {
        return cur_time;
    }

    public void setCur_time(String cur_time) {
        this.cur_time = cur_time;
    }

    public String getBox_name() {
        return box_name;
    }

    public void setBox_name(String box_name) {
        this.box_name = box_name;
    }

    /**
     * Returns the stored list without copying it. It can be null if the JSON had no "lock-user"
     * key or a null list was parceled.
     */
    public ArrayList<LockUser> getLock_user() {
        return lock_user;
    }

    /**
     * Stores the reference as given. Later changes to the caller's list show up here and in the
     * next writeToParcel.
     */
    public void setLock_user(ArrayList<LockUser> lock_user) {
        this.lock_user = lock_user;
    }

    /**
     * Like every nested getter here, it can return null when the JSON omitted the key or a null
     * was parceled, so check before use.
     */
    public RecStatus getRec_status() {
        return rec_status;
    }

    public void setRec_status(RecStatus rec_status) {
        this.rec_status = rec_status;
    }

    public LiveStatus getLive_status() {
        return live_status;
    }

    public void setLive_status(LiveStatus live_status) {
        this.live_status = live_status;
    }

    public UpgradeStatus getUpgrade_status() {
        return upgrade_status;
    }

    public void setUpgrade_status(UpgradeStatus upgrade_status) {
        this.upgrade_status = upgrade_status;
    }

    /**
     * The getter keeps the forma_status spelling of the field, while the JSON key is
     * "format-status".
     */
    public FormatStatus getForma_status() {
        return forma_status;
    }

    public void setForma_status(FormatStatus forma_status) {
        this.forma_status = forma_status;
    }

    public DiskTest getDisk_test() {
        return disk_test;
    }

    public void setDisk_test(DiskTest disk_test) {
        this.disk_test = disk_test;
    }

    public LivingTest getLiving_test() {
        return living_test;
    }

    public void setLiving_test(LivingTest living_test) {
        this.living_test = living_test;
    }

    public CheckUpgrade getCheck_upgrade() {
        return check_upgrade;
    }

    public void setCheck_upgrade(CheckUpgrade check_upgrade) {
        this.check_upgrade = check_upgrade;
    }

    public InputSignal getInput_signal() {
        return input_signal;
    }

    public void setInput_signal(InputSignal input_signal) {
        this.input_signal = input_signal;
    }

    /**
     * Returns the Storage read from "usb", or null when absent. Its getDisk_status can then be
     * compared with the Storage constants.
     */
    public Storage getUsb() {
        return usb;
    }

    public void setUsb(Storage usb) {
        this.usb = usb;
    }

    /**
     * Same Storage type as getUsb. The two differ only by JSON key and parcel position.
     */
    public Storage getSd() {
        return sd;
    }

    public void setSd(Storage sd) {
        this.sd = sd;
    }

    /**
     * Returns the BoxNet bound from "wifi". getEth and getMobile below return the other two
     * records of the same type.
     */
    public BoxNet getWifi() {
        return wifi;
    }

    public void setWifi(BoxNet wifi) {
        this.wifi = wifi;
    }

    public BoxNet getEth() {
        return eth;
    }

    public void setEth(BoxNet eth) {
        this.eth = eth;
    }

    public BoxNet getMobile() {
        return mobile;
    }

    public void setMobile(BoxNet mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the Upgrade bound from "upgrade"; getDowngrade returns the one bound from
     * "downgrade".
     */
    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public Upgrade getDowngrade() {
        return downgrade;
    }

    /**
     * Stores the reference as given. writeToParcel writes it last, after upgrade.
     */
    public void setDowngrade(Upgrade downgrade) {
        this.downgrade = downgrade;
    }
}
