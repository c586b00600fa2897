package com.dradelin.zc.sybpjhcleaner.entity;

/**
 * An audio or video file found by the audio and video cleaners.
 */
public class Music extends CleanFile {
}
