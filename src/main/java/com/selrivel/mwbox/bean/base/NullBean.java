/*
 * Empty type with no fields, for a payload type that carries nothing.
 */
package com.selrivel.mwbox.bean.base;

public class NullBean {

    public NullBean() {
    }

}
