// Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), a vendor sign-in service no registry serves: only the members this app calls, written from its callers.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/** A custom view for the login page; only held. */
public class CLCustomViewSetting {
    private View view;
    private boolean finish;
    private int[] margins = new int[4];
    private ShanYanCustomInterface customInterface;

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setMargins(int left, int top, int right, int bottom) {
        this.margins = new int[]{left, top, right, bottom};
    }

    public int[] getMargins() {
        return margins.clone();
    }

    public void setShanYanCustomInterface(ShanYanCustomInterface customInterface) {
        this.customInterface = customInterface;
    }

    public ShanYanCustomInterface getShanYanCustomInterface() {
        return customInterface;
    }
}
