/*
 * Mutable event carrying one public order id string, initially null.
 */
package com.pelleza.huabanapp.app.event;

public class OrderIdEvent {
    public String orderId;
}
