/*
 * Builds a shareable image and offers general helpers for merging bitmaps. getShareBitmap
 * downloads a background and stamps a QR code of the bottom title near its lower-left corner. It
 * then downloads an avatar, crops it to a circle with toRoundBitmap, places it top-left with a
 * white title beside it, and passes the result to imageCompress, which calls zoomImage to shrink
 * it when its JPEG form exceeds about 1 MB. The merge methods return null for null or recycled
 * inputs and otherwise draw into new bitmaps without altering their inputs.
 */
package com.pelleza.huabanapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.google.zxing.client.result.ParsedResultType;
import com.mylhyl.zxing.scanner.encode.QREncode;

import java.io.ByteArrayOutputStream;

public class BitmapMergeUtils {

    /**
     * 获取分享的bitmap
     *
     * @param context
     * @return
     */
    public static Bitmap getShareBitmap(Context context,
                                        String bottomBgUrl, String bottomTitle,
                                        String centerBgUrl, String centerTitle) {
        //获取底部背景图片
        Bitmap bottomBg = BitmapUtils.getInstance().url2Bitmap(bottomBgUrl);
        //获取底部课程标题图片
        Bitmap bottomBitmap = new QREncode.Builder(context).setParsedResultType(ParsedResultType.TEXT).setContents(bottomTitle).build().encodeAsBitmap();

        //合并获取的两张图
        Bitmap bottomMergeBitmap = BitmapMergeUtils.mergeBitmap(bottomBg, bottomBg.getWidth(), bottomBg.getHeight(),
                bottomBitmap, bottomBg.getWidth() / 40, bottomBg.getHeight() * 5 / 6, bottomBg.getWidth() / 4, bottomBg.getWidth() / 4);

        //获取中间老师头像图片并转换成圆形
        Bitmap centerBitmap = BitmapUtils.getInstance().url2Bitmap(centerBgUrl);
        // For an 800 by 1200 background, the QR code sits at (20, 1000) with side 200. The avatar
        // goes at (20, 20) with side 114, and the title baseline starts near x 146, y 100, with a
        // text size of about 44. Every position comes from the background width, except the QR
        // code's vertical offset, which is five sixths of the height.
        Bitmap roundBitmap = toRoundBitmap(centerBitmap);

        //合并获取的头像图和bottomBg
        Bitmap topMergeBitmap = BitmapMergeUtils.mergeBitmap(
                bottomMergeBitmap, bottomMergeBitmap.getWidth(), bottomMergeBitmap.getHeight(),
                roundBitmap, bottomMergeBitmap.getWidth() / 40, bottomMergeBitmap.getWidth() / 40,
        bottomMergeBitmap.getWidth() / 7, bottomMergeBitmap.getWidth() / 7, centerTitle,
                bottomMergeBitmap.getWidth() / 25F + bottomBg.getWidth() / 7F, bottomMergeBitmap.getWidth() / 8F, bottomBg.getWidth() / 18F);

        //图片大小压缩
        return imageCompress(topMergeBitmap);
    }

    /**
     * 判断当前图片是否大于1M, 是就进行缩放
     *
     * @param bitmap
     */
    public static Bitmap imageCompress(Bitmap bitmap) {
        //若JPEG大小超过1M，则按超出倍数的平方根缩小宽高
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Compressing at full quality only measures the size; the encoded bytes are thrown away
        // and never replace the bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        int bytes = bos.toByteArray().length / 1024;//字节换成KB

        // The size is in whole KB after integer division, so anything up to 1 MB plus 1023 bytes
        // returns the same bitmap object unchanged.
        if (bytes > 1024) {
            double times = bytes / 1024.0;//判断超过1M的程度
            // Dividing both sides by the square root of the excess divides the pixel count by the
            // excess itself. For example, 4096 KB gives times 4 and scale 2, so 1080 by 1920
            // becomes 540 by 960, a quarter of the pixels.
            double scale = Math.sqrt(times);

            double newWidth = bitmap.getWidth() / scale;
            double newHeight = bitmap.getHeight() / scale;

            bitmap = zoomImage(bitmap, newWidth, newHeight);
        }
        return bitmap;
    }

