/*
 * Holds one status report from a device: Gson fills it from JSON whose hyphenated keys are mapped
 * to underscore field names by @SerializedName, and it can be passed on as an Android Parcelable
 * or as a Java Serializable. The top-level bean groups recording, live, upgrade, format, disk
 * test, upload test, upgrade check, input signal, storage, network and firmware sections, plus a
 * list of lock users. Each Parcelable type pairs a protected Parcel constructor with
 * writeToParcel, and the two must read and write the same fields in the same order and widths.
 * Several types carry only part of their fields through a Parcel.
 */
package com.zenlavo.nbox.entity.box2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zenlavo.nbox.entity.ResBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every reference field below has no initialiser and stays null until Gson, a setter or, for the
 * three parcelled strings, the Parcel constructor fills it, so callers of the section getters must
 * handle null. The int fields other than result start at 0.
 */
public class Box2StatusBean implements Parcelable, Serializable {
    /**
     * The -17 initialiser is applied before any constructor body, and the Parcel constructor then
     * replaces it with the first int read, so after createFromParcel result holds the sender's
     * value rather than -17.
     */
    private int result = -17;
    @SerializedName("cur-status")
    private int cur_status;
    @SerializedName("last-rec-status")
    private String last_rec_status;
    @SerializedName("cur-time")
    private String cur_time;
    @SerializedName("box-name")
    private String box_name;
    /**
     * Declared as ArrayList rather than List, so setLock_user needs an ArrayList; getLock_user
     * hands back the stored list itself, so edits made by a caller change this bean.
     */
    @SerializedName("lock-user")
    private ArrayList<LockUser> lock_user;
    @SerializedName("rec-status")
    private RecStatus rec_status;
    /**
     * Typed as LiveInfo, so Gson reads the value under live-status as an object with a live array
     * of LiveStatus entries, since LiveInfo wraps that list.
     */
    @SerializedName("live-status")
    private LiveInfo live_status;
    @SerializedName("upgrade-status")
    private UpgradeStatus upgrade_status;
    /**
     * The annotation maps format-status onto forma_status; the getter and setter keep the forma_
     * spelling, so code and JSON use different words for the same value.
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
    /**
     * No annotation from here through downgrade, so Gson matches these JSON keys to the field
     * names as written: usb, sd, wifi, eth, mobile, upgrade and downgrade.
     */
    private Storage usb;
    private Storage sd;
    private BoxNet wifi;
    private BoxNet eth;
    private BoxNet mobile;
    /**
     * upgrade and downgrade share the Upgrade shape and are filled independently, each from its
     * own key.
     */
    private Upgrade upgrade;
    private Upgrade downgrade;
    /**
     * Neither battery field appears in toString or in the Parcel form, so they are seen only
     * through Gson, Java serialization or the getters and setters.
     */
    @SerializedName("use-battery")
    private int use_battery;

    @SerializedName("battery-vol-mv")
    private int battery_vol_mv;

    public int getUse_battery() {
        return use_battery;
    }

    public void setUse_battery(int use_battery) {
        this.use_battery = use_battery;
    }

    public int getBattery_vol_mv() {
        return battery_vol_mv;
    }

    public void setBattery_vol_mv(int battery_vol_mv) {
        this.battery_vol_mv = battery_vol_mv;
    }

