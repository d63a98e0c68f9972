/*
 * Holds a firmware version and its change log, and turns a change log whose entries are joined by
 * ## into a numbered list with one entry per line.
 */
package com.zenlavo.nbox.entity;

import android.text.TextUtils;

public class ResBean {
    private String FirmwareVersion;
    private String ChangeLog;

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getChangeLog() {
        return ChangeLog;
    }

    public void setChangeLog(String changeLog) {
        ChangeLog = changeLog;
    }

    // 以##分隔的每一段变成带序号的一行
    public String parseChangeLog(String changeLog){
        // Null or empty input yields an empty string, never null.
        if (TextUtils.isEmpty(changeLog)) return "";
        StringBuilder sb = new StringBuilder();
        // For example, "a##b####c" splits into a, b, an empty piece and c; the empty piece is
        // skipped without using up a number, giving 1.a, 2.b and 3.c on three lines.
        String[] debris = changeLog.split("\\#\\#");
        int index = 1;
        for (int i = 0;i<debris.length;i++){
            String str = debris[i];
            if (!TextUtils.isEmpty(str)) {
                // A newline goes before every entry but the first, so the result has no leading or
                // trailing blank line.
                sb.append(index==1?"":"\n");
                sb.append(index==1 ? "" : "").append(index);
                sb.append(".");
                sb.append(str);
                index++;
            }
        }
        return sb.toString();
    }
}
