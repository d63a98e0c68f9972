/*
 * Holds a device settings tree whose hyphenated JSON keys are mapped onto Java fields with Gson's
 * @SerializedName, and lets that tree be written into and rebuilt from an Android Parcel. The
 * outer bean keeps a result code, a name and a run of int flags, plus eleven nested Parcelable
 * beans and two typed lists. Parceling works as a chain: the outer writeToParcel writes its own
 * values, then hands each nested bean to writeParcelable, which calls that bean's writeToParcel.
 * Reading mirrors it through the protected Parcel constructors and each class's CREATOR. There is
 * no shared state, and the setters do not check ranges.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The only constructor takes a Parcel. Code that builds this bean from JSON without a Parcel
 * therefore creates it without running any constructor. Keys absent from the JSON leave their
 * fields at Java defaults: 0 for ints, null for Strings, beans and lists.
 */
public class BoxSettingBean implements Parcelable {

    /**
     * Stored exactly as the JSON supplies it. The class gives the number no meaning, and nothing
     * here checks its range.
     */
    private int result;
    private String name;
    /**
     * Declared int, so the JSON value for this key must be numeric for Gson to fill it.
     * StreamserverBean keeps a field of the same name as a String, and the two are independent.
     */
    private int passwd;
    /**
     * The JSON key holds hyphens, which a Java name cannot, so the annotation ties the key to the
     * field. Renaming the field leaves the JSON mapping unchanged as long as the annotation stays.
     * The same pattern repeats through every nested bean.
     */
    @SerializedName("is-settings")
    private int issettings;
    @SerializedName("is-ssdp")
    private int isssdp;
    @SerializedName("is-signal-lost")
    private int issignallost;
    @SerializedName("is-hdmi-rec-ctrl")
    private int ishdmirecctrl;
    @SerializedName("is-auto-send-file")
    private int isautosendfile;
    @SerializedName("sdi-anc-trigger-id")
    private int sdianctriggerid;
    @SerializedName("is-auto-rec")
    private int isautorec;
    @SerializedName("is-low-latency")
    private int islowlatency;
    @SerializedName("is-auto-live")
    private int isautolive;
    @SerializedName("is-check-update")
    private int ischeckupdate;
    /**
     * The nested beans and lists from here on are objects, not ints or Strings. The Parcel
     * constructor and writeToParcel of this class handle them after mwsstream, so adding, removing
     * or reordering them changes this class's parcel layout.
     */
    private SoftapBean softap;
    @SerializedName("date-time")
    private DatetimeBean datetime;
    @SerializedName("rec-control")
    private ReccontrolBean reccontrol;
    @SerializedName("video-color")
    private VideocolorBean videocolor;
    private VolumeBean volume;
    @SerializedName("main-stream")
    private MainstreamBean mainstream;
    @SerializedName("sub-stream")
    private SubstreamBean substream;
    private AudioBean audio;
    /**
     * Declared after the nested beans, but parceled together with the other ints, right after
     * ischeckupdate. When changing the layout, follow writeToParcel and the constructor, not the
     * order of these declarations.
     */
    @SerializedName("rec-stream")
    private int recstream;
    @SerializedName("live-stream")
    private int livestream;
    @SerializedName("mws-stream")
    private int mwsstream;
    /**
     * Nested bean with one int and four Strings. In the outer parcel it sits between audio and
     * videoinputformat on both the write side and the read side.
     */
    private EthBean eth;
    @SerializedName("video-input-format")
    private VideoinputformatBean videoinputformat;
    @SerializedName("video-output-format")
    private VideooutputformatBean videooutputformat;
    /**
     * Kept as ArrayList because createTypedArrayList returns that type. A null list round-trips as
     * null, and an empty list comes back as a new empty ArrayList.
     */
    @SerializedName("stream-server")
    private ArrayList<StreamserverBean> streamserver;
    /**
     * This class has no getter or setter for it. It is filled by the JSON mapping or by the Parcel
     * constructor, and it is output by writeToParcel and toString.
     */
    @SerializedName("send-file-cloud")
    private ArrayList<SendfilecloudBean> sendfilecloud;

    /**
     * Reads the parcel in the exact order writeToParcel wrote it. The layout is int, String, then
     * 14 ints, then the nested beans and the two lists, 29 values in all. If one read is moved or
     * skipped, every later field comes back from the wrong slot, with no error raised. Protected so
     * that instances from a Parcel are built through CREATOR.
     */
    protected BoxSettingBean(Parcel in) {
        result = in.readInt();
        // readString returns null where writeString was given null, so a name missing from the
        // JSON stays null after a round trip.
        name = in.readString();
        passwd = in.readInt();
        issettings = in.readInt();
        isssdp = in.readInt();
        issignallost = in.readInt();
        ishdmirecctrl = in.readInt();
        isautosendfile = in.readInt();
        sdianctriggerid = in.readInt();
        isautorec = in.readInt();
        islowlatency = in.readInt();
        isautolive = in.readInt();
        ischeckupdate = in.readInt();
        // These three ints are read here, before any nested bean, because writeToParcel writes
        // them straight after ischeckupdate. Moving them below mwsstream's neighbours on only one
        // side would shift every nested bean read that follows.
        recstream = in.readInt();
        livestream = in.readInt();
        mwsstream = in.readInt();
        // readParcelable first reads the class name that writeParcelable stored, loads that class
        // with the given loader and builds the object through its CREATOR. A null field on the
        // writing side comes back as null here.
        softap = in.readParcelable(SoftapBean.class.getClassLoader());
        datetime = in.readParcelable(DatetimeBean.class.getClassLoader());
        reccontrol = in.readParcelable(ReccontrolBean.class.getClassLoader());
        videocolor = in.readParcelable(VideocolorBean.class.getClassLoader());
        volume = in.readParcelable(VolumeBean.class.getClassLoader());
        mainstream = in.readParcelable(MainstreamBean.class.getClassLoader());
        substream = in.readParcelable(SubstreamBean.class.getClassLoader());
        audio = in.readParcelable(AudioBean.class.getClassLoader());
        eth = in.readParcelable(EthBean.class.getClassLoader());
        videoinputformat = in.readParcelable(VideoinputformatBean.class.getClassLoader());
        videooutputformat = in.readParcelable(VideooutputformatBean.class.getClassLoader());
        // Unlike readParcelable, this reads no class names. It reads an element count, then builds
        // each element with StreamserverBean.CREATOR, so the element type comes from this call,
        // not from the data. A count of -1, written for a null list, yields null.
        streamserver = in.createTypedArrayList(StreamserverBean.CREATOR);
        sendfilecloud = in.createTypedArrayList(SendfilecloudBean.CREATOR);
    }

