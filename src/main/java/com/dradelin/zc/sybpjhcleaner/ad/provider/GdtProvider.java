package com.dradelin.zc.sybpjhcleaner.ad.provider;

import android.support.v4.content.FileProvider;

/**
 * Empty subclass of the support library's FileProvider so it can be declared under its own
 * manifest entry.
 */
public class GdtProvider extends FileProvider {
}
