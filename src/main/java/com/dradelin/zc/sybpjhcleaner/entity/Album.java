package com.dradelin.zc.sybpjhcleaner.entity;

/**
 * An image file found by the image cleaner.
 */
public class Album extends CleanFile {
}
