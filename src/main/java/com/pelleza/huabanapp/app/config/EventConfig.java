/*
 * Consecutive int codes from 16 to 21 name save actions, and each value is distinct.
 */
package com.pelleza.huabanapp.app.config;

public class EventConfig {

    public static final int saveNickHeader = 16;
    public static final int saveNickName = 17;
    public static final int saveBasics = 18;
    public static final int saveSex = 19;
    public static final int saveLikes0 = 20;
    public static final int saveLikes1 = 21;
}