    /**
     * 合并两张图片，并在上面绘制文字
     *
     * @param background        背景底图
     * @param backgroundWidth   背景底图缩放后的宽度
     * @param backgroundHeight  背景底图缩放后的高度
     * @param foreground        需要覆盖上去的图
     * @param foreLontX         覆盖图的起始横坐标
     * @param foreLontY         覆盖图的起始纵坐标
     * @param foreOverlayWidth  覆盖图的宽度
     * @param foreOverlayHeight 覆盖图的高度
     * @param centerTitle       中间需要加上的的字体
     * @param fontLontX         字体横坐标开始点
     * @param fontLontY         字体纵坐标开始点
     * @param fontSize          字体大小
     */
    public static Bitmap mergeBitmap(Bitmap background, int backgroundWidth, int backgroundHeight,
                                     Bitmap foreground,
                                     int foreLontX, int foreLontY, int foreOverlayWidth, int foreOverlayHeight,
                                     String centerTitle, float fontLontX, float fontLontY, float fontSize) {
        // If either input is missing or recycled, the method returns null without drawing
        // anything.
        if (background == null || background.isRecycled() || foreground == null || foreground.isRecycled()) {
            return null;
        }
        Bitmap bgBitmap = background;
        //获取宽高
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        //将图片大小转换成我们传递进来的参数大小
        if (!(bgWidth == backgroundWidth && bgHeight == backgroundHeight)) {
            // The two scale factors are computed separately, so a target of a different shape
            // stretches the background; for example, 400 by 300 resized to 800 by 300 gives sx 2
            // and sy 1.
            float sx = (float) backgroundWidth / bgWidth;
            float sy = (float) backgroundHeight / bgHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bgBitmap = Bitmap.createBitmap(background, 0, 0, bgWidth, bgHeight, matrix, true);
        }

        //创建画布
        Bitmap resultBitmap = bgBitmap.copy(Bitmap.Config.RGB_565, true);
        // The RGB_565 copy is mutable so it can be drawn on, but it has no alpha channel, so the
        // result is fully opaque. The foreground is then stretched to fill its destination
        // rectangle whatever its own aspect ratio.
        Canvas canvas = new Canvas(resultBitmap);
        //绘制覆盖图
        canvas.drawBitmap(foreground, new Rect(0, 0, foreground.getWidth(), foreground.getHeight()),
                new Rect(foreLontX, foreLontY, foreLontX + foreOverlayWidth, foreLontY + foreOverlayHeight), null);

        //绘制中间老师名字标题
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);// 字体颜色
        paint.setStrokeWidth(0);// 描边宽度
        paint.setTextSize(fontSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The y coordinate is the text baseline, not its top, so the glyphs rise above fontLontY;
        // the text is neither measured nor wrapped.
        canvas.drawText(centerTitle, fontLontX, fontLontY, paint);// 设置字体以及坐标

        return resultBitmap;
    }

    /**
     * 合并两张图片<br>
     * 左右<br>
     *
     * @param bmp1    left
     * @param bmp2    right
     * @param fromTop true:按较高的图统一高度 false:按较矮的图统一高度
     */
    public static Bitmap mergeBitmap_LR(Bitmap bmp1, Bitmap bmp2, boolean fromTop) {
        if (bmp1 == null || bmp1.isRecycled() || bmp2 == null
                || bmp2.isRecycled()) {
            return null;
        }
        int width = 0, height = 0;
        // fromTop true picks the taller of the two heights and false the shorter; heights 200 and
        // 100 give 200 or 100.
        if (fromTop) {
            height = bmp1.getHeight() > bmp2.getHeight() ? bmp1.getHeight()
                    : bmp2.getHeight();
        } else {
            height = bmp1.getHeight() < bmp2.getHeight() ? bmp1.getHeight()
                    : bmp2.getHeight();
        }

        // The chosen height equals one of the two heights, so at most one image is rescaled,
        // keeping its aspect ratio. A 300 by 100 right image with height 200 becomes 600 by 200;
        // next to a 100 by 200 left image, the result is 700 by 200.
        if (bmp1.getHeight() != height) {

            bmp1 = Bitmap.createScaledBitmap(
                    bmp1,
                    (int) ((1.0f * bmp1.getWidth() / bmp1.getHeight()) * height),
                    height, false);
        } else if (bmp2.getHeight() != height) {
            bmp2 = Bitmap
                    .createScaledBitmap(
                            bmp2,
                            (int) ((1.0f * bmp2.getWidth() / bmp2.getHeight()) * height),
                            height, false);

        }

        width = bmp1.getWidth() + bmp2.getWidth();

        // RGB_565 has no alpha, so transparent pixels in either source do not stay transparent.
        Bitmap resultBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(resultBitmap);

        Rect src1 = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect src2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dst2 = new Rect(bmp1.getWidth(), 0, width, height);

        // The left image is drawn unscaled at the origin; the right image fills the remaining
        // span, starting at the left image's width.
        cv.drawBitmap(bmp1, src1, src1, null);
        cv.drawBitmap(bmp2, src2, dst2, null);

        return resultBitmap;
    }

    /**
     * 合并两张图片<br>
     * 上下<br>
     *
     * @param bmp1     top
     * @param bmp2     bottom
     * @param fromLeft true:按较宽的图统一宽度 false:按较窄的图统一宽度
     */

