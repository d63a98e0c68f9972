/*
 * Callback for an edited setting, reporting its type, position, a key where one applies, and the
 * new int, float or boolean value.
 */
package com.zenlavo.nbox.listener;

public interface SettingChangeListener {

    void onIntChanged(String type, int position, String key, int value);
    void onFloatChanged(String type, int position, String key, float value);
    void onBoolChanged(String type, int position, boolean value);
    void onStringBoolChanged(String type, int position, String key, boolean value);
}