    public int getResult() {
        return result;
    }

    /**
     * This setter and those below store the value as given, with no range or null check. Whatever
     * is stored is exactly what writeToParcel and toString later output.
     */
    public void setResult(int result) {
        this.result = result;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPasswd() {
        return passwd;
    }

    public void setPasswd(int passwd) {
        this.passwd = passwd;
    }

    public int getIssettings() {
        return issettings;
    }

    public void setIssettings(int issettings) {
        this.issettings = issettings;
    }

    public int getIsssdp() {
        return isssdp;
    }

    public void setIsssdp(int isssdp) {
        this.isssdp = isssdp;
    }

    public int getIssignallost() {
        return issignallost;
    }

    public void setIssignallost(int issignallost) {
        this.issignallost = issignallost;
    }

    public int getIshdmirecctrl() {
        return ishdmirecctrl;
    }

    public void setIshdmirecctrl(int ishdmirecctrl) {
        this.ishdmirecctrl = ishdmirecctrl;
    }

    public int getIsautosendfile() {
        return isautosendfile;
    }

    public void setIsautosendfile(int isautosendfile) {
        this.isautosendfile = isautosendfile;
    }

    public int getSdianctriggerid() {
        return sdianctriggerid;
    }

    public void setSdianctriggerid(int sdianctriggerid) {
        this.sdianctriggerid = sdianctriggerid;
    }

    public int getIsautorec() {
        return isautorec;
    }

    public void setIsautorec(int isautorec) {
        this.isautorec = isautorec;
    }

    public int getIslowlatency() {
        return islowlatency;
    }

    public void setIslowlatency(int islowlatency) {
        this.islowlatency = islowlatency;
    }

    public int getIsautolive() {
        return isautolive;
    }

    public void setIsautolive(int isautolive) {
        this.isautolive = isautolive;
    }

    public int getIscheckupdate() {
        return ischeckupdate;
    }

    public void setIscheckupdate(int ischeckupdate) {
        this.ischeckupdate = ischeckupdate;
    }

    public SoftapBean getSoftap() {
        return softap;
    }

    public void setSoftap(SoftapBean softap) {
        this.softap = softap;
    }

    public DatetimeBean getDatetime() {
        return datetime;
    }

    public void setDatetime(DatetimeBean datetime) {
        this.datetime = datetime;
    }

    public ReccontrolBean getReccontrol() {
        return reccontrol;
    }

    public void setReccontrol(ReccontrolBean reccontrol) {
        this.reccontrol = reccontrol;
    }

    public VideocolorBean getVideocolor() {
        return videocolor;
    }

    public void setVideocolor(VideocolorBean videocolor) {
        this.videocolor = videocolor;
    }

    public VolumeBean getVolume() {
        return volume;
    }

    public void setVolume(VolumeBean volume) {
        this.volume = volume;
    }

    public MainstreamBean getMainstream() {
        return mainstream;
    }

    public void setMainstream(MainstreamBean mainstream) {
        this.mainstream = mainstream;
    }

    public SubstreamBean getSubstream() {
        return substream;
    }

    public void setSubstream(SubstreamBean substream) {
        this.substream = substream;
    }

    public AudioBean getAudio() {
        return audio;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public int getRecstream() {
        return recstream;
    }

    public void setRecstream(int recstream) {
        this.recstream = recstream;
    }

    public int getLivestream() {
        return livestream;
    }

    public void setLivestream(int livestream) {
        this.livestream = livestream;
    }

    public int getMwsstream() {
        return mwsstream;
    }

    public void setMwsstream(int mwsstream) {
        this.mwsstream = mwsstream;
    }

    public EthBean getEth() {
        return eth;
    }

    public void setEth(EthBean eth) {
        this.eth = eth;
    }

    public VideoinputformatBean getVideoinputformat() {
        return videoinputformat;
    }

    public void setVideoinputformat(VideoinputformatBean videoinputformat) {
        this.videoinputformat = videoinputformat;
    }

    public VideooutputformatBean getVideooutputformat() {
        return videooutputformat;
    }

    public void setVideooutputformat(VideooutputformatBean videooutputformat) {
        this.videooutputformat = videooutputformat;
    }

    /**
     * Returns the bean's own list, not a copy. Adding or removing elements through it changes what
     * writeToParcel and toString output afterwards. No matching setter exists, so the list itself
     * is replaced only by JSON mapping or the Parcel constructor.
     */
    public List<StreamserverBean> getStreamserver() {
        return streamserver;
    }

    /**
     * Returning 0 declares that no file descriptors are written. The fields are only ints,
     * Strings, nested beans that also return 0, and lists of such beans.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 29 values in the fixed order the Parcel constructor reads them. A field added to
     * the class has to be added here and there at the same position. The flags argument is
     * forwarded to each nested bean, so the whole tree is written under the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(result);
        dest.writeString(name);
        dest.writeInt(passwd);
        dest.writeInt(issettings);
        dest.writeInt(isssdp);
        dest.writeInt(issignallost);
        dest.writeInt(ishdmirecctrl);
        dest.writeInt(isautosendfile);
        dest.writeInt(sdianctriggerid);
        dest.writeInt(isautorec);
        dest.writeInt(islowlatency);
        dest.writeInt(isautolive);
        dest.writeInt(ischeckupdate);
        dest.writeInt(recstream);
        dest.writeInt(livestream);
        dest.writeInt(mwsstream);
        // For each nested bean, writeParcelable stores the bean's class name and then calls its
        // writeToParcel. A null field is written as a null marker instead, which readParcelable
        // turns back into null.
        dest.writeParcelable(softap, flags);
        dest.writeParcelable(datetime, flags);
        dest.writeParcelable(reccontrol, flags);
        dest.writeParcelable(videocolor, flags);
        dest.writeParcelable(volume, flags);
        dest.writeParcelable(mainstream, flags);
        dest.writeParcelable(substream, flags);
        dest.writeParcelable(audio, flags);
        dest.writeParcelable(eth, flags);
        dest.writeParcelable(videoinputformat, flags);
        dest.writeParcelable(videooutputformat, flags);
        // Elements are written in list order, so the element at index i here is again at index i
        // after createTypedArrayList reads the list back.
        dest.writeTypedList(streamserver);
        dest.writeTypedList(sendfilecloud);
    }

    /**
     * Nested group of two ints followed by two Strings. Its constructor and writeToParcel use that
     * same four-value order, and the outer parcel embeds it as the first nested bean.
     */
    public static class SoftapBean implements Parcelable {

        @SerializedName("is-softap")
        private int issoftap;
        @SerializedName("is-visible")
        private int isvisible;
        @SerializedName("softap-ssid")
        private String softapssid;
        @SerializedName("softap-passwd")
        private String softappasswd;

        /**
         * Reads issoftap and isvisible as ints, then the two Strings, matching writeToParcel
         * below. The constructor is protected, so readers outside the package obtain instances
         * through CREATOR.
         */
        protected SoftapBean(Parcel in) {
            issoftap = in.readInt();
            isvisible = in.readInt();
            softapssid = in.readString();
            softappasswd = in.readString();
        }

        public int getIssoftap() {
            return issoftap;
        }

        public void setIssoftap(int issoftap) {
            this.issoftap = issoftap;
        }

        public int getIsvisible() {
            return isvisible;
        }

        public void setIsvisible(int isvisible) {
            this.isvisible = isvisible;
        }

        public String getSoftapssid() {
            return softapssid;
        }

        public void setSoftapssid(String softapssid) {
            this.softapssid = softapssid;
        }

        public String getSoftappasswd() {
            return softappasswd;
        }

        public void setSoftappasswd(String softappasswd) {
            this.softappasswd = softappasswd;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes ints before Strings, the same order the constructor reads. Either String may
            // be null and comes back null.
            dest.writeInt(issoftap);
            dest.writeInt(isvisible);
            dest.writeString(softapssid);
            dest.writeString(softappasswd);
        }

        /**
         * The outer readParcelable looks up this field by the name CREATOR on the class it loads.
         * It therefore has to stay public, static and named CREATOR for reading to work.
         */
        public static final Creator<SoftapBean> CREATOR = new Creator<SoftapBean>() {
            @Override
            public SoftapBean createFromParcel(Parcel in) {
                return new SoftapBean(in);
            }

            @Override
            public SoftapBean[] newArray(int size) {
                // Gives an array of the requested size with every slot null. The Parcel code that
                // asks for it fills the slots itself.
                return new SoftapBean[size];
            }
        };
    }

    /**
     * Unlike SoftapBean, this group starts with a String and ends with an int. Its constructor and
     * writeToParcel both keep the order timezone, then isauto.
     */
    public static class DatetimeBean implements Parcelable {

        private String timezone;
        @SerializedName("is-auto")
        private int isauto;

        /**
         * Reads timezone first, as writeToParcel writes it. Swapping the two reads would treat the
         * String slot as an int and misread both values.
         */
        protected DatetimeBean(Parcel in) {
            timezone = in.readString();
            isauto = in.readInt();
        }

        public String getTimezone() {
            return timezone;
        }

        public void setTimezone(String timezone) {
            this.timezone = timezone;
        }

        public int getIsauto() {
            return isauto;
        }

        public void setIsauto(int isauto) {
            this.isauto = isauto;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same two-value order as the constructor: timezone, then isauto.
            dest.writeString(timezone);
            dest.writeInt(isauto);
        }

        /**
         * Used by the outer readParcelable once the stored class name resolves to DatetimeBean.
         */
        public static final Creator<DatetimeBean> CREATOR = new Creator<DatetimeBean>() {
            @Override
            public DatetimeBean createFromParcel(Parcel in) {
                return new DatetimeBean(in);
            }

            @Override
            public DatetimeBean[] newArray(int size) {
                return new DatetimeBean[size];

            }
        };
    }

    /**
     * Six values: three ints, two Strings (rootfolder, fileprefix), then one int. The constructor
     * and writeToParcel follow that exact order.
     */
    public static class ReccontrolBean implements Parcelable {

        @SerializedName("mime-type")
        private int mimetype;
        @SerializedName("usb-option")
        private int usboption;
        @SerializedName("sd-option")
        private int sdoption;
        @SerializedName("root-folder")
        private String rootfolder;
        @SerializedName("file-prefix")
        private String fileprefix;
        @SerializedName("time-unit")
        private int timeunit;

        /**
         * Reads in writeToParcel's order: mimetype, usboption and sdoption as ints, the two
         * Strings, then timeunit last.
         */
        protected ReccontrolBean(Parcel in) {
            mimetype = in.readInt();
            usboption = in.readInt();
            sdoption = in.readInt();
            rootfolder = in.readString();
            fileprefix = in.readString();
            timeunit = in.readInt();
        }

        public int getMimetype() {
            return mimetype;
        }

        public void setMimetype(int mimetype) {
            this.mimetype = mimetype;
        }

        public int getUsboption() {
            return usboption;
        }

        public void setUsboption(int usboption) {
            this.usboption = usboption;
        }

        public int getSdoption() {
            return sdoption;
        }

        public void setSdoption(int sdoption) {
            this.sdoption = sdoption;
        }

        public String getRootfolder() {
            return rootfolder;
        }

        public void setRootfolder(String rootfolder) {
            this.rootfolder = rootfolder;
        }

        public String getFileprefix() {
            return fileprefix;
        }

        public void setFileprefix(String fileprefix) {
            this.fileprefix = fileprefix;
        }

        public int getTimeunit() {
            return timeunit;
        }

        public void setTimeunit(int timeunit) {
            this.timeunit = timeunit;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // timeunit is the last value here, after the two Strings, matching the constructor's
            // final read.
            dest.writeInt(mimetype);
            dest.writeInt(usboption);
            dest.writeInt(sdoption);
            dest.writeString(rootfolder);
            dest.writeString(fileprefix);
            dest.writeInt(timeunit);
        }

        /**
         * Reached from the outer constructor's readParcelable for the reccontrol slot.
         */
        public static final Creator<ReccontrolBean> CREATOR = new Creator<ReccontrolBean>() {
            @Override
            public ReccontrolBean createFromParcel(Parcel in) {
                return new ReccontrolBean(in);
            }

            @Override
            public ReccontrolBean[] newArray(int size) {
                return new ReccontrolBean[size];
            }
        };
    }

    /**
     * Four ints, with contrast, brightness, saturation and hue kept in that order on both the read
     * side and the write side.
     */
    public static class VideocolorBean implements Parcelable {

        private int contrast;
        private int brightness;
        private int saturation;
        private int hue;

        /**
         * Reads the four ints in the same order writeToParcel writes them. All four share one
         * type, so a swapped pair would raise no error and would just exchange the two values.
         */
        protected VideocolorBean(Parcel in) {
            contrast = in.readInt();
            brightness = in.readInt();
            saturation = in.readInt();
            hue = in.readInt();
        }

        public int getContrast() {
            return contrast;
        }

        public void setContrast(int contrast) {
            this.contrast = contrast;
        }

        public int getBrightness() {
            return brightness;
        }

        public void setBrightness(int brightness) {
            this.brightness = brightness;
        }

        public int getSaturation() {
            return saturation;
        }

        public void setSaturation(int saturation) {
            this.saturation = saturation;
        }

        public int getHue() {
            return hue;
        }

        public void setHue(int hue) {
            this.hue = hue;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order must stay contrast, brightness, saturation, hue to match the constructor.
            dest.writeInt(contrast);
            dest.writeInt(brightness);
            dest.writeInt(saturation);
            dest.writeInt(hue);
        }

        /**
         * Builds the bean for the outer videocolor slot when the stored class name resolves here.
         */
        public static final Creator<VideocolorBean> CREATOR = new Creator<VideocolorBean>() {
            @Override
            public VideocolorBean createFromParcel(Parcel in) {
                return new VideocolorBean(in);
            }

            @Override
            public VideocolorBean[] newArray(int size) {
                return new VideocolorBean[size];
            }
        };
    }

    /**
     * Six ints in three pairs, each an is- flag followed by its gain. Both parcel methods keep the
     * pairs in the order mic, spi, phone.
     */
    public static class VolumeBean implements Parcelable {

        @SerializedName("is-mic")
        private int ismic;
        @SerializedName("mic-gain")
        private int micgain;
        @SerializedName("is-spi")
        private int isspi;
        @SerializedName("spi-gain")
        private int spigain;
        @SerializedName("is-phone")
        private int isphone;
        @SerializedName("phone-gain")
        private int phonegain;

        /**
         * All six values are ints, so a reordered read would silently move a flag into a gain
         * field or the reverse.
         */
        protected VolumeBean(Parcel in) {
            ismic = in.readInt();
            micgain = in.readInt();
            isspi = in.readInt();
            spigain = in.readInt();
            isphone = in.readInt();
            phonegain = in.readInt();
        }

        public int getIsmic() {
            return ismic;
        }

        public void setIsmic(int ismic) {
            this.ismic = ismic;
        }

        public int getMicgain() {
            return micgain;
        }

        public void setMicgain(int micgain) {
            this.micgain = micgain;
        }

        public int getIsspi() {
            return isspi;
        }

        public void setIsspi(int isspi) {
            this.isspi = isspi;
        }

        public int getSpigain() {
            return spigain;
        }

        public void setSpigain(int spigain) {
            this.spigain = spigain;
        }

        public int getIsphone() {
            return isphone;
        }

        public void setIsphone(int isphone) {
            this.isphone = isphone;
        }

        public int getPhonegain() {
            return phonegain;
        }

        public void setPhonegain(int phonegain) {
            this.phonegain = phonegain;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same pair order as the constructor: mic, spi, phone.
            dest.writeInt(ismic);
            dest.writeInt(micgain);
            dest.writeInt(isspi);
            dest.writeInt(spigain);
            dest.writeInt(isphone);
            dest.writeInt(phonegain);
        }

        /**
         * Used for the outer volume slot.
         */
        public static final Creator<VolumeBean> CREATOR = new Creator<VolumeBean>() {
            @Override
            public VolumeBean createFromParcel(Parcel in) {
                return new VolumeBean(in);
            }

            @Override
            public VolumeBean[] newArray(int size) {
                return new VolumeBean[size];
            }
        };
    }

    /**
     * Eleven ints, starting with isauto and ending with fullrange. The constructor and
     * writeToParcel list them in the same sequence.
     */
    public static class MainstreamBean implements Parcelable {

        @SerializedName("is-auto")
        private int isauto;
        private int codec;
        private int cx;
        private int cy;
        private int duration;
        private int kbps;
        private int gop;
        private int fourcc;
        private int profile;
        private int cbrstat;
        private int fullrange;

        /**
         * Reads the eleven ints in writeToParcel's order. All are ints, so an order slip raises no
         * error and just moves values between fields.
         */
        protected MainstreamBean(Parcel in) {
            isauto = in.readInt();
            codec = in.readInt();
            cx = in.readInt();
            cy = in.readInt();
            duration = in.readInt();
            kbps = in.readInt();
            gop = in.readInt();
            fourcc = in.readInt();
            profile = in.readInt();
            cbrstat = in.readInt();
            fullrange = in.readInt();
        }

        public int getIsauto() {
            return isauto;
        }

        public void setIsauto(int isauto) {
            this.isauto = isauto;
        }

        public int getCodec() {
            return codec;
        }

        public void setCodec(int codec) {
            this.codec = codec;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getKbps() {
            return kbps;
        }

        public void setKbps(int kbps) {
            this.kbps = kbps;
        }

        public int getGop() {
            return gop;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public int getFourcc() {
            return fourcc;
        }

        public void setFourcc(int fourcc) {
            this.fourcc = fourcc;
        }

        public int getProfile() {
            return profile;
        }

        public void setProfile(int profile) {
            this.profile = profile;
        }

        public int getCbrstat() {
            return cbrstat;
        }

        public void setCbrstat(int cbrstat) {
            this.cbrstat = cbrstat;
        }

        public int getFullrange() {
            return fullrange;
        }

        public void setFullrange(int fullrange) {
            this.fullrange = fullrange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven ints, matching the constructor's order one for one.
            dest.writeInt(isauto);
            dest.writeInt(codec);
            dest.writeInt(cx);
            dest.writeInt(cy);
            dest.writeInt(duration);
            dest.writeInt(kbps);
            dest.writeInt(gop);
            dest.writeInt(fourcc);
            dest.writeInt(profile);
            dest.writeInt(cbrstat);
            dest.writeInt(fullrange);
        }

        /**
         * Builds the bean for the outer mainstream slot.
         */
        public static final Creator<MainstreamBean> CREATOR = new Creator<MainstreamBean>() {
            @Override
            public MainstreamBean createFromParcel(Parcel in) {
                return new MainstreamBean(in);
            }

            @Override
            public MainstreamBean[] newArray(int size) {
                return new MainstreamBean[size];
            }
        };
    }

    /**
     * Ten ints. Compared with MainstreamBean, it begins with enable instead of isauto and has no
     * codec, so its parcel layout is one value shorter even though most field names match.
     */
    public static class SubstreamBean implements Parcelable {

        private int enable;
        private int cx;
        private int cy;
        private int duration;
        private int kbps;
        private int gop;
        private int fourcc;
        private int profile;
        private int cbrstat;
        private int fullrange;

        /**
         * Reads the ten ints in writeToParcel's order. There is no codec read between enable and
         * cx, unlike MainstreamBean's constructor.
         */
        protected SubstreamBean(Parcel in) {
            enable = in.readInt();
            cx = in.readInt();
            cy = in.readInt();
            duration = in.readInt();
            kbps = in.readInt();
            gop = in.readInt();
            fourcc = in.readInt();
            profile = in.readInt();
            cbrstat = in.readInt();
            fullrange = in.readInt();
        }

        public int getEnable() {
            return enable;
        }

        public void setEnable(int enable) {
            this.enable = enable;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getKbps() {
            return kbps;
        }

        public void setKbps(int kbps) {
            this.kbps = kbps;
        }

        public int getGop() {
            return gop;
        }

        public void setGop(int gop) {
            this.gop = gop;
        }

        public int getFourcc() {
            return fourcc;
        }

        public void setFourcc(int fourcc) {
            this.fourcc = fourcc;
        }

        public int getProfile() {
            return profile;
        }

        public void setProfile(int profile) {
            this.profile = profile;
        }

        public int getCbrstat() {
            return cbrstat;
        }

        public void setCbrstat(int cbrstat) {
            this.cbrstat = cbrstat;
        }

        public int getFullrange() {
            return fullrange;
        }

        public void setFullrange(int fullrange) {
            this.fullrange = fullrange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten writes, matching the constructor's ten reads in the same order.
            dest.writeInt(enable);
            dest.writeInt(cx);
            dest.writeInt(cy);
            dest.writeInt(duration);
            dest.writeInt(kbps);
            dest.writeInt(gop);
            dest.writeInt(fourcc);
            dest.writeInt(profile);
            dest.writeInt(cbrstat);
            dest.writeInt(fullrange);
        }

        /**
         * Used for the outer substream slot. readParcelable picks this CREATOR rather than
         * MainstreamBean's from the stored class name, so the two layouts are never mixed up.
         */
        public static final Creator<SubstreamBean> CREATOR = new Creator<SubstreamBean>() {
            @Override
            public SubstreamBean createFromParcel(Parcel in) {
                return new SubstreamBean(in);
            }

            @Override
            public SubstreamBean[] newArray(int size) {
                return new SubstreamBean[size];
            }
        };
    }

    /**
     * Three ints: samplerate, channels, kbps. This kbps is a separate field from the kbps in the
     * two stream beans.
     */
    public static class AudioBean implements Parcelable {

        @SerializedName("sample-rate")
        private int samplerate;
        private int channels;
        private int kbps;

        /**
         * Reads the three ints in the same order writeToParcel writes them.
         */
        protected AudioBean(Parcel in) {
            samplerate = in.readInt();
            channels = in.readInt();
            kbps = in.readInt();
        }

        public int getSamplerate() {
            return samplerate;
        }

        public void setSamplerate(int samplerate) {
            this.samplerate = samplerate;
        }

        public int getChannels() {
            return channels;
        }

        public void setChannels(int channels) {
            this.channels = channels;
        }

        public int getKbps() {
            return kbps;
        }

        public void setKbps(int kbps) {
            this.kbps = kbps;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order samplerate, channels, kbps, the same as the constructor reads.
            dest.writeInt(samplerate);
            dest.writeInt(channels);
            dest.writeInt(kbps);
        }

        /**
         * Builds the bean for the outer audio slot.
         */
        public static final Creator<AudioBean> CREATOR = new Creator<AudioBean>() {
            @Override
            public AudioBean createFromParcel(Parcel in) {
                return new AudioBean(in);
            }

            @Override
            public AudioBean[] newArray(int size) {
                return new AudioBean[size];
            }
        };
    }

    /**
     * One int flag followed by four Strings. Both parcel methods keep the order isdhcp, then the
     * four Strings as declared.
     */
    public static class EthBean implements Parcelable {

        @SerializedName("is-dhcp")
        private int isdhcp;
        private String ip;
        private String mask;
        private String router;
        private String dns;

        /**
         * Reads the int first, then the four Strings. Any of the Strings may come back null if it
         * was null when written.
         */
        protected EthBean(Parcel in) {
            isdhcp = in.readInt();
            ip = in.readString();
            mask = in.readString();
            router = in.readString();
            dns = in.readString();
        }

        public int getIsdhcp() {
            return isdhcp;
        }

        public void setIsdhcp(int isdhcp) {
            this.isdhcp = isdhcp;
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Int first, then the four Strings in declaration order, matching the constructor.
            dest.writeInt(isdhcp);
            dest.writeString(ip);
            dest.writeString(mask);
            dest.writeString(router);
            dest.writeString(dns);
        }

        /**
         * Used for the outer eth slot, which sits after audio in the outer layout.
         */
        public static final Creator<EthBean> CREATOR = new Creator<EthBean>() {
            @Override
            public EthBean createFromParcel(Parcel in) {
                return new EthBean(in);
            }

            @Override
            public EthBean[] newArray(int size) {
                return new EthBean[size];
            }
        };
    }

    /**
     * Four ints whose JSON keys equal the first four of VideooutputformatBean. Each class has its
     * own CREATOR, and readParcelable chooses between them by the stored class name.
     */
    public static class VideoinputformatBean implements Parcelable {

        @SerializedName("is-color-fmt")
        private int iscolorfmt;
        @SerializedName("color-fmt")
        private int colorfmt;
        @SerializedName("is-quant-range")
        private int isquantrange;
        @SerializedName("quant-range")
        private int quantrange;

        /**
         * Reads iscolorfmt, colorfmt, isquantrange, quantrange in the order writeToParcel writes
         * them.
         */
        protected VideoinputformatBean(Parcel in) {
            iscolorfmt = in.readInt();
            colorfmt = in.readInt();
            isquantrange = in.readInt();
            quantrange = in.readInt();
        }

        public int getIscolorfmt() {
            return iscolorfmt;
        }

        public void setIscolorfmt(int iscolorfmt) {
            this.iscolorfmt = iscolorfmt;
        }

        public int getColorfmt() {
            return colorfmt;
        }

        public void setColorfmt(int colorfmt) {
            this.colorfmt = colorfmt;
        }

        public int getIsquantrange() {
            return isquantrange;
        }

        public void setIsquantrange(int isquantrange) {
            this.isquantrange = isquantrange;
        }

        public int getQuantrange() {
            return quantrange;
        }

        public void setQuantrange(int quantrange) {
            this.quantrange = quantrange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same four-int order as the constructor.
            dest.writeInt(iscolorfmt);
            dest.writeInt(colorfmt);
            dest.writeInt(isquantrange);
            dest.writeInt(quantrange);
        }

        /**
         * Builds the bean for the outer videoinputformat slot.
         */
        public static final Creator<VideoinputformatBean> CREATOR = new Creator<VideoinputformatBean>() {
            @Override
            public VideoinputformatBean createFromParcel(Parcel in) {
                return new VideoinputformatBean(in);
            }

            @Override
            public VideoinputformatBean[] newArray(int size) {
                return new VideoinputformatBean[size];
            }
        };
    }

    /**
     * Six ints. The first four follow the same order as VideoinputformatBean, and the issatrange
     * and satrange pair comes last.
     */
    public static class VideooutputformatBean implements Parcelable {

        @SerializedName("is-color-fmt")
        private int iscolorfmt;
        @SerializedName("color-fmt")
        private int colorfmt;
        @SerializedName("is-quant-range")
        private int isquantrange;
        @SerializedName("quant-range")
        private int quantrange;
        @SerializedName("is-sat-range")
        private int issatrange;
        @SerializedName("sat-range")
        private int satrange;

        /**
         * Reads the six ints in writeToParcel's order, with the sat pair last.
         */
        protected VideooutputformatBean(Parcel in) {
            iscolorfmt = in.readInt();
            colorfmt = in.readInt();
            isquantrange = in.readInt();
            quantrange = in.readInt();
            issatrange = in.readInt();
            satrange = in.readInt();
        }

        public int getIscolorfmt() {
            return iscolorfmt;
        }

        public void setIscolorfmt(int iscolorfmt) {
            this.iscolorfmt = iscolorfmt;
        }

        public int getColorfmt() {
            return colorfmt;
        }

        public void setColorfmt(int colorfmt) {
            this.colorfmt = colorfmt;
        }

        public int getIsquantrange() {
            return isquantrange;
        }

        public void setIsquantrange(int isquantrange) {
            this.isquantrange = isquantrange;
        }

        public int getQuantrange() {
            return quantrange;
        }

        public void setQuantrange(int quantrange) {
            this.quantrange = quantrange;
        }

        public int getIssatrange() {
            return issatrange;
        }

        public void setIssatrange(int issatrange) {
            this.issatrange = issatrange;
        }

        public int getSatrange() {
            return satrange;
        }

        public void setSatrange(int satrange) {
            this.satrange = satrange;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Six ints, matching the constructor: the four shared with the input bean, then the
            // sat pair.
            dest.writeInt(iscolorfmt);
            dest.writeInt(colorfmt);
            dest.writeInt(isquantrange);
            dest.writeInt(quantrange);
            dest.writeInt(issatrange);
            dest.writeInt(satrange);
        }

        /**
         * Builds the bean for the outer videooutputformat slot, the last nested bean before the
         * two lists.
         */
        public static final Creator<VideooutputformatBean> CREATOR = new Creator<VideooutputformatBean>() {
            @Override
            public VideooutputformatBean createFromParcel(Parcel in) {
                return new VideooutputformatBean(in);
            }

            @Override
            public VideooutputformatBean[] newArray(int size) {
                return new VideooutputformatBean[size];
            }
        };
    }

    /**
     * Element type of the streamserver list. It holds 17 values, nine ints and eight Strings
     * interleaved. Because the list is written with writeTypedList, no class name precedes an
     * element, and the outer constructor reads each element with this CREATOR directly.
     */
    public static class StreamserverBean implements Parcelable {

        private int id;
        private int type;
        private String url;
        private String key;
        @SerializedName("is-auth")
        private int isauth;
        private String user;
        /**
         * Held as a String here, while the outer bean's passwd is an int; each mirrors the JSON
         * type of its own key.
         */
        private String passwd;
        @SerializedName("is-use")
        private int isuse;
        private String token;
        @SerializedName("net-mode")
        private int netmode;
        private String name;
        private int port;
        @SerializedName("is-main")
        private int ismain;
        @SerializedName("is-sub")
        private int issub;
        @SerializedName("main-stream-name")
        private String mainstreamname;
        @SerializedName("sub-stream-name")
        private String substreamname;
        @SerializedName("is-audio")
        private int isaudio;

        /**
         * Reads the 17 values in the interleaved order writeToParcel uses: id and type as ints,
         * url and key as Strings, isauth, and so on, ending with isaudio. Each int read must face
         * an int write and each String read a String write.
         */
        protected StreamserverBean(Parcel in) {
            id = in.readInt();
            type = in.readInt();
            url = in.readString();
            key = in.readString();
            isauth = in.readInt();
            user = in.readString();
            passwd = in.readString();
            isuse = in.readInt();
            token = in.readString();
            netmode = in.readInt();
            name = in.readString();
            port = in.readInt();
            ismain = in.readInt();
            issub = in.readInt();
            mainstreamname = in.readString();
            substreamname = in.readString();
            isaudio = in.readInt();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getIsauth() {
            return isauth;
        }

        public void setIsauth(int isauth) {
            this.isauth = isauth;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getPasswd() {
            return passwd;
        }

        public void setPasswd(String passwd) {
            this.passwd = passwd;
        }

        public int getIsuse() {
            return isuse;
        }

        public void setIsuse(int isuse) {
            this.isuse = isuse;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getNetmode() {
            return netmode;
        }

        public void setNetmode(int netmode) {
            this.netmode = netmode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPort() {
            return port;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getIsmain() {
            return ismain;
        }

        public void setIsmain(int ismain) {
            this.ismain = ismain;
        }

        public int getIssub() {
            return issub;
        }

        public void setIssub(int issub) {
            this.issub = issub;
        }

        public String getMainstreamname() {
            return mainstreamname;
        }

        public void setMainstreamname(String mainstreamname) {
            this.mainstreamname = mainstreamname;
        }

        public String getSubstreamname() {
            return substreamname;
        }

        public void setSubstreamname(String substreamname) {
            this.substreamname = substreamname;
        }

        public int getIsaudio() {
            return isaudio;
        }

        public void setIsaudio(int isaudio) {
            this.isaudio = isaudio;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same 17-value sequence as the constructor. A field added here must be added there at
            // the same index, or every later element in the list is misread.
            dest.writeInt(id);
            dest.writeInt(type);
            dest.writeString(url);
            dest.writeString(key);
            dest.writeInt(isauth);
            dest.writeString(user);
            dest.writeString(passwd);
            dest.writeInt(isuse);
            dest.writeString(token);
            dest.writeInt(netmode);
            dest.writeString(name);
            dest.writeInt(port);
            dest.writeInt(ismain);
            dest.writeInt(issub);
            dest.writeString(mainstreamname);
            dest.writeString(substreamname);
            dest.writeInt(isaudio);
        }

        /**
         * Passed straight to createTypedArrayList in the outer constructor, so it is called once
         * per list element.
         */
        public static final Creator<StreamserverBean> CREATOR = new Creator<StreamserverBean>() {
            @Override
            public StreamserverBean createFromParcel(Parcel in) {
                return new StreamserverBean(in);
            }

            @Override
            public StreamserverBean[] newArray(int size) {
                return new StreamserverBean[size];
            }
        };
    }

    /**
     * Element type of the sendfilecloud list. It holds nine values: id, isuse and type as ints,
     * five Strings, then netmode as an int.
     */
    public static class SendfilecloudBean implements Parcelable {

        private int id;
        @SerializedName("is-use")
        private int isuse;
        private int type;
        private String endpoint;
        @SerializedName("key-id")
        private String keyid;
        @SerializedName("key-secret")
        private String keysecret;
        @SerializedName("dir-name")
        private String dirname;
        private String token;
        @SerializedName("net-mode")
        private int netmode;

        /**
         * Reads the three ints, the five Strings, then netmode last, exactly as writeToParcel
         * writes them.
         */
        protected SendfilecloudBean(Parcel in) {
            id = in.readInt();
            isuse = in.readInt();
            type = in.readInt();
            endpoint = in.readString();
            keyid = in.readString();
            keysecret = in.readString();
            dirname = in.readString();
            token = in.readString();
            netmode = in.readInt();
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsuse() {
            return isuse;
        }

        public void setIsuse(int isuse) {
            this.isuse = isuse;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public String getKeyid() {
            return keyid;
        }

        public void setKeyid(String keyid) {
            this.keyid = keyid;
        }

        public String getKeysecret() {
            return keysecret;
        }

        public void setKeysecret(String keysecret) {
            this.keysecret = keysecret;
        }

        public String getDirname() {
            return dirname;
        }

        public void setDirname(String dirname) {
            this.dirname = dirname;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getNetmode() {
            return netmode;
        }

        public void setNetmode(int netmode) {
            this.netmode = netmode;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same nine-value order as the constructor, with netmode written after the five
            // Strings.
            dest.writeInt(id);
            dest.writeInt(isuse);
            dest.writeInt(type);
            dest.writeString(endpoint);
            dest.writeString(keyid);
            dest.writeString(keysecret);
            dest.writeString(dirname);
            dest.writeString(token);
            dest.writeInt(netmode);
        }

        /**
         * Passed to createTypedArrayList for the sendfilecloud list, so it builds one element per
         * stored entry.
         */
        public static final Creator<SendfilecloudBean> CREATOR = new Creator<SendfilecloudBean>() {
            @Override
            public SendfilecloudBean createFromParcel(Parcel in) {
                return new SendfilecloudBean(in);
            }

            @Override
            public SendfilecloudBean[] newArray(int size) {
                return new SendfilecloudBean[size];
            }
        };
    }

    /**
     * Required by Parcelable for the outer bean. It goes through the protected constructor, which
     * fills the int and String fields, the nested beans and the two lists.
     */
    public static final Creator<BoxSettingBean> CREATOR = new Creator<BoxSettingBean>() {
        @Override
        public BoxSettingBean createFromParcel(Parcel in) {
            return new BoxSettingBean(in);
        }

        // Returns an array of nulls of the given size. The caller fills the slots through
        // createFromParcel.
        @Override
        public BoxSettingBean[] newArray(int size) {
            return new BoxSettingBean[size];
        }
    };

    /**
     * Prints fields in declaration order, which differs from the parcel order for recstream,
     * livestream and mwsstream. The nested beans declare no toString, so each prints as its class
     * name and hash code, and the lists print those inside brackets. Null fields print as null.
     */
    @Override
    public String toString() {
        return "BoxSettingBean{" +
                "result=" + result +
                ", name='" + name + '\'' +
                ", passwd=" + passwd +
                ", issettings=" + issettings +
                ", isssdp=" + isssdp +
                ", issignallost=" + issignallost +
                ", ishdmirecctrl=" + ishdmirecctrl +
                ", isautosendfile=" + isautosendfile +
                ", sdianctriggerid=" + sdianctriggerid +
                ", isautorec=" + isautorec +
                ", islowlatency=" + islowlatency +
                ", isautolive=" + isautolive +
                ", ischeckupdate=" + ischeckupdate +
                ", softap=" + softap +
                ", datetime=" + datetime +
                ", reccontrol=" + reccontrol +
                ", videocolor=" + videocolor +
                ", volume=" + volume +
                ", mainstream=" + mainstream +
                ", substream=" + substream +
                ", audio=" + audio +
                ", recstream=" + recstream +
                ", livestream=" + livestream +
                ", mwsstream=" + mwsstream +
                ", eth=" + eth +
                ", videoinputformat=" + videoinputformat +
                ", videooutputformat=" + videooutputformat +
                ", streamserver=" + streamserver +
                ", sendfilecloud=" + sendfilecloud +
                '}';
    }
}
