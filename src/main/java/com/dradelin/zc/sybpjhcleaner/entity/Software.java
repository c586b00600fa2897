/*
 * An installed app's row: it adds the label, version name, package name and icon to CleanFile. The
 * inherited file is the app's APK, and the check flag marks the app for uninstalling.
 */
package com.dradelin.zc.sybpjhcleaner.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed app in the app manager; its file is the app's APK.
 */
public class Software extends CleanFile {
    private String name;
    private String version;
    /**
     * Builds the "package:" URI that SoftwareActivity hands to the system uninstaller.
     */
    private String packageName;
    private Drawable icon;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
