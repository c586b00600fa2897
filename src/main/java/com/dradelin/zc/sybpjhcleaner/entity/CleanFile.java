package com.dradelin.zc.sybpjhcleaner.entity;

import java.io.File;

/**
 * One row of a cleaning list: a file and whether it is checked, or an ad row when type is 1 or 2
 * (an ad row has no file).
 */
public class CleanFile {
    private boolean check;
    private File file;
    /**
     * 0 is a file row; 1 or 2 marks an ad row, whose file stays null.
     */
    private int type;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
