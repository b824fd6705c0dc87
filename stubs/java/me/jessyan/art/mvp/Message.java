// Stand-in for MVPArt 2.5.0 (me.jessyan:art), as this app's fork had it: the hand-off from presenter back to
// its view, pooled like android.os.Message; the fork's obtain takes the extra objects as varargs.
package me.jessyan.art.mvp;

public final class Message {
    private static final Object POOL_LOCK = new Object();
    private static final int MAX_POOL_SIZE = 50;
    private static Message sPool;
    private static int sPoolSize;

    public int what;
    public int arg1;
    public int arg2;
    public String str;
    public IPresenter presenter;
    public Object obj;
    public Object[] objs;

    private IView target;
    private Message next;
    private boolean inPool;

    private Message() {
    }

    private static Message obtain() {
        synchronized (POOL_LOCK) {
            if (sPool != null) {
                Message m = sPool;
                sPool = m.next;
                m.next = null;
                m.inPool = false;
                sPoolSize--;
                return m;
            }
        }
        return new Message();
    }

    public static Message obtain(IView target) {
        Message m = obtain();
        m.target = target;
        return m;
    }

    public static Message obtain(IView target, Object... objs) {
        Message m = obtain(target);
        m.objs = objs;
        return m;
    }

    public IView getTarget() {
        return target;
    }

    /** Hands this message to its view, then recycles it. */
    public void handleMessageToTarget() {
        handleMessageToTargetUnrecycle();
        recycle();
    }

    /** Hands this message to its view and keeps it. */
    public void handleMessageToTargetUnrecycle() {
        if (target == null) {
            throw new IllegalArgumentException("This message has no target IView");
        }
        target.handleMessage(this);
    }

    public void recycle() {
        if (inPool) {
            return;
        }
        what = 0;
        arg1 = 0;
        arg2 = 0;
        str = null;
        presenter = null;
        obj = null;
        objs = null;
        target = null;
        synchronized (POOL_LOCK) {
            if (sPoolSize < MAX_POOL_SIZE) {
                inPool = true;
                next = sPool;
                sPool = this;
                sPoolSize++;
            }
        }
    }

    @Override
    public String toString() {
        return "Message{what=" + what + ", arg1=" + arg1 + ", arg2=" + arg2 + ", str=" + str + ", obj=" + obj + "}";
    }
}
