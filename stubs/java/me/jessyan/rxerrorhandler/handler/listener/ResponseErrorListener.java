// Stand-in for RxErrorHandler 2.1.1 (me.jessyan:rxerrorhandler): the callback that receives every error
// an ErrorHandleSubscriber or ErrorHandlerFactory is handed.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);
}
