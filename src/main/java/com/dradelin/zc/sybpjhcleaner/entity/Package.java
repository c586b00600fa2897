package com.dradelin.zc.sybpjhcleaner.entity;

/**
 * An APK file found by the APK cleaner.
 */
public class Package extends CleanFile {
}
