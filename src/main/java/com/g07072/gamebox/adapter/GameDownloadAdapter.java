/*
 * Shows download tasks as list rows and keeps each row in step with its download. convert draws
 * the icon and name, renders the current progress, and registers a listener under a freshly
 * generated tag. It stores the same tag on the holder, so callbacks update a row only while that
 * row is still bound to the listener's binding. updateUI turns a progress snapshot into size,
 * status and button text and a 0–10000 progress bar. A finished download in a matching row starts
 * the APK install.
 */
package com.g07072.gamebox.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.g07072.gamebox.R;
import com.g07072.gamebox.domain.ApkModel;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.GlideUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.List;
import java.util.UUID;

public class GameDownloadAdapter extends BaseQuickAdapter<DownloadTask, GameDownloadAdapter.GDViewHolder> {

    /**
     * When true, every row's button reads the delete label whatever the download status; it is
     * read in updateUI, so rows change only when they are next bound or updated.
     */
    private boolean mShowDelete = false;

    public GameDownloadAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(GDViewHolder holder, DownloadTask task) {
        // extra1 must hold an ApkModel; any other object makes this cast throw, and a null one
        // fails at apkModel.iconUrl.
        ApkModel apkModel = (ApkModel) task.progress.extra1;
        GlideUtils.loadImg(getContext(), holder.imageViewLogo, apkModel.iconUrl, R.drawable.default_head);
        holder.textViewName.setText(apkModel.name);
        holder.updateUI(task.progress);
        // Each binding gets a new tag, even for the same download, so listeners left from earlier
        // bindings of this holder stay registered but fail the tag check once the holder carries
        // the new tag.
        String tag = genTag(task.progress.tag);
        task.register(new ListDownloadListener(tag, holder));
        holder.setTag(tag);
    }

    public void setShowDelete(boolean showDelete) {
        this.mShowDelete = showDelete;
    }

    private String genTag(String tag) {
        // Produces "<random UUID>_<download tag>", distinct on every call.
        return UUID.randomUUID() + "_" + tag;
    }

    private class ListDownloadListener extends DownloadListener {
        private GDViewHolder holder;

        ListDownloadListener(Object tag, GDViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {
        }

        @Override
        public void onProgress(Progress progress) {
            // Reference comparison works because the holder stores the very String instance handed
            // to this listener; only the most recent binding's listener passes.
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
            }
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged; this callback does not redraw the row.
            Throwable throwable = progress.exception;
            if (throwable != null) {
                throwable.printStackTrace();
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            if (tag == holder.getTag()) {
                holder.updateUI(progress);
                // Installs from progress.filePath rather than the file argument, and only when
                // this row still shows the task, so a recycled row does not trigger it.
                APPUtil.installApk(getContext(), new File(progress.filePath));
            }
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

    class GDViewHolder extends BaseViewHolder {
        @BindView(R.id.image_logo)
        ImageView imageViewLogo;
        @BindView(R.id.text_name)
        TextView textViewName;
        @BindView(R.id.text_size)
        TextView textViewSize;
        @BindView(R.id.text_status)
        TextView textViewStatus;
        @BindView(R.id.text_button)
        TextView textViewButton;
        @BindView(R.id.progressbar)
        ProgressBar progressBar;

        /**
         * Tag of the listener bound most recently to this holder; set by convert after
         * registering.
         */
        private String tag;

        public GDViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        public void updateUI(Progress progress) {
            ApkModel apkModel = (ApkModel) progress.extra1;
            // Byte counts become readable sizes, shown as for example "1.5 MB/20 MB".
            String currentSize = Formatter.formatFileSize(getContext(), progress.currentSize);
            String totalSize = Formatter.formatFileSize(getContext(), progress.totalSize);
            textViewSize.setText(currentSize + "/" + totalSize);
            // A status not listed here leaves the previous status and button text in place.
            switch (progress.status) {
                case Progress.PAUSE:
                    textViewStatus.setText("暂停中");
                    textViewButton.setText("继续");
                    break;
                case Progress.NONE:
                    textViewStatus.setText("停止");
                    textViewButton.setText("下载");
                    break;
                case Progress.LOADING:
                    String speed = Formatter.formatFileSize(getContext(), progress.speed);
                    textViewStatus.setText(String.format("%s/s", speed));
                    textViewButton.setText("暂停");
                    break;

                case Progress.WAITING:
                    textViewStatus.setText("等待中");
                    textViewButton.setText("等待");
                    break;
                case Progress.ERROR:
                    textViewStatus.setText("下载出错");
                    textViewButton.setText("下载");
                    break;
                case Progress.FINISH:
                    // Finished downloads pick the button from two checks: file present and app
                    // installed gives open, file present and not installed gives install, file
                    // gone and installed gives open, file gone and not installed gives download.
                    if (APPUtil.isApkFileExit(progress.filePath)) {
                        textViewStatus.setText("下载完成");
                        if (APPUtil.isAPPInstalled(getContext(), apkModel.packagename)) {
                            textViewButton.setText("打开");
                        } else {
                            textViewButton.setText("安装");
                        }
                    } else {
                        textViewStatus.setText("文件已删除");
                        if (APPUtil.isAPPInstalled(getContext(), apkModel.packagename)) {
                            textViewButton.setText("打开");
                        } else {
                            textViewButton.setText("下载");
                        }
                    }
                    break;
            }
            // A max of 10000 gives 0.01% steps: a fraction of 0.4567 sets progress 4567.
            progressBar.setMax(10000);
            progressBar.setProgress((int) (progress.fraction * 10000));
            // Applied after the switch so the delete label overrides any status-based button text.
            if (mShowDelete) {
                textViewButton.setText("删除");
            }
        }
    }

}
