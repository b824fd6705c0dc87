// Stand-in for ijkplayer 0.8.x (tv.danmaku.ijk.media:ijkplayer-java): IjkTimedText, a subtitle
// line handed to IMediaPlayer.OnTimedTextListener.
package tv.danmaku.ijk.media.player;

import android.graphics.Rect;

public final class IjkTimedText {

    private final Rect textBounds;
    private final String textChars;

    public IjkTimedText(Rect bounds, String text) {
        textBounds = bounds;
        textChars = text;
    }

    public Rect getBounds() {
        return textBounds;
    }

    public String getText() {
        return textChars;
    }
}
