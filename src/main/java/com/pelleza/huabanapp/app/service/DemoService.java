package com.pelleza.huabanapp.app.service;

import h.a.a.c.g_2;

public class DemoService extends g_2 {

    @Override
    public void init() {

    }
}
