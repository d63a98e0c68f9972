/*
 * Holds what is known about one discovered box: the network fields carried in a multicast
 * announcement, plus fields used only for boxes seen over BLE. WifiMulticastManager.handlePacket
 * builds one bean from each non-empty packet body, stamps it with the sender address and keys it
 * by serial number. It then compares the new bean's boxname, wifiip and ethip against the stored
 * bean to decide whether the listener is told about a change. The class is a plain mutable holder
 * with no locking, so threads that share an instance must coordinate among themselves.
 */
package com.zenlavo.nbox.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Serializable lets a bean be written with standard Java serialization, and MultiItemEntity lets
 * it sit in a multi-type adapter list.
 */
public class FoundBoxBean implements MultiItemEntity, Serializable {

    /**
     * handlePacket overwrites this with the datagram's source host address, so any value parsed
     * from the packet body is replaced.
     */
    private String packetAddress;
    private String version;
    private String flag;
    private String product;
    /**
     * Starts empty rather than null, so a bean from the no-arg or foundType constructor still
     * returns a non-null name.
     */
    private String boxname = "";
    /**
     * Key of WifiMulticastManager.foundBoxes; handlePacket ignores any packet whose serial number
     * is empty.
     */
    private String serialnumber = "";
    private String wifiip;
    private String ethip;
    /**
     * Stays -1 until setStatus or parsing supplies a value.
     */
    private int status = -1;
    private int cap;
    private int currenttime;
    private int Activation;

    private String cookie = "";

    /**
     * Discovery channel, either FOUND_TYPE_WIFI or FOUND_TYPE_BLE; it defaults to WLAN so beans
     * parsed from multicast packets need no explicit type.
     */
    private int foundType = FOUND_TYPE_WIFI; // WLAN:1,BLE:2
    public static final int FOUND_TYPE_WIFI = 0x01;
    public static final int FOUND_TYPE_BLE = 0x02;

    // just for BLE
    private String bleAddress = "";
    private int bleRssi;
    private boolean canBleRead = false;
    private boolean isBleReadingSN = false;
    /**
     * Stays -1 until setBleFoundTime is called.
     */
    private long bleFoundTime = -1;

    public FoundBoxBean() {
    }

    /**
     * Sets only the channel; every other field keeps its default.
     */
    public FoundBoxBean(int foundType) {
        this.foundType = foundType;
    }

    /**
     * Fills only flag and serialnumber; boxname stays empty and status stays -1.
     */
    public FoundBoxBean(String flag, String serialnumber) {
        this.flag = flag;
        this.serialnumber = serialnumber;
    }

    public String getPacketAddress() {
        return packetAddress;
    }

    public void setPacketAddress(String packetAddress) {
        this.packetAddress = packetAddress;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getBoxname() {
        return boxname;
    }

    public void setBoxname(String boxname) {
        this.boxname = boxname;
    }

    public String getSerialnumber() {
        return serialnumber;
    }

    public void setSerialnumber(String serialnumber) {
        this.serialnumber = serialnumber;
    }

    public String getWifiip() {
        return wifiip;
    }

    public void setWifiip(String wifiip) {
        this.wifiip = wifiip;
    }

    public String getEthip() {
        return ethip;
    }

    public void setEthip(String ethip) {
        this.ethip = ethip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCap() {
        return cap;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public int getCurrenttime() {
        return currenttime;
    }

    public void setCurrenttime(int currenttime) {
        this.currenttime = currenttime;
    }

    public int getActivation() {
        return Activation;
    }

    public void setActivation(int activation) {
        Activation = activation;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getFoundType() {
        return foundType;
    }

    public void setFoundType(int foundType) {
        this.foundType = foundType;
    }

    public String getBleAddress() {
        return bleAddress;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public int getBleRssi() {
        return bleRssi;
    }

    public void setBleRssi(int bleRssi) {
        this.bleRssi = bleRssi;
    }

    public boolean isCanBleRead() {
        return canBleRead;
    }

    public void setCanBleRead(boolean canBleRead) {
        this.canBleRead = canBleRead;
    }

    public boolean isBleReadingSN() {
        return isBleReadingSN;
    }

    public void setBleReadingSN(boolean bleReadingSN) {
        isBleReadingSN = bleReadingSN;
    }

    public long getBleFoundTime() {
        return bleFoundTime;
    }

    public void setBleFoundTime(long bleFoundTime) {
        this.bleFoundTime = bleFoundTime;
    }

    /**
     * Every bean reports item type 0, so an adapter that switches on type renders all of them with
     * one layout.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Covers only the network fields; cookie, foundType and the BLE fields are left out of the
     * text that handlePacket logs.
     */
    @Override
    public String toString() {
        return "FoundBoxBean{" +
                "packetAddress='" + packetAddress + '\'' +
                ", version='" + version + '\'' +
                ", flag='" + flag + '\'' +
                ", product='" + product + '\'' +
                ", boxname='" + boxname + '\'' +
                ", serialnumber='" + serialnumber + '\'' +
                ", wifiip='" + wifiip + '\'' +
                ", ethip='" + ethip + '\'' +
                ", status=" + status +
                ", cap=" + cap +
                ", currenttime=" + currenttime +
                ", Activation=" + Activation +
                '}';
    }
}
