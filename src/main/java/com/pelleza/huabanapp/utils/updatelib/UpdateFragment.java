/*
 * The dialog is built from arguments packed by showFragment. The OK button downloads the package
 * with FileDownloader into the app's external files folder, then opens the system installer once
 * the file is complete. The button moves through three states in order: start or restart a
 * download, ignore taps while it runs, then install once apkFile is set. In forced mode the dialog
 * cannot be dismissed and the cancel button is hidden, so the user can only update.
 */
package com.pelleza.huabanapp.utils.updatelib;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.pelleza.huabanapp.R;

import java.io.File;

/**
 * 版本更新弹框：下载新版本 apk 后安装，强制更新时不能取消
 */
public class UpdateFragment extends DialogFragment implements View.OnClickListener {

    private ProgressBar pbUpdate;
    private TextView tvOk;
    /**
     * Current download, kept so cancel can pause it and so taps during a download are ignored.
     */
    private BaseDownloadTask task;
    private File apkFile;//下载完成的安装包

    public static void showFragment(FragmentActivity activity, boolean isForce, String downloadUrl, String versionName,
                                    String modifyContent, String packageName) {
        Bundle args = new Bundle();
        args.putBoolean("isForce", isForce);
        args.putString("downloadUrl", downloadUrl);
        args.putString("versionName", versionName);
        args.putString("modifyContent", modifyContent);
        args.putString("packageName", packageName);
        UpdateFragment fragment = new UpdateFragment();
        fragment.setArguments(args);
        // Forced updates disable back-press and outside-tap dismissal.
        fragment.setCancelable(!isForce);
        fragment.show(activity.getSupportFragmentManager(), "UpdateFragment");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_update_title)).setText("发现新版本 " + args.getString("versionName"));
        ((TextView) view.findViewById(R.id.tv_update_content)).setText(args.getString("modifyContent"));
        pbUpdate = view.findViewById(R.id.pb_update);
        tvOk = view.findViewById(R.id.tv_update_ok);
        tvOk.setOnClickListener(this);
        View tvCancel = view.findViewById(R.id.tv_update_cancel);
        // Cancel is hidden in forced mode, matching the non-cancelable dialog.
        tvCancel.setVisibility(args.getBoolean("isForce") ? View.GONE : View.VISIBLE);
        tvCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_update_cancel) {
            if (task != null) {
                // Pausing before dismissing stops the transfer from continuing after the dialog is
                // gone.
                FileDownloader.getImpl().pause(task.getId());
            }
            dismiss();
        } else if (apkFile != null) {
            install();
        } else if (task == null || !task.isRunning()) {
            download();
        }
    }

    //下载到应用的外部文件目录
    private void download() {
        // The name embeds versionName, so each version downloads to its own file.
        File file = new File(requireContext().getExternalFilesDir(null), "huaban_" + requireArguments().getString("versionName") + ".apk");
        pbUpdate.setVisibility(View.VISIBLE);
        tvOk.setText("下载中...");
        task = FileDownloader.getImpl().create(requireArguments().getString("downloadUrl"))
                .setPath(file.getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // The bar's max follows the reported total, so progress is a raw byte
                        // count rather than a percentage.
                        pbUpdate.setMax(totalBytes);
                        pbUpdate.setProgress(soFarBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        apkFile = file;
                        pbUpdate.setProgress(pbUpdate.getMax());
                        tvOk.setText("立即安装");
                        // install calls requireContext and requireArguments, which throw once the
                        // fragment is detached.
                        if (isAdded()) {
                            install();
                        }
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        tvOk.setText("重新下载");
                        if (isAdded()) {
                            Toast.makeText(getContext(), "下载失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        task.start();
    }

    private void install() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android N a file URI handed to another app fails, so a FileProvider content URI
        // with read permission is used; its authority must match the provider declared as
        // packageName plus ".fileprovider".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(requireContext(), requireArguments().getString("packageName") + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
