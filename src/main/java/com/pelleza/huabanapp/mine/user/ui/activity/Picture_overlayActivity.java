/*
 * Overlays one drawable bitmap onto another and displays the result: onCreate decodes both
 * resources, hands them to montage with a fixed offset, and sets the composite on the layout's
 * image view.
 */
package com.pelleza.huabanapp.mine.user.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelleza.huabanapp.R;

public class Picture_overlayActivity extends Activity {
ImageView image;
/**
 * The output takes src's size, so watermark pixels past src's edges are clipped; e.g. a 300x300
 * watermark at (100,100) over a 200x200 src keeps only its 100x100 top-left part. Drawing
 * watermark first and src second at (0,0) leaves src on top.
 */
public Bitmap montage(Bitmap src, Bitmap watermark,int left,int top) {
      int width = src.getWidth();
      int height = src.getHeight();
      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(watermark, left, top, null);
      canvas.drawBitmap(src, 0,0, null);
      return result;
}
 
 
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
     
	 //覆盖上源图
	Bitmap source= BitmapFactory.decodeResource(getResources(), R.drawable.lvoe);
	Bitmap watermark= BitmapFactory.decodeResource(getResources(), R.drawable.test);
	Bitmap overlay=montage(source, watermark, 100, 100);
	image=findViewById(R.id.image);
	image.setImageBitmap(overlay);
 
}
}
