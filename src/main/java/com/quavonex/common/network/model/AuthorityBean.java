/*
 * Holds two integer fields that have no setters and exposes boolean views of them. hasAuthority is
 * true only when its value is 1, and canPurchaseSeparately is true for every unlockType except 3.
 */
package com.quavonex.common.network.model;

public class AuthorityBean {

    private int hasAuthority;
    private int unlockType;

    public int getHasAuthority() {
        return hasAuthority;
    }

    public boolean hasAuthority() {
        return hasAuthority == 1;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public boolean canPurchaseSeparately() {
        return unlockType != 3;
    }
}
