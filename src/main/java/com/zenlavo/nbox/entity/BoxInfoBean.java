/*
 * Holds a device information reply as a tree of beans: network MAC addresses, hardware and
 * firmware identity, audio gain ranges and video codec capabilities, plus a result code and a
 * snapshot path. Gson's @SerializedName binds the reply's hyphenated JSON keys to underscore-named
 * fields, so those key strings must match the reply exactly. Each bean also implements Parcelable
 * and Serializable. Parcel data is written field by field in a fixed order that the matching
 * Parcel constructor reads back in the same order. Every nested bean except AudioRange is an inner
 * class, so each instance is tied to an enclosing instance.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxInfoBean implements Parcelable, Serializable {
    /**
     * -17 is only the field's starting value, with no meaning defined in this class. The int
     * constructor and the Parcel constructor both overwrite it, and setResult can change it later.
     */
    private int result = -17;
    /**
     * A key like "mac-addr" cannot be a Java identifier, so the annotation binds it to mac_addr.
     * audio-range and codec-cap below use the same pattern, while snapshot and product use their
     * field names as keys.
     */
    @SerializedName("mac-addr")
    private MacAddr mac_addr;//盒子设备的网络连接列表
    private String snapshot;//盒子快照的本地保存路径
    private Product product;//盒子硬件和固件信息
    @SerializedName("audio-range")
    private AudioRange audio_range;//盒子的音频输入可调范围
    @SerializedName("codec-cap")
    private CodecCap codec_cap;//盒子的实时视频输出配置


    /**
     * Sets only result. mac_addr, snapshot, product, audio_range and codec_cap stay null until
     * their setters are called.
     */
    public BoxInfoBean(int result) {
        this.result = result;
    }

    // 只有 result 和 snapshot 参与 Parcel 序列化
    protected BoxInfoBean(Parcel in) {
        // Reads the int first and the String second, the same order writeToParcel writes them.
        // Swapping the two reads would misinterpret the bytes. The four nested beans stay null in
        // a copy rebuilt this way.
        this.result = in.readInt();
        this.snapshot = in.readString();
    }

    /**
     * Nested beans are joined through their own toString. MacAddr, Product, AudioRange and
     * CodecCap do not override it, so they print in Object's default class-name-and-hash form, and
     * null fields print as null.
     */
    @Override
    public String toString() {
        return "BoxInfoBean{" +
                "result=" + result +
                ", mac_addr=" + mac_addr +
                ", snapshot='" + snapshot + "'" +
                ", product=" + product +
                ", audio_range=" + audio_range +
                ", codec_cap=" + codec_cap +
                '}';
    }

    /**
     * 0 means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with BoxInfoBean(Parcel). To parcel another field, append its
     * write here and its read at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.result);
        dest.writeString(this.snapshot);
    }

    /**
     * createFromParcel delegates to the Parcel constructor. newArray returns an array of the
     * requested size filled with null.
     */
    public static final Creator<BoxInfoBean> CREATOR = new Creator<BoxInfoBean>() {
        @Override
        public BoxInfoBean createFromParcel(Parcel source) {
            return new BoxInfoBean(source);
        }

        @Override
        public BoxInfoBean[] newArray(int size) {
            return new BoxInfoBean[size];
        }
    };

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }


    /**
     * Inner class, so each MacAddr keeps a reference to the BoxInfoBean that created it. Its only
     * declared constructor takes a Parcel.
     */
    public class MacAddr implements Parcelable, Serializable {
        private String eth;/**eth的MAC地址*/
        private String wifi;/**wifi的Mac地址*/
        private String blue;/**blue的Mac地址*/

        /**
         * Reads eth, wifi and blue in the order writeToParcel writes them. If the two orders
         * differed, a Parcel written with eth=A and wifi=B would come back with A and B swapped.
         */
        protected MacAddr(Parcel in) {
            this.eth = in.readString();
            this.wifi = in.readString();
            this.blue = in.readString();
        }

        public String getEth() {
            return eth;
        }

        public void setEth(String eth) {
            this.eth = eth;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getBlue() {
            return blue;
        }

        public void setBlue(String blue) {
            this.blue = blue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.eth);
            dest.writeString(this.wifi);
            dest.writeString(this.blue);
        }

        /**
         * The field is transient, so Java serialization skips it. createFromParcel builds the new
         * MacAddr against the same enclosing BoxInfoBean as the MacAddr that owns this creator.
         */
        public final transient Parcelable.Creator<MacAddr> CREATOR = new Parcelable.Creator<MacAddr>() {
            @Override
            public MacAddr createFromParcel(Parcel source) {
                return new MacAddr(source);
            }

            @Override
            public MacAddr[] newArray(int size) {
                return new MacAddr[size];
            }
        };
    }

    public MacAddr getMac_addr() {
        return mac_addr;
    }

    public void setMac_addr(MacAddr mac_addr) {
        this.mac_addr = mac_addr;
    }

    public String getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(String snapshot) {
        this.snapshot = snapshot;
    }

    /**
     * Inner class holding hardware and firmware identity. product_id and firmware_id are ints, and
     * every other field is a String, including max_lock_count.
     */
    public class Product implements Parcelable, Serializable {
        private String sn;/**盒子序列号*/
        @SerializedName("product-id")
        private int product_id;/**盒子硬件型号ID*/
        @SerializedName("hardware-ver")
        private String hardware_ver;/**盒子硬件版本*/
        @SerializedName("firmware-id")
        private int firmware_id;/**盒子固件型号ID*/
        @SerializedName("firmware-ver-s")
        private String firmware_ver_s;/**盒子当前固件版本字符串*/
        @SerializedName("factory-firmware-ver-s")
        private String factory_firmware_ver_s;/**盒子出厂的固件版本字符串*/
        @SerializedName("product-name")
        private String product_name;/**盒子型号*/
        @SerializedName("module-name")
        private String module_name;/**模组，如ATBM6900,或ATBM8751*/
        @SerializedName("manu-name")
        private String manu_name;/**制造商名称*/
        private String features;/**盒子特征*/
        /**
         * Kept as a String, not a number, even though the name suggests a count.
         */
        @SerializedName("max-lock-count")
        private String max_lock_count;

        /**
         * Eleven reads must match writeToParcel's eleven writes in both order and type. readInt
         * appears only at the second and fourth positions, for product_id and firmware_id, and
         * readString everywhere else.
         */
        protected Product(Parcel in) {
            this.sn = in.readString();
            this.product_id = in.readInt();
            this.hardware_ver = in.readString();
            this.firmware_id = in.readInt();
            this.firmware_ver_s = in.readString();
            this.factory_firmware_ver_s = in.readString();
            this.product_name = in.readString();
            this.module_name = in.readString();
            this.manu_name = in.readString();
            this.features = in.readString();
            this.max_lock_count = in.readString();
        }

        /**
         * Writes sn, product_id, hardware_ver and firmware_id, then the seven remaining Strings.
         * Changing an order or a type here without the same change in Product(Parcel) shifts every
         * later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.sn);
            dest.writeInt(this.product_id);
            dest.writeString(this.hardware_ver);
            dest.writeInt(this.firmware_id);
            dest.writeString(firmware_ver_s);
            dest.writeString(factory_firmware_ver_s);
            dest.writeString(product_name);
            dest.writeString(module_name);
            dest.writeString(manu_name);
            dest.writeString(features);
            dest.writeString(max_lock_count);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getProduct_id() {
            return product_id;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public String getHardware_ver() {
            return hardware_ver;
        }

        public void setHardware_ver(String hardware_ver) {
            this.hardware_ver = hardware_ver;
        }

        public int getFirmware_id() {
            return firmware_id;
        }

        public void setFirmware_id(int firmware_id) {
            this.firmware_id = firmware_id;
        }

        public String getFirmware_ver_s() {
            return firmware_ver_s;
        }

        public void setFirmware_ver_s(String firmware_ver_s) {
            this.firmware_ver_s = firmware_ver_s;
        }

        public String getFactory_firmware_ver_s() {
            return factory_firmware_ver_s;
        }

        public void setFactory_firmware_ver_s(String factory_firmware_ver_s) {
            this.factory_firmware_ver_s = factory_firmware_ver_s;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }

        public String getManu_name() {
            return manu_name;
        }

        public void setManu_name(String manu_name) {
            this.manu_name = manu_name;
        }

        public String getFeatures() {
            return features;
        }

        public void setFeatures(String features) {
            this.features = features;
        }

        public String getMax_lock_count() {
            return max_lock_count;
        }

        public void setMax_lock_count(String max_lock_count) {
            this.max_lock_count = max_lock_count;
        }

        /**
         * Same pattern as MacAddr's creator: a transient instance field whose new Product shares
         * the enclosing BoxInfoBean of the Product that holds it.
         */
        public final transient Creator<Product> CREATOR = new Creator<Product>() {
            @Override
            public Product createFromParcel(Parcel source) {
                return new Product(source);
            }

            @Override
            public Product[] newArray(int size) {
                return new Product[size];
            }
        };
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /**
     * Static nested class, so it needs no BoxInfoBean instance. It groups three gain Ranges, one
     * each for the HDMI, MIC and PHONE inputs.
     */
    public static class AudioRange implements Parcelable, Serializable {
        private Range hdmi;/**HDMI增益范围{"max":1.5000000000,"min":0.0300000007,"def":0.3000000119},*/
        private Range mic;/**MIC增益范围{"max":1.5000000000,"min":0.0099999998,"def":0.3000000119},*/
        private Range phone;/**PHONE增益范围{"max":1.0000000000,"min":0.2500000000,"def":0.5000000000}*/

        /**
         * The body is empty, so an AudioRange rebuilt from a Parcel has hdmi, mic and phone all
         * null. These ranges are filled through setters or JSON mapping, not through a Parcel.
         */
        protected AudioRange(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, which pairs with the empty Parcel constructor so that reads and writes
         * both consume zero bytes.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public static final Creator<AudioRange> CREATOR = new Creator<AudioRange>() {
            @Override
            public AudioRange createFromParcel(Parcel source) {
                return new AudioRange(source);
            }

            @Override
            public AudioRange[] newArray(int size) {
                return new AudioRange[size];
            }
        };

        public Range getHdmi() {
            return hdmi;
        }

        public void setHdmi(Range hdmi) {
            this.hdmi = hdmi;
        }

        public Range getMic() {
            return mic;
        }

        public void setMic(Range mic) {
            this.mic = mic;
        }

        public Range getPhone() {
            return phone;
        }

        public void setPhone(Range phone) {
            this.phone = phone;
        }


        /**
         * Inner class of AudioRange, so each Range needs an enclosing AudioRange. max, min and def
         * are floats, and the setters do not check their relative order.
         */
        public class Range implements Parcelable, Serializable {
            private float max;/**最大音量*/
            private float min;/**最小音量*/
            private float def;/**缺省音量*/

            /**
             * Reads three floats as max, min, def, the order writeToParcel writes them.
             */
            protected Range(Parcel in) {
                this.max = in.readFloat();
                this.min = in.readFloat();
                this.def = in.readFloat();
            }

            public float getMax() {
                return max;
            }

            public void setMax(float max) {
                this.max = max;
            }

            public float getMin() {
                return min;
            }

            public void setMin(float min) {
                this.min = min;
            }

            public float getDef() {
                return def;
            }

            public void setDef(float def) {
                this.def = def;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeFloat(this.max);
                dest.writeFloat(this.min);
                dest.writeFloat(this.def);
            }

            public final transient Creator<Range> CREATOR = new Creator<Range>() {
                @Override
                public Range createFromParcel(Parcel source) {
                    return new Range(source);
                }

                @Override
                public Range[] newArray(int size) {
                    return new Range[size];
                }
            };
        }
    }

    public AudioRange getAudio_range() {
        return audio_range;
    }

    public void setAudio_range(AudioRange audio_range) {
        this.audio_range = audio_range;
    }

    /**
     * Inner class listing the choices the device reports for video output. resolutions holds
     * width/height pairs, and the other nine lists hold name/value pairs. resolutions, durations
     * and profile carry no annotation, so their field names are their JSON keys.
     */
    public class CodecCap implements Parcelable, Serializable {
        private ArrayList<NmdResolution> resolutions;/**视频分辨率该Json的字符串如：{"resolutions":[{"h":480,"w":720},{"h":576,"w":768},{"h":540,"w":960},{"h":720,"w":960},{"h":768,"w":1024},{"h":1080,"w":1440},{"h":720,"w":1280},{"h":1080,"w":1920},{"h":1200,"w":1920}]*/
        private ArrayList<NmdVideoCupValue> durations;/**录像时间*/
        private ArrayList<NmdVideoCupValue> profile;/**该值的Json的字符串"profile": [{"name": "HIGH", "value": 3}, {"name": "MAIN", "value": 2}, {"name": "BASELINE", "value": 1}*/
        @SerializedName("hevc-profile")
        private ArrayList<NmdVideoCupValue> hevc_profile;/**HEVC的Profile*/
        @SerializedName("video-kbps")
        private ArrayList<NmdVideoCupValue> video_kbps;/**视频码率*/
        @SerializedName("audio-kbps")
        private ArrayList<NmdVideoCupValue> audio_kbps;/**音频码率*/
        @SerializedName("gop-sec")
        private ArrayList<NmdVideoCupValue> gop_sec;
        @SerializedName("video-range")
        private ArrayList<NmdVideoCupValue> video_range;
        @SerializedName("stat-sec")
        private ArrayList<NmdVideoCupValue> stat_sec;
        @SerializedName("video-codec")
        private ArrayList<NmdVideoCupValue> video_codec;/**视频编码*/

        /**
         * Reads nothing, matching writeToParcel, so all ten lists are null on a CodecCap rebuilt
         * from a Parcel.
         */
        protected CodecCap(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public final transient Creator<CodecCap> CREATOR = new Creator<CodecCap>() {
            @Override
            public CodecCap createFromParcel(Parcel source) {
                return new CodecCap(source);
            }

            @Override
            public CodecCap[] newArray(int size) {
                return new CodecCap[size];
            }
        };

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this CodecCap. The result may be null. The same holds for every list getter below.
         */
        public ArrayList<NmdResolution> getResolutions() {
            return resolutions;
        }

        public void setResolutions(ArrayList<NmdResolution> resolutions) {
            this.resolutions = resolutions;
        }

        public ArrayList<NmdVideoCupValue> getDurations() {
            return durations;
        }

        public void setDurations(ArrayList<NmdVideoCupValue> durations) {
            this.durations = durations;
        }

        public ArrayList<NmdVideoCupValue> getProfile() {
            return profile;
        }

        public void setProfile(ArrayList<NmdVideoCupValue> profile) {
            this.profile = profile;
        }

        public ArrayList<NmdVideoCupValue> getHevc_profile() {
            return hevc_profile;
        }

        public void setHevc_profile(ArrayList<NmdVideoCupValue> hevc_profile) {
            this.hevc_profile = hevc_profile;
        }

        public ArrayList<NmdVideoCupValue> getVideo_kbps() {
            return video_kbps;
        }

        public void setVideo_kbps(ArrayList<NmdVideoCupValue> video_kbps) {
            this.video_kbps = video_kbps;
        }

        public ArrayList<NmdVideoCupValue> getAudio_kbps() {
            return audio_kbps;
        }

        public void setAudio_kbps(ArrayList<NmdVideoCupValue> audio_kbps) {
            this.audio_kbps = audio_kbps;
        }

        public ArrayList<NmdVideoCupValue> getGop_sec() {
            return gop_sec;
        }

        public void setGop_sec(ArrayList<NmdVideoCupValue> gop_sec) {
            this.gop_sec = gop_sec;
        }

        public ArrayList<NmdVideoCupValue> getVideo_range() {
            return video_range;
        }

        public void setVideo_range(ArrayList<NmdVideoCupValue> video_range) {
            this.video_range = video_range;
        }

        public ArrayList<NmdVideoCupValue> getStat_sec() {
            return stat_sec;
        }

        public void setStat_sec(ArrayList<NmdVideoCupValue> stat_sec) {
            this.stat_sec = stat_sec;
        }

        public ArrayList<NmdVideoCupValue> getVideo_codec() {
            return video_codec;
        }

        public void setVideo_codec(ArrayList<NmdVideoCupValue> video_codec) {
            this.video_codec = video_codec;
        }

        /**
         * Only Serializable, not Parcelable. w and h are plain ints that read 0 until set, so an
         * entry for 1920x1080 reports w=1920 and h=1080 only after both have been filled.
         */
        public class NmdResolution implements Serializable {
            private int w;/**行像素*/
            private int h;/**列像素*/

            public int getW() {
                return w;
            }

            public void setW(int w) {
                this.w = w;
            }

            public int getH() {
                return h;
            }

            public void setH(int h) {
                this.h = h;
            }
        }

        /**
         * A label paired with an int code, the element type of every CodecCap list except
         * resolutions. value starts at 0, but the Parcel constructor overwrites it.
         */
        public class NmdVideoCupValue implements Parcelable, Serializable {
            private String name;
            private int value = 0;

            /**
             * Reads the String name, then the int value, the order writeToParcel writes them.
             */
            protected NmdVideoCupValue(Parcel in) {
                this.name = in.readString();
                this.value = in.readInt();
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getValue() {
                return value;
            }

            public void setValue(int value) {
                this.value = value;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.value);
            }

            public final transient Creator<NmdVideoCupValue> CREATOR = new Creator<NmdVideoCupValue>() {
                @Override
                public NmdVideoCupValue createFromParcel(Parcel source) {
                    return new NmdVideoCupValue(source);
                }

                @Override
                public NmdVideoCupValue[] newArray(int size) {
                    return new NmdVideoCupValue[size];
                }
            };
        }
    }

    public CodecCap getCodec_cap() {
        return codec_cap;
    }

    public void setCodec_cap(CodecCap codec_cap) {
        this.codec_cap = codec_cap;
    }
}
