/*
 * Holds two integer codes and reads them as booleans: access holds only when hasAuthority is 1,
 * and separate purchase is allowed for any unlockType except 3.
 */
package com.quavonex.course.network.model;

public class AuthorityBean {

    private int hasAuthority;

    private int unlockType;

    public int getHasAuthority() {
        return hasAuthority;
    }

    public boolean hasAuthority(){
        return hasAuthority == 1;
    }

    public int getUnlockType(){
        return unlockType;
    }

    public boolean canPurchaseSeparately(){
        return unlockType != 3;
    }


}
