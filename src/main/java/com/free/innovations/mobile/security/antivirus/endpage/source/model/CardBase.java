/*
 * Base for cards whose integer type each subclass fixes in its constructor through the protected
 * setType.
 */
package com.free.innovations.mobile.security.antivirus.endpage.source.model;

public  class CardBase {

    protected int type;

    protected  void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
