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
public Bitmap montage(Bitmap src, Bitmap watermark,int wl,int wt) {
      int w = src.getWidth();
      int h = src.getHeight();
      Bitmap newb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      Canvas cv = new Canvas(newb);
      cv.drawBitmap(watermark, wl, wt, null);
      cv.drawBitmap(src, 0,0, null);
      return newb;
}
 
 
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
     
	 //覆盖上源图
	Bitmap a= BitmapFactory.decodeResource(getResources(), R.drawable.lvoe);
	Bitmap b= BitmapFactory.decodeResource(getResources(), R.drawable.test);
	Bitmap bs=montage(a, b, 100, 100);
	image=findViewById(R.id.image);
	image.setImageBitmap(bs);
 
}
}
