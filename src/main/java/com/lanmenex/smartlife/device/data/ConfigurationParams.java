/*
 * Holds the add-device flow's product key and name, the Wi-Fi name and password, and the pairing
 * prototype. It crosses Android component boundaries as a Parcelable. The Parcel constructor reads
 * the fields in the order writeToParcel writes them, so the two must change together. CREATOR is
 * what Android uses to rebuild instances.
 */
package com.lanmenex.smartlife.device.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the add-device flow carries from screen to screen: the product being added, the Wi-Fi the
 * device is to join and the way it is paired (prototype).
 */
public class ConfigurationParams implements Parcelable {

    private String productKey;
    private String productName;
    private String wifiName;
    private String wifiPassword;
    private int prototype;

    public ConfigurationParams() {
    }

    /**
     * The read order must match writeToParcel: key, name, Wi-Fi name, password, then prototype.
     * Reordering either side shifts every value after the change.
     */
    protected ConfigurationParams(Parcel in) {
        productKey = in.readString();
        productName = in.readString();
        wifiName = in.readString();
        wifiPassword = in.readString();
        prototype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productKey);
        dest.writeString(productName);
        dest.writeString(wifiName);
        dest.writeString(wifiPassword);
        dest.writeInt(prototype);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<ConfigurationParams> CREATOR = new Creator<ConfigurationParams>() {
        @Override
        public ConfigurationParams createFromParcel(Parcel in) {
            return new ConfigurationParams(in);
        }

        @Override
        public ConfigurationParams[] newArray(int size) {
            return new ConfigurationParams[size];
        }
    };

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    /**
     * prototype has a setter but no getter; it still travels through the parcel with the other
     * fields.
     */
    public void setPrototype(int prototype) {
        this.prototype = prototype;
    }
}
