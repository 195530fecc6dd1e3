/*
 * Drives the screen for posting a picture circle: a title and body text, plus a four-column grid
 * of up to nine local pictures followed by an add tile. The list mListUse is the shared state that
 * the adapter, the picker callback, the delete handler and the upload code all read and change in
 * place, with type 1 marking a picture and type 2 the add tile. Sending checks the body length,
 * uploads each picture still lacking a remote URL while a progress dialog counts callbacks, and
 * once every picture has reported back it passes the collected remote URLs to the presenter. On
 * success the presenter's callback closes the activity.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.SendPicAdapter;
import com.g07072.gamebox.bean.CircleListBean;
import com.g07072.gamebox.bean.PicBean;
import com.g07072.gamebox.dialog.UpImgDialog;
import com.g07072.gamebox.mvp.activity.SendCircleActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SendPicContract;
import com.g07072.gamebox.mvp.fragment.SendPicFragment;
import com.g07072.gamebox.mvp.presenter.SendPicPresenter;
import com.g07072.gamebox.util.AliOssUtils;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideEngine;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.MyCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * PackageName : com.g07072.gamebox.mvp.view
 */

public class SendPicView extends BaseView implements SendPicContract.View {
    @BindView(R.id.title_txt)
    EditText mTitleEdit;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.num_txt)
    TextView mNumTxt;
    @BindView(R.id.content_txt)
    EditText mContentEdit;
    private SendPicPresenter mPresenter;
    private SendPicAdapter mAdapter;
    private List<PicBean> mListUse = new ArrayList<>();
    private int mTitleNum = 0;
    private int mContentNum = 0;
    private String mGidStr;
    private int mUpCount = 0;
    /**
     * Passed to PictureSelector.create so the picker's result comes back through this fragment.
     */
    private SendPicFragment mFragment;//用于打开图片选择器
    private UpImgDialog mUpImgDialog;//等待上传图片的进度窗
    /**
     * The hosting activity, told through canSend whether the send button is enabled.
     */
    private SendCircleActivity mSendCircleActivity;

    public SendPicView(Context context, String gidStr, SendPicFragment fragment) {
        super(context);
        this.mGidStr = gidStr;
        this.mFragment = fragment;
        // The host must be a SendCircleActivity, or this cast throws ClassCastException.
        mSendCircleActivity = (SendCircleActivity) mActivity;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        this.mPresenter = (SendPicPresenter) presenter;
    }

    @Override
    public void viewClick(View view) {
    }

    @Override
    public void initData() {
        mListUse.clear();
        // The list starts with only the add tile, so an empty draft shows one tappable cell.
        PicBean picBean = new PicBean("", 2);//2 等于加载视图
        mListUse.add(picBean);//默认第一行有一个加载视图
        mAdapter = new SendPicAdapter(mContext, mListUse);
        mRecycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecycle.setAdapter(mAdapter);
        listerPart();
    }

    private void listerPart() {
        mAdapter.addChildClickViewIds(R.id.add_fram, R.id.delete_img);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Taps that come too soon after the previous one, as judged by isFastClick, are
            // ignored.
            if (!CommonUtils.isFastClick()) return;
            if (view.getId() == R.id.add_fram) {
                selectPic();
            } else if (view.getId() == R.id.delete_img) {
                // The add tile alone can never be deleted, and a stale position beyond the list
                // end is skipped.
                if (mListUse.size() > 1 && mListUse.size() > position) {
                    mListUse.remove(mListUse.get(position));
                    //当最后一条不是加载视图的时候，显示加载视图显示在最后去
                    PicBean picBean = mListUse.get(mListUse.size() - 1);
                    // A full grid of nine pictures has no add tile, so deleting one appends it
                    // again; for example, nine pictures become eight plus the tile.
                    if (picBean != null && picBean.getPic_type() != 2) {//设置为最后显示加载视图
                        mListUse.add(new PicBean("", 2));
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mTitleNum = 0;
                if (editable != null) {
                    // Shows the title length against its 40-character limit, for example "12/40".
                    mNumTxt.setText(editable.toString().length() + "/40");
                    mTitleNum = editable.toString().length();
                } else {
                    mNumTxt.setText("0/40");
                }
            }
        });
        mContentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                mContentNum = 0;
                if (editable != null) {
                    mContentNum = editable.toString().length();
                }
                // Re-evaluated on every edit so the send button tracks the current body length.
                changeState();
            }
        });
    }

    private void changeState() {

        // Four or more body characters enable sending; sendPicCircle repeats the same check before
        // uploading.
        if (mContentNum >= 4) {//按钮是否可以点击
            mSendCircleActivity.canSend(true);
        } else {
            mSendCircleActivity.canSend(false);
        }

    }

    /**
     * 选照片
     */
    public void selectPic() {
        // The limit 10 minus the list size assumes the add tile is present; with n pictures it
        // allows 9 - n more, so the grid tops out at nine pictures.
        PictureSelector.create(mFragment)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(2)
                .setMaxSelectNum(10 - mListUse.size())
                .isDisplayCamera(false)
                .setCompressEngine(new MyCompressEngine()) //图片自定义压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arr) {
                        // Index of the add tile before new pictures are appended, since the tile
                        // sits last.
                        int count = mListUse.size() - 1;
                        if (arr != null && arr.size() > 0) {//有正确返回的照片时
                            for (int i = 0; i < arr.size(); i++) {
                                LocalMedia localMedia = arr.get(i);
                                //target 为要上传图片的路径
                                LogUtils.e("CompressPath:" + localMedia.getCompressPath() + "  Path:" +
                                        localMedia.getPath() + "  CutPath:" + localMedia.getCutPath()
                                        + "  AvailablePath:" + localMedia.getAvailablePath());
                                String target = "";
                                // Prefers the compressed file, then the sandbox path, then the
                                // original path; if all are empty the entry is skipped.
                                if (!TextUtils.isEmpty(localMedia.getCompressPath())) {//图片是否压缩
                                    target = localMedia.getCompressPath();
                                } else if (!TextUtils.isEmpty(localMedia.getAvailablePath())) {//是否沙盒路径
                                    target = localMedia.getAvailablePath();
                                } else if (!TextUtils.isEmpty(localMedia.getPath())) {
                                    //如果以上两种都没有则为原图
                                    target = localMedia.getPath();
                                }

                                // A content URI is resolved to a file path through
                                // CommonUtils.getImagePath before it is stored.
                                if (target.startsWith("content://")) {
                                    Uri uri = Uri.parse(target);
                                    target = CommonUtils.getImagePath(uri, null);
                                }
                                LogUtils.e("content to path  + " + target);

                                if (!TextUtils.isEmpty(target)) {
                                    PicBean picBean = new PicBean(target, 1);
                                    mListUse.add(picBean);
                                }
                            }
                            // Moves the add tile from its old slot to the end, or drops it when
                            // the grid reaches nine; for example, three pictures plus the tile,
                            // with six more picked, gives size 10, and removing the tile leaves
                            // nine with no tile.
                            if (mListUse.size() > count && count >= 0) {//移除加载视图
                                PicBean picBean = mListUse.get(count);
                                if (picBean != null && picBean.getPic_type() == 2) {
                                    mListUse.remove(count);
                                    if (mListUse.size() != 9) {
                                        mListUse.add(picBean);
                                    }
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast("获取图片失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    public void sendPicCircle() {
        String title = mTitleEdit.getText().toString();
        String content = mContentEdit.getText().toString();
        if (content.length() < 4) {
            showToast("正文文字不少于4个字");
            return;
        }
        upPhoto(title, content);
    }

    /**
     * 上传图片
     *
     * @param title
     * @param content
     */
    private void upPhoto(String title, String content) {
        mUpCount = 0;
        if (mListUse != null && mListUse.size() > 0) {
            // Pictures that already have a remote URL from an earlier attempt are not uploaded
            // again; with none pending, the post goes straight to the presenter.
            if (getNoUpImgNo() <= 0) {//如果没有需要上传的图片的时候，直接上传文字及图片数据
                commitData(title, content);
            } else {
                upImgDialogShow();
                // The counter starts at the number already uploaded; with five pictures, two of
                // them uploaded, it starts at 2 and reaches 5 after the three new callbacks.
                mUpCount = getNowImgAllNum() - getNoUpImgNo();//已经上传了多少张了
                for (int i = 0; i < mListUse.size(); i++) {
                    PicBean picBean = mListUse.get(i);
                    if (picBean != null && picBean.getPic_type() == 1 &&//视图是图片
                            !TextUtils.isEmpty(picBean.getPic_url())//有本地的图片路径
                            && TextUtils.isEmpty(picBean.getRemote_url())) {//没远程路径时候需要上传
                        //上传到OSS
                        AliOssUtils.getInstance().updateData(picBean.getPic_url(), i, new AliOssUtils.UpLister() {
                            @Override
                            public void upSuccess(String url, int index) {
                                mUpCount++;
                                // Guards against the list having shrunk while the upload was in
                                // flight.
                                if (index < mListUse.size()) {
                                    mListUse.get(index).setRemote_url(url);
                                }
                                reSetUpImgDialog(title, content);
                            }

                            @Override
                            public void upErro() {
                                // A failure still counts toward completion, so the post goes out
                                // without that picture's URL.
                                mUpCount++;
                                reSetUpImgDialog(title, content);
                            }

                            @Override
                            public void onProgress(long currentSize) {
                            }
                        });
                    }
                }
            }
        } else {//上传纯文字
            commitData(title, content);
        }
    }

    /**
     * 上传数据
     *
     * @param title
     * @param content
     */
    private void commitData(String title, String content) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mListUse.size(); i++) {
            PicBean picBean = mListUse.get(i);
            // Only entries with a remote URL are sent, in grid order; failed uploads and the add
            // tile are left out.
            if (picBean != null && !TextUtils.isEmpty(picBean.getRemote_url())) {
                list.add(picBean.getRemote_url());
            }
        }
        // Picture posts send an empty VideoBean and the type string "image".
        mPresenter.sendPic(mGidStr, title, content, list, new CircleListBean.VideoBean(), "image");
    }

    /**
     * 重新设置图片上传弹窗
     *
     * @param title
     * @param content
     */
    private void reSetUpImgDialog(String title, String content) {
        // Callbacks only advance the dialog and trigger the commit while the dialog is showing.
        if (mUpImgDialog != null && mUpImgDialog.getDialog() != null
                && mUpImgDialog.getDialog().isShowing()) {
            mUpImgDialog.setNowImgNo(getNowImgAllNum() - getNoUpImgNo());
            // Compares against all pictures, not just pending ones, which is why mUpCount started
            // at the already-uploaded count.
            if (mUpCount >= getNowImgAllNum()) {
                mUpImgDialog.dismiss();
                commitData(title, content);
            }
        }
    }

    /**
     * 获取当前有多少张图片需要上传
     *
     * @return
     */
    private int getNowImgAllNum() {
        // Counts every picture entry, uploaded or not, and excludes the add tile.
        int num = 0;
        for (int i = 0; i < mListUse.size(); i++) {
            if (mListUse.get(i).getPic_type() == 1) {
                num++;
            }
        }
        return num;
    }

    /**
     * 显示上传图片弹窗
     */
    private void upImgDialogShow() {
        if (mUpImgDialog == null) {
            mUpImgDialog = new UpImgDialog();
        }
        // Arguments carry the total picture count and the already-uploaded count, as strings.
        mUpImgDialog.setArguments(UpImgDialog.getBunble(getNowImgAllNum() + "", //当前总共有多少张图片需要上传
                (getNowImgAllNum() - getNoUpImgNo()) + ""));//已经上传了多少张了
        // Reuses one dialog instance and avoids adding the fragment twice.
        if (!mUpImgDialog.isAdded()) {
            mUpImgDialog.show(mActivity.getSupportFragmentManager(), "UpImgDialog");
        }
    }

    /**
     * 获取需要上传图片数
     *
     * @return
     */
    private int getNoUpImgNo() {
        // Counts pictures with no remote URL, meaning those that still need uploading.
        int num = 0;
        for (int i = 0; i < mListUse.size(); i++) {
            if (mListUse.get(i).getPic_type() == 1
                    && TextUtils.isEmpty(mListUse.get(i).getRemote_url())) {
                num++;
            }
        }
        return num;
    }

    @Override
    public void sendPicSuccess() {
        // Closing the activity ends the posting flow once the presenter reports success.
        mActivity.finish();
    }
}