    public static Bitmap mergeBitmap_TB(Bitmap bmp1, Bitmap bmp2, boolean fromLeft) {
        if (bmp1 == null || bmp1.isRecycled() || bmp2 == null || bmp2.isRecycled()) {
            return null;
        }
        int width = 0, height = 0;

        if (fromLeft) {
            width = bmp1.getWidth() > bmp2.getWidth() ? bmp1.getWidth() : bmp2.getWidth();
        } else {
            width = bmp1.getWidth() < bmp2.getWidth() ? bmp1.getWidth() : bmp2.getWidth();
        }
        // This is the same single rescale as in the side-by-side merge, applied to width. A 100 by
        // 50 top and a 200 by 300 bottom with fromLeft true give width 200, so the top becomes 200
        // by 100 and the result is 200 by 400.
        if (bmp1.getWidth() != width) {
            bmp1 = Bitmap.createScaledBitmap(bmp1, width, (int) ((1.0f * bmp1.getHeight() / bmp1.getWidth()) * width), false);
        } else if (bmp2.getWidth() != width) {
            bmp2 = Bitmap.createScaledBitmap(bmp2, width, (int) ((1.0f * bmp2.getHeight() / bmp2.getWidth()) * width), false);
        }

        height = bmp1.getHeight() + bmp2.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas cv = new Canvas(resultBitmap);

        Rect src1 = new Rect(0, 0, bmp1.getWidth(), bmp1.getHeight());
        Rect src2 = new Rect(0, 0, bmp2.getWidth(), bmp2.getHeight());
        Rect dst2 = new Rect(0, bmp1.getHeight(), width, height);

        // The top image starts at the origin and the bottom image starts at the top image's
        // height.
        cv.drawBitmap(bmp1, src1, src1, null);
        cv.drawBitmap(bmp2, src2, dst2, null);

        return resultBitmap;
    }

    /**
     * 将位图转换成圆位图
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        // Any input is resized to 400 by 400 without keeping its aspect ratio, so a non-square
        // image is stretched before cropping. The circle of radius 200 centred at (200, 200)
        // touches all four edges.
        bitmap = Bitmap.createScaledBitmap(bitmap, 400, 400, true);
        // ARGB_8888 keeps the alpha channel, which leaves the corners outside the circle
        // transparent.
        Bitmap output = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas.drawCircle(200.0f, 200.0f, 200.0f, paint);

        // The reset clears the anti-alias flag used for the circle's edge before the transfer mode
        // is set for drawing the bitmap.
        paint.reset();
        // SRC_IN keeps source pixels only where the destination already has coverage, that is
        // inside the circle, and drops the rest.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    /**
     * 图片缩放比例
     */
    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        //获取这个图片的宽高
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();

        //创建操作图片用的matrix对象
        Matrix matrix = new Matrix();

        //计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        // Each factor is the requested size over the current size; for example, 540 over 1080
        // gives 0.5. The double targets are narrowed to float here.
        float scaleHeight = ((float) newHeight) / height;

        //缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        // Builds a new bitmap from the whole source through the matrix, with filtering on, so 1080
        // by 1920 at 0.5 yields about 540 by 960.
        return Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * 合并两张图片
     *
     * @param background        背景底图
     * @param backgroundWidth   背景底图缩放后的宽度
     * @param backgroundHeight  背景底图缩放后的高度
     * @param foreground        需要覆盖上去的图
     * @param foreLontX         覆盖图的起始横坐标
     * @param foreLontY         覆盖图的起始纵坐标
     * @param foreOverlayWidth  覆盖图的宽度
     * @param foreOverlayHeight 覆盖图的高度
     */
    public static Bitmap mergeBitmap(Bitmap background, int backgroundWidth, int backgroundHeight,
                                     Bitmap foreground,
                                     int foreLontX, int foreLontY, int foreOverlayWidth, int foreOverlayHeight) {
        // This overload runs the same checks, background rescale and RGB_565 copy as the titled
        // one but draws no text; getShareBitmap uses it for the QR code step.
        if (background == null || background.isRecycled() || foreground == null || foreground.isRecycled()) {
            return null;
        }
        Bitmap bgBitmap = background;
        //获取宽高
        int bgWidth = bgBitmap.getWidth();
        int bgHeight = bgBitmap.getHeight();
        //将图片大小转换成我们传递进来的参数大小
        if (!(bgWidth == backgroundWidth && bgHeight == backgroundHeight)) {
            float sx = (float) backgroundWidth / bgWidth;
            float sy = (float) backgroundHeight / bgHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            bgBitmap = Bitmap.createBitmap(background, 0, 0, bgWidth, bgHeight, matrix, true);
        }

        //创建画布
        Bitmap resultBitmap = bgBitmap.copy(Bitmap.Config.RGB_565, true);
        Canvas canvas = new Canvas(resultBitmap);
        //绘制覆盖图
        canvas.drawBitmap(foreground, new Rect(0, 0, foreground.getWidth(), foreground.getHeight()),
                new Rect(foreLontX, foreLontY, foreLontX + foreOverlayWidth, foreLontY + foreOverlayHeight), null);

        return resultBitmap;
    }
}
