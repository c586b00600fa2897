package com.dradelin.zc.sybpjhcleaner.ad.entity;

/**
 * An ad row in the image list; type picks the ad kind.
 */
public class AdType {
    /**
     * Only written here; the adapter treats any AdType as an ad row.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
