/*
 * Plain stand-in for the iFlytek speech SDK (MSC), which can't be had: lets the app's code run;
 * only the members this app calls.
 */
package com.iflytek.cloud;

/** Told once an engine is ready; the stand-in always reports code 0 (success). */
public interface InitListener {
    void onInit(int code);
}
