// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: only the members this app calls, written from its callers.
package com.tencent.tauth;

/** Result of a QQ call. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
