/*
 * Empty class with no fields; only its type distinguishes it.
 */
package com.pelleza.huabanapp.app.event;

public class ReRreshEvent {
}
