// Stand-in for the modified JiaoZiVideoPlayer 7.x fork (cn.jzvd) this app was built on:
// the fork-only listener told where the user dragged the seek bar to.
package cn.jzvd;

public interface JzSeekBarProListener {

    /** Called after the user let go of the seek bar; {@code time} is the target position in ms. */
    void seekTo(long time);
}
