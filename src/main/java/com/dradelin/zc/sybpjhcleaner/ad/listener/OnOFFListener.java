/*
 * Callback with one success method taking an int and one failure method taking a code and a
 * message.
 */
package com.dradelin.zc.sybpjhcleaner.ad.listener;

public interface OnOFFListener {
    public void onOffSuccess(int JRTT_OFF);

    public void onOffFail(int code, String msg);
}
