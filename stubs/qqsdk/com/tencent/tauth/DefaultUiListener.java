// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only the members this app calls, written from its callers.
package com.tencent.tauth;

/** IUiListener with empty methods, to override as needed. */
public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
