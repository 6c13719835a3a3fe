/*
 * Plain stand-in for the Polyv video SDK, which can't be had: lets the app's code run; only the
 * members this app calls.
 */
package com.easefun.polyvsdk;

/** Video quality levels. */
public enum PolyvBitRate {
    /** automatic */
    ziDong(0),
    /** smooth (lowest definition) */
    liuChang(1);

    private final int num;

    PolyvBitRate(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
