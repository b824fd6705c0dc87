/*
 * Mutable event holding a public int code and untyped payload fields.
 */
package com.pelleza.huabanapp.app.event;

public class MessageEvent {
    public int what;
    public Object obj;
    public Object[] objs;
}
