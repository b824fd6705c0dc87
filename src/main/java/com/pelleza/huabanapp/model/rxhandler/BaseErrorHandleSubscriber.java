/*
 * A base Rx subscriber that sends stream errors, and non-zero codes reported by the server, to the
 * error handler factory taken from the RxErrorHandler.
 */
package com.pelleza.huabanapp.model.rxhandler;

import io.reactivex.annotations.NonNull;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.ErrorHandlerFactory;

public abstract class BaseErrorHandleSubscriber<T> extends ErrorHandleSubscriber<T> {
    private ErrorHandlerFactory mHandlerFactory;

    public BaseErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
        // The factory is cached once at construction, so both onError and serviceException report
        // to the same handler.
        mHandlerFactory = rxErrorHandler.getHandlerFactory();
    }

    /**
     * Prints the stack trace first, then passes the Throwable to the factory, and does not call
     * super.onError.
     */
    @Override
    public void onError(@NonNull Throwable t) {
        t.printStackTrace();
        mHandlerFactory.handleError(t);
    }

    /**
     * A code of 0 reports nothing, and any other code, negative ones included, is wrapped as a
     * ServerException. For example, code 401 with message "x" reaches the factory as a
     * ServerException carrying 401 and "x".
     */
    public void serviceException(int code,String msg){
        if (code!=0){
            ServerException serverException=new ServerException();
            serverException.setCode(code);
            serverException.setMessage(msg);
            mHandlerFactory.handleError(serverException);
        }
    }
}