    @Override
    public String toString() {
        // The label reads BoxStatusBean, not Box2StatusBean, so log searches must use that text.
        // Nested sections print through their own toString; only RecStatus, LiveStatus, LiveInfo
        // and BoxNet override it, so the other sections print as class name and hash code, and
        // absent sections print as null.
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
     * Android looks up a public static field named CREATOR when unparcelling a Box2StatusBean;
     * renaming it or making it non-static would leave the type impossible to rebuild from a
     * Parcel.
     */
    public static final Creator<Box2StatusBean> CREATOR = new Creator<Box2StatusBean>() {
        @Override
        public Box2StatusBean createFromParcel(Parcel in) {
            // Delegates to the protected Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new Box2StatusBean(in);
        }

        @Override
        public Box2StatusBean[] newArray(int size) {
            // Returns size empty slots, all null; nothing is read from a parcel here.
            return new Box2StatusBean[size];
        }
    };


    /**
     * Reads an int, an int, then three strings, the exact order and widths writeToParcel writes.
     * The lock list, every nested section and both battery fields are not read, so the copy has
     * them null or 0. A field added to both methods must sit at the same position in each.
     */
    protected Box2StatusBean(Parcel in) {
        result = in.readInt();
        cur_status = in.readInt();
        last_rec_status = in.readString();
        cur_time = in.readString();
        box_name = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors, which matches writeToParcel
        // writing only ints and strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the five parcelled fields; a null string is written as null and readString
        // returns null for it, so absent names and times survive the round trip.
        dest.writeInt(result);
        dest.writeInt(cur_status);
        dest.writeString(last_rec_status);
        dest.writeString(cur_time);
        dest.writeString(box_name);
    }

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

    public ArrayList<LockUser> getLock_user() {
        return lock_user;
    }

    public void setLock_user(ArrayList<LockUser> lock_user) {
        this.lock_user = lock_user;
    }

    public RecStatus getRec_status() {
        return rec_status;
    }

    public void setRec_status(RecStatus rec_status) {
        this.rec_status = rec_status;
    }

    public LiveInfo getLive_status() {
        return live_status;
    }

    public void setLive_status(LiveInfo live_status) {
        this.live_status = live_status;
    }

    public UpgradeStatus getUpgrade_status() {
        return upgrade_status;
    }

    public void setUpgrade_status(UpgradeStatus upgrade_status) {
        this.upgrade_status = upgrade_status;
    }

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

    public Storage getUsb() {
        return usb;
    }

    public void setUsb(Storage usb) {
        this.usb = usb;
    }

    public Storage getSd() {
        return sd;
    }

    public void setSd(Storage sd) {
        this.sd = sd;
    }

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

    public Upgrade getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(Upgrade upgrade) {
        this.upgrade = upgrade;
    }

    public Upgrade getDowngrade() {
        return downgrade;
    }

    public void setDowngrade(Upgrade downgrade) {
        this.downgrade = downgrade;
    }

    /**
     * Static nested class. Instances carry no reference to an enclosing Box2StatusBean. The same
     * holds for every nested type here except LiveInfo.
     */
    public static class LockUser implements Parcelable, Serializable {
        /**
         * Both values are plain strings; Gson fills them from the keys id and name, since neither
         * field has an annotation.
         */
        private String id;
        private String name;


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

        /**
         * Reads id before name, matching writeToParcel; swapping either line alone would exchange
         * the two values on the rebuilt copy.
         */
        protected LockUser(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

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
    }

    /**
     * Uses the same run-ms, cur-bps, avg-bps and client-id keys as LiveStatus, without that
     * class's second group of values or its net fields.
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
        public String toString() {
            // Appends CREATOR, which has no toString of its own and so prints as the anonymous
            // Creator's class name and hash code.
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
         * Reads result, run_ms, cur_bps and avg_bps as ints, then client_id, the same sequence
         * writeToParcel emits; all five fields cross the Parcel.
         */
        protected RecStatus(Parcel in) {
            result = in.readInt();
            run_ms = in.readInt();
            cur_bps = in.readInt();
            avg_bps = in.readInt();
            client_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeInt(run_ms);
            dest.writeInt(cur_bps);
            dest.writeInt(avg_bps);
            dest.writeString(client_id);
        }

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
    }

    /**
     * Holds two parallel groups, result, cur_bps and net and then result2, cur_bps2 and net2, next
     * to single run_ms, avg_bps and client_id values.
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
         * net is a long here while LivingTest's net is an int, so a number above 2147483647 can be
         * held here but not in LivingTest.
         */
        private long net;
        private int result2;
        @SerializedName("cur-bps2")
        private int cur_bps2;
        private long net2;
        @SerializedName("client-id")
        private String client_id;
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
         * Widths must match writeToParcel slot by slot: four ints, a long, two ints, a long, then
         * a string. Reading net with readInt instead of readLong would shift result2, cur_bps2,
         * net2 and client_id onto the wrong bytes.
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

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    /**
     * Not Parcelable, unlike the other nested types, so a LiveInfo cannot be written to a Parcel
     * directly. Being an inner class, each instance holds a hidden reference to a Box2StatusBean,
     * and Java serialization of a LiveInfo also writes that enclosing bean.
     */
    public class LiveInfo implements Serializable {
        /**
         * Gson fills this from the key live; the constructor and setter store the given list by
         * reference and the getter returns it as is.
         */
        private List<LiveStatus> live;

        /**
         * Because the class is not static, calling this needs an enclosing Box2StatusBean, written
         * as bean.new LiveInfo(list).
         */
        protected LiveInfo(List<LiveStatus> live) {
            this.live = live;
        }

        @Override
        public String toString() {
            return "LiveInfo{" +
                    "live=" + live +
                    '}';
        }

        public List<LiveStatus> getLive() {
            return live;
        }

        public void setLive(List<LiveStatus> live) {
            this.live = live;
        }
    }

    /**
     * step, percent and result are plain ints and mode a free string; nothing in this class limits
     * percent to a range such as 0 to 100.
     */
    public static class UpgradeStatus implements Parcelable, Serializable {

        private int result;
        private int step;
        private int percent;
        @SerializedName("client-id")
        private String client_id;
        private String mode;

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

        /**
         * Reads step, percent, result, client_id, then mode, which differs from the declaration
         * order result, step, percent; only agreement with writeToParcel matters, and the two
         * agree.
         */
        protected UpgradeStatus(Parcel in) {
            step = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
            mode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(step);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
            dest.writeString(mode);
        }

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
    }

    /**
     * Same pattern with three fields, all parcelled.
     */
    public static class FormatStatus implements Parcelable, Serializable {


        private int result;
        private int percent;
        @SerializedName("client-id")
        private String client_id;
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

        /**
         * The parcel holds percent before result, matching writeToParcel rather than the
         * declaration order.
         */
        protected FormatStatus(Parcel in) {
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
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
    }

    /**
     * read_bps and write_bps are ints here, while Storage declares fields under the same read-bps
     * and write-bps keys as longs.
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

        /**
         * Order read_bps, write_bps, percent, result, client_id mirrors writeToParcel exactly.
         */
        protected DiskTest(Parcel in) {
            read_bps = in.readInt();
            write_bps = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            client_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(read_bps);
            dest.writeInt(write_bps);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeString(client_id);
        }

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
    }

    /**
     * Carries upload-bps, percent, result, an int net and client-id; every field crosses the
     * Parcel.
     */
    public static class LivingTest implements Parcelable, Serializable {


        @SerializedName("upload-bps")
        private int upload_bps;
        private int percent;
        private int result;
        private int net;
        @SerializedName("client-id")
        private String client_id;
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

        /**
         * Four ints then a string, in the order writeToParcel writes them.
         */
        protected LivingTest(Parcel in) {
            upload_bps = in.readInt();
            percent = in.readInt();
            result = in.readInt();
            net = in.readInt();
            client_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(upload_bps);
            dest.writeInt(percent);
            dest.writeInt(result);
            dest.writeInt(net);
            dest.writeString(client_id);
        }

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
    }

    /**
     * The smallest section: an int result and the client-id string, both parcelled, result first.
     */
    public static class CheckUpgrade implements Parcelable, Serializable {


        private int result;
        @SerializedName("client-id")
        private String client_id;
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

        protected CheckUpgrade(Parcel in) {
            result = in.readInt();
            client_id = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(result);
            dest.writeString(client_id);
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
    }

    /**
     * Every field is numeric and parcelled; frame_rate is the only float in this document.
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

        /**
         * Nine reads, eight ints and one float in the fifth slot, matching writeToParcel; changing
         * frame_rate to a double would need readDouble and writeDouble changed together.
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

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    /**
     * Describes one storage volume, and the bean holds two, usb and sd. All seventeen data fields
     * cross the Parcel in declaration order.
     */
    public static class Storage implements Parcelable, Serializable {

        // 硬盘状态
        public static final int statusNotUDisk = 0;
        /**
         * The values run 0, 1, 3, 4, 5, 6, with no constant for 2. They are plain ints, so nothing
         * ties them to disk_status at compile time.
         */
        public static final int statusReady = 1;
        public static final int statusNotSpace = 3;
        public static final int statusNotWrite = 4;
        public static final int statusLowSpace = 5;
        public static final int statusInvalid = 6;


        @SerializedName("disk-status")
        private int disk_status;
        @SerializedName("total-size")
        private long total_size;
        @SerializedName("used-size")
        private long used_size;
        @SerializedName("free-size")
        private long free_size;
        @SerializedName("block-size")
        private long block_size;
        /**
         * usage has no annotation, so its JSON key is the field name itself.
         */
        private long usage;
        @SerializedName("sys-path")
        private String sys_path;
        @SerializedName("fs-type")
        private String fs_type;
        @SerializedName("mount-path")
        private String mount_path;
        @SerializedName("fs-label")
        private String fs_label;
        /**
         * Long here, unlike DiskTest's int fields under the same keys.
         */
        @SerializedName("write-bps")
        private long write_bps;
        @SerializedName("read-bps")
        private long read_bps;
        @SerializedName("free-sec")
        private long free_sec;
        @SerializedName("file-count")
        private long file_count;
        /**
         * Gson reads the key exactly as spelled in the annotation, beign-time; the getter and
         * setter carry the same spelling.
         */
        @SerializedName("beign-time")
        private String beign_time;
        @SerializedName("end-time")
        private String end_time;
        @SerializedName("total-cache-time")
        private long total_cache_time;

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
         * Reads one int, five longs, four strings, four longs, two strings and a final long, slot
         * for slot as writeToParcel writes them; a width mismatch at any slot misplaces every
         * later field.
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

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    /**
     * Declared static with a static CREATOR, like the other Parcelable nested types here. It can be
     * created without an enclosing Box2StatusBean. wifi, eth and mobile all share this shape.
     */
    public static class BoxNet implements Parcelable, Serializable {

        private String name;
        /**
         * level is the only int; the other five fields are strings, and all six take JSON keys
         * equal to their names.
         */
        private int level;
        private String ip;
        private String mask;
        private String router;
        private String dns;

        public final static Creator<BoxNet> CREATOR = new Creator<BoxNet>() {
            @Override
            public BoxNet createFromParcel(Parcel in) {
                return new BoxNet(in);
            }

            @Override
            public BoxNet[] newArray(int size) {
                return new BoxNet[size];
            }
        };

        /**
         * Reads name, level, ip, mask, router, then dns, in writeToParcel's order, with level the
         * only int slot.
         */
        protected BoxNet(Parcel in) {
            name = in.readString();
            level = in.readInt();
            ip = in.readString();
            mask = in.readString();
            router = in.readString();
            dns = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeInt(level);
            dest.writeString(ip);
            dest.writeString(mask);
            dest.writeString(router);
            dest.writeString(dns);
        }

        @Override
        public String toString() {
            // Prints all six fields, so one log line shows the full network settings held for
            // wifi, eth or mobile.
            return "BoxNet{" +
                    "name='" + name + '\'' +
                    ", level=" + level +
                    ", ip='" + ip + '\'' +
                    ", mask='" + mask + '\'' +
                    ", router='" + router + '\'' +
                    ", dns='" + dns + '\'' +
                    '}';
        }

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
    }

    /**
     * size_byte is kept as a string, not a number, so callers must parse it before any arithmetic.
     */
    public static class Upgrade implements Parcelable, Serializable {

        private String ver;
        private String date;
        @SerializedName("size-byte")
        private String size_byte;
        /**
         * info is not written to the Parcel, so an Upgrade rebuilt by createFromParcel has info
         * null. Under Java serialization it travels with the rest only if ResBean is itself
         * serializable.
         */
        private ArrayList<ResBean> info;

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

        /**
         * Reads three strings, ver, date and size_byte, matching writeToParcel.
         */
        protected Upgrade(Parcel in) {
            ver = in.readString();
            date = in.readString();
            size_byte = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ver);
            dest.writeString(date);
            dest.writeString(size_byte);
        }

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
         * Returns the stored list itself, not a copy, so changes made through it show in this
         * Upgrade.
         */
        public ArrayList<ResBean> getInfo() {
            return info;
        }

        public void setInfo(ArrayList<ResBean> info) {
            this.info = info;
        }
    }
}
