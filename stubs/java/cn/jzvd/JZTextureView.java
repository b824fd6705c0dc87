// Stand-in for JiaoZiVideoPlayer 7.x (cn.jzvd) as this app's modified fork had it: JZTextureView,
// the TextureView a Jzvd renders into, measured to the video's aspect ratio.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class JZTextureView extends TextureView {

    public int currentVideoWidth;
    public int currentVideoHeight;

    public JZTextureView(Context context) {
        super(context);
    }

    public JZTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoSize(int width, int height) {
        if (width != currentVideoWidth || height != currentVideoHeight) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (currentVideoWidth <= 0 || currentVideoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = getDefaultSize(currentVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(currentVideoHeight, heightMeasureSpec);
        // fit inside the given box, keeping the video's proportions
        if ((long) width * currentVideoHeight > (long) height * currentVideoWidth) {
            width = (int) ((long) height * currentVideoWidth / currentVideoHeight);
        } else {
            height = (int) ((long) width * currentVideoHeight / currentVideoWidth);
        }
        setMeasuredDimension(width, height);
    }
}
