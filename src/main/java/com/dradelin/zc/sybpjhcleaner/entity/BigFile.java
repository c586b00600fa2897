package com.dradelin.zc.sybpjhcleaner.entity;

/**
 * A file over 100 MiB found by the big-file cleaner.
 */
public class BigFile extends CleanFile {
}
