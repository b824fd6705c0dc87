// Stand-in for PictureSelector v2.5.x (com.github.LuckSiege.PictureSelector:picture_library): picks
// through Android's own gallery (ACTION_PICK / ACTION_GET_CONTENT) and camera
// (MediaStore.ACTION_IMAGE_CAPTURE) instead of the library's screens, and reads their result
// Intent into LocalMedia: the data uri, the ClipData uris, the camera's thumbnail bitmap, or
// paths put under PictureConfig.EXTRA_RESULT_SELECTION. Files are copied into the app's own
// storage (getAndroidQToPath) and made smaller when compress(true) was asked (getCompressPath).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** Longest side, in pixels, of a compressed image. */
    private static final int COMPRESS_MAX_SIDE = 1920;
    private static final int COMPRESS_QUALITY = 80;

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    Activity getActivity() {
        Fragment fragment = mFragment.get();
        if (fragment != null && fragment.getActivity() != null) {
            return fragment.getActivity();
        }
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    /** The media in a result Intent of the request forResult started. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        Context context = config.appContext;

        List<String> sources = new ArrayList<>();
        ArrayList<String> paths = data.getStringArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (paths != null) {
            sources.addAll(paths);
        }
        String path = data.getStringExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (path != null) {
            sources.add(path);
        }
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null && !sources.contains(uri.toString())) {
                    sources.add(uri.toString());
                }
            }
        }
        Uri uri = data.getData();
        if (uri != null && !sources.contains(uri.toString())) {
            sources.add(uri.toString());
        }
        Bundle extras = data.getExtras();
        Object thumbnail = extras != null ? extras.get("data") : null;
        if (sources.isEmpty() && thumbnail instanceof Bitmap && context != null) {
            String saved = saveBitmap(context, (Bitmap) thumbnail, "IMG_");
            if (saved != null) {
                sources.add(saved);
            }
        }

        // Uris beyond maxSelectNum are dropped here, and at least one is kept even when
        // maxSelectNum is 0 (Math.max gives 1). The library's own obtainMultipleResult instead
        // returns the parcelled LocalMedia list from the result Intent as it is, because its
        // selection screens already enforce the limit.
        int max = Math.max(1, config.maxSelectNum);
        for (String source : sources) {
            if (result.size() >= max) {
                break;
            }
            result.add(toLocalMedia(context, config, source));
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Context context, PictureSelectionConfig config, String source) {
        LocalMedia media = new LocalMedia(source);
        if (context == null) {
            return media;
        }
        Uri uri = Uri.parse(source);
        String localPath;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            localPath = copyToAppStorage(context, uri);
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            localPath = uri.getPath();
        } else {
            localPath = source;
        }

        // compress(true): a smaller JPEG, or the file itself where the image cannot be decoded
        String compressPath = null;
        boolean compressed = false;
        if (config.isCompress && localPath != null) {
            String smaller = config.chooseMode == PictureConfig.TYPE_IMAGE ? compress(context, localPath) : null;
            compressed = smaller != null;
            compressPath = compressed ? smaller : localPath;
        }
        media.setCompressed(compressed);
        media.setCompressPath(compressPath);
        if (SdkVersionUtils.checkedAndroid_Q()) {
            media.setAndroidQToPath(compressed ? compressPath : localPath);
        }
        return media;
    }

    private static File storageDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getCacheDir(), "PictureSelector");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
        }
        return dir;
    }

    private static String newFileName(String prefix, String extension) {
        return prefix + System.currentTimeMillis() + "_" + (int) (Math.random() * 10000) + "." + extension;
    }

    private static String copyToAppStorage(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File out = new File(storageDir(context), newFileName("IMG_", extension != null ? extension : "jpg"));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot copy " + uri, e);
            out.delete();
            return null;
        }
    }

    /** Decodes the image at most COMPRESS_MAX_SIDE pixels long and writes it as a JPEG; null if it cannot. */
    private static String compress(Context context, String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        if (longSide <= 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longSide / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        String saved = saveBitmap(context, bitmap, "CMP_");
        bitmap.recycle();
        return saved;
    }

    private static String saveBitmap(Context context, Bitmap bitmap, String prefix) {
        File out = new File(storageDir(context), newFileName(prefix, "jpg"));
        try (OutputStream os = new FileOutputStream(out)) {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, os)) {
                return out.getAbsolutePath();
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + out, e);
        }
        out.delete();
        return null;
    }
}
