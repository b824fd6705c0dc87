/*
 * Subclass of the framework's BaseService whose init hook does nothing.
 */
package com.pelleza.huabanapp.app.service;

import me.jessyan.art.base.BaseService;

public class DemoService extends BaseService {

    @Override
    public void init() {

    }
}
