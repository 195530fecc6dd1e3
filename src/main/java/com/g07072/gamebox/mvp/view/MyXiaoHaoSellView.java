/*
 * Drives the screen for listing a game sub-account (小号) for sale: it collects server, price,
 * title, secondary password, an optional designated buyer and 3 to 16 screenshots, then submits
 * them through MyXiaoHaoSellPresenter. The sub-account details either come straight from the
 * constructor (type 1) or are loaded by record id, and getRecordInfoSuccess then feeds the same
 * initView path. Submitting runs in a fixed order: sureClick validates the form,
 * MyXiaoHaoSellDialog collects a verification code and calls sure, upPhoto uploads local images to
 * OSS, and upData sends everything once every image has a remote URL. Toggle states are kept in
 * the switch images' content descriptions ("yes"/"no"), and the photo list lives in the static
 * mListUse.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ImageAdapter;
import com.g07072.gamebox.bean.BusBean;
import com.g07072.gamebox.bean.ImageBean;
import com.g07072.gamebox.bean.SellRecordBean;
import com.g07072.gamebox.bean.SellUserBean;
import com.g07072.gamebox.dialog.MyXiaoHaoSellDialog;
import com.g07072.gamebox.dialog.NormalDialog;
import com.g07072.gamebox.dialog.UpImgDialog;
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity;
import com.g07072.gamebox.mvp.activity.MySelectGameActivity;
import com.g07072.gamebox.mvp.activity.PhoneBindActivity;
import com.g07072.gamebox.mvp.activity.UserSearchActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.MyXiaoHaoSellContract;
import com.g07072.gamebox.mvp.presenter.MyXiaoHaoSellPresenter;
import com.g07072.gamebox.util.AliOssUtils;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideEngine;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.MyCompressEngine;
import com.g07072.gamebox.util.RxBus;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;

import java.util.ArrayList;

public class MyXiaoHaoSellView extends BaseView implements MyXiaoHaoSellContract.View, MyXiaoHaoSellDialog.YzmLister {
    @BindView(R.id.img)
    SynthesizedImageView mImg;
    @BindView(R.id.title_edit)
    EditText mTitleTxt;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.xiaohao)
    TextView mXiaoHaoTxt;
    @BindView(R.id.qufu_edit)
    EditText mQuFuEdit;
    @BindView(R.id.money)
    TextView mMoneyTxt;
    @BindView(R.id.money_edit)
    EditText mMoneyEdit;
    @BindView(R.id.recycle)
    RecyclerView mRecycle;
    @BindView(R.id.ptb_txt)
    TextView mPtbTxt;
    @BindView(R.id.lin_min)
    LinearLayout mMinLin;
    @BindView(R.id.switch_img)
    ImageView mSwitchImg;
    @BindView(R.id.lin_select)
    LinearLayout mSelectLin;//选择买家的整个布局
    @BindView(R.id.select_txt)
    TextView mSelectTxt;
    @BindView(R.id.bind_lin)
    LinearLayout mBindLin;//指定购买人的布局
    @BindView(R.id.head_img)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.zd_group)
    Group mZdGroup;

    @BindView(R.id.hj_group)
    Group mHjGroup;
    @BindView(R.id.hj_switch_img)
    ImageView mHjSwitchImg;

    @BindView(R.id.two_psd)
    EditText mTwoPsd;//二级密码

    @BindView(R.id.txt_title)
    TextView mTitleAllTxt;

    /**
     * Shared, static photo list behind the grid adapter; entries of type -1 are the trailing "add"
     * tile, and every other entry is a picked or remote image. initData resets it, so it holds
     * only this screen's data once set up.
     */
    public static ArrayList<ImageBean> mListUse = new ArrayList<>();

    /**
     * Upper bound on real screenshots; the add tile is appended only while the list size stays
     * below this, so a full list holds 16 images and no tile.
     */
    private final int MAX_PHOTO = 16;

    private MyXiaoHaoSellPresenter mPresenter;
    private int mType;//1：直接传入小号信息，否则按记录id获取
    private ImageAdapter mAdapter;
    private String mGid;//游戏id
    private String mGameImg;//游戏图片
    private String mGameName;//游戏名称
    private String mXiaohaoName;//小号的显示名称
    private String mXiaoHaoUserName;//小号的名称  方便进入卖号界面获取最低出售价格
    private String mXiaoHaoId;//小号id

    private String mQuFuStr = "";
    private String mMoneyStr = "";
    private String mTitleStr = "";

    private String mDes = "以游戏截图为准";
    private String mRecordId;

    private MyXiaoHaoSellDialog mXiaoHaoSellDialog;
    private NormalDialog mNormalDialog; //去绑定手机号的提示框
    /**
     * Price parsed from the price box, truncated to an int and raised to 5 when lower; it feeds
     * mEarningPtb.
     */
    private int mInputPrice;//实时输入的值
    /**
     * Platform coins shown to the seller and sent on submit, always the input price times 10.
     */
    private int mEarningPtb;
    private UpImgDialog mUpImgDialog;
    /**
     * Counts finished upload callbacks, successful or not, starting from the number of images that
     * already had a remote URL.
     */
    private int mUpCount = 0;

    private int mMinMoney = 0;//最低售卖价格 不低于这个值
    private boolean mHasMinMoney = false;//是否获取到最低出售价格 要先获取到 才能提交

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (MyXiaoHaoSellPresenter) presenter;
    }

    public MyXiaoHaoSellView(Context context, int type, String recordId) {
        super(context);
        mType = type;
        mRecordId = recordId;
    }

    public MyXiaoHaoSellView(Context context, int type, String gid, String gameImg, String gameName, String xiaohaoName, String xiaoHaoUserName, String xiaoHaoId) {
        super(context);
        mType = type;
        mGid = gid;
        mGameImg = gameImg;
        mGameName = gameName;
        mXiaohaoName = xiaohaoName;
        mXiaoHaoUserName = xiaoHaoUserName;
        mXiaoHaoId = xiaoHaoId;

    }

    @Override
    public void initData() {
        // mShowHj is a constant false, so the counter-offer group starts hidden and its switch
        // starts in the "no" state.
        mHjGroup.setVisibility(mShowHj ? View.VISIBLE : View.GONE);
        mHjSwitchImg.setContentDescription("no");

        // registerForActivityResult has to run before the activity reaches STARTED, so the
        // launcher is created here during setup. UserSearchActivity is later started through it
        // from the lin_select click.
        mLauncher = mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Result code 888 is the only case handled; the returned id becomes mBindId, which
                // sureClick requires when the designated-buyer switch is on.
                if (result.getResultCode() == 888) {
                    //选择了购买人
                    mBindLin.setVisibility(View.VISIBLE);
                    mBindId = result.getData().getStringExtra("id");
                    String img = result.getData().getStringExtra("avatar");
                    String name = result.getData().getStringExtra("nicename");

                    mSelectTxt.setText("切换购买人");
                    if (!TextUtils.isEmpty(img)) {
                        GlideUtils.loadImg(mContext, mHeadImg, img, R.drawable.default_img);
                    } else {
                        mHeadImg.setImageResource(R.drawable.default_img);
                    }
                    mNameTxt.setText("" + name);

                }
            }
        });

        // The list is reset to a lone add tile before init() builds the adapter over it, so
        // nothing left from an earlier screen shows up in the grid.
        mListUse.clear();
        mListUse.add(new ImageBean(-1, ""));

        // Recolours characters 2 to 3 of the notice in red, which is how the asterisk is marked.
        CommonUtils.setTextDiffCollor(mTitleAllTxt, "含有*为必填项", 2, 3, R.color.common_red);
        init();
    }

    /**
     * Builds the 4-column photo grid, then either shows the passed-in sub-account (type 1) or asks
     * the presenter for the record. The record path reaches initView only after
     * getRecordInfoSuccess. setData calls this again, which builds a new adapter over the same
     * static list.
     */
    private void init() {
        mAdapter = new ImageAdapter(mListUse, mContext);
        mAdapter.addChildClickViewIds(R.id.delete_img);
        mRecycle.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecycle.setAdapter(mAdapter);
        setRecycleHeight();//计算高度、

        // Type 1 means every field is already set from the constructor or setData; any other type
        // relies on mRecordId.
        if (mType == 1) {
            initView();
        } else {
            //按记录获取信息
            mPresenter.getRecordInfo(mRecordId);
        }

        initLister();
    }

    /**
     * Fills the header and then asks the presenter for three things. The paid amount arrives in
     * getPayMoneySuccess, the minimum sell price in getMinSellMoneySuccess, and the
     * designated-buyer availability in getZdShowStatusSuccess. That last request is sent only when
     * a game id is known.
     */
    private void initView() {
        mImg.setRadius(CommonUtils.dip2px(mContext, 8));
        GlideUtils.loadImg(mContext, mImg, mGameImg, R.drawable.default_img);
        mTitle.setText(mGameName == null ? "" : mGameName);
        mXiaoHaoTxt.setText("小号：" + mXiaohaoName + "");
        mMoneyTxt.setText("0");

        mPresenter.getPayMoney(mGid, mXiaoHaoUserName);
        mPresenter.getMinSellMoney(mGid, mXiaoHaoUserName, false);
        if (!TextUtils.isEmpty(mGid)) {
            mPresenter.getZdShowStatus(mGid);
        }
    }


    /**
     * Sizes the grid to fit every row: rows = ceil(size / 4), and each row is one quarter of
     * (screen width minus 40dp) plus 10dp. For example, 5 entries give 2 rows; on a 1080px-wide
     * screen at density 3 that is (1080 - 120) / 4 + 30 = 270px per row, so 540px in all.
     */
    private void setRecycleHeight() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mRecycle.getLayoutParams();
        int hang = mListUse.size() / 4;
        if (mListUse.size() % 4 > 0) {
            hang = hang + 1;
        }
        params.height = (hang) * (((CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 40)) / 4) + CommonUtils.dip2px(mContext, 10));
    }

    private void initLister() {
        // Delete tap: removes the tapped image. If the last entry is then a real image and there
        // is still room below MAX_PHOTO, it appends the add tile again. This covers a full list of
        // 16, which has no tile until one image is removed.
        mAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            mListUse.remove(mListUse.get(position));
            if (mListUse.size() > 0) {
                if (mListUse.get(mListUse.size() - 1).getType() != -1) {
                    if (mListUse.size() < MAX_PHOTO) {
                        mListUse.add(new ImageBean(-1, ""));
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
            setRecycleHeight();
        }));

        // Tapping the add tile opens the picker; tapping an image opens a preview of all real
        // images. The adapter position is passed on unchanged. That works because the add tile,
        // when present, is always last, so positions of real images match their indexes in the
        // preview list.
        mAdapter.setOnItemClickListener(((adapter, view, position) -> {
            if (mListUse.get(position).getType() == -1) {
                //最后一个 ，添加
                selectPhoto();
            } else {
                //查看
                ArrayList<String> list = new ArrayList<>();
                for (ImageBean bean : mListUse) {
                    if (bean != null) {
                        if (bean.getType() != -1) {
                            list.add(bean.getImgPath());
                        }
                    }
                }
                ImagePreviewActivity.startSelf(mContext, list, position);

            }
        }));

        mMoneyEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (editable.length() > 0) {
                        //不足5按5计算
                        double price = Double.parseDouble(editable.toString());
                        // The cast truncates decimals: "12.7" becomes 12 and gives 120 coins,
                        // while "3" is raised to 5 and gives 50.
                        mInputPrice = (int) price;
                        if (mInputPrice < 5) {
                            mInputPrice = 5;
                        }
                        inputPriceContentChanged(mInputPrice);
                    } else {
                        inputPriceContentChanged(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Opens a multi-select gallery with no camera tile, capped at the number of free slots, so
     * picked images plus existing ones never go over MAX_PHOTO.
     */
    private void selectPhoto() {
        PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(getMaxPhoto())
                .isDisplayCamera(false)
                .setCompressEngine(new MyCompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result != null && result.size() > 0) {
                            ArrayList<String> mListCrop = new ArrayList<>();
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);
                                LogUtils.eOther("CompressPath:" + media.getCompressPath() + "  Path:" + media.getPath() + "  CutPath:" + media.getCutPath() + "  AvailablePath:" + media.getAvailablePath());
                                String path = "";
                                if (!TextUtils.isEmpty(media.getCompressPath())) {
                                    path = media.getCompressPath();
                                } else if (!TextUtils.isEmpty(media.getAvailablePath())) {
                                    path = media.getAvailablePath();
                                } else if (!TextUtils.isEmpty(media.getPath())) {
                                    path = media.getPath();
                                }
                                if (path.startsWith("content://")) {
                                    path = CommonUtils.getImagePath(Uri.parse(path), null);
                                }
                                LogUtils.e("content to path  + " + path);
                                if (!TextUtils.isEmpty(path)) {
                                    mListCrop.add(path);
                                }
                            }
                            // If none of the selected items produced a usable path, the list and
                            // grid stay as they are.
                            if (mListCrop.size() <= 0) {
                                return;
                            }

                            //原数据中最后一个是+号  先去掉
                            if (mListUse.get(mListUse.size() - 1).getType() == -1) {
                                mListUse.remove(mListUse.get(mListUse.size() - 1));
                            }
                            for (String path : mListCrop) {
                                if (!TextUtils.isEmpty(path)) {
                                    mListUse.add(new ImageBean(0, path));
                                }
                            }

                            if (mListUse.size() < MAX_PHOTO) {
                                mListUse.add(new ImageBean(-1, ""));
                            }
                            mAdapter.notifyDataSetChanged();
                            setRecycleHeight();
                        } else {
                            showToast("获取图片失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Loads an existing sale record into the form and the shared fields, then continues through
     * initView just like type 1. The record's images get their remote URL set to their own path,
     * so getNoUpImgNo skips them and they are not uploaded again. If the record has no images, the
     * list keeps its lone add tile.
     */
    @Override
    public void getRecordInfoSuccess(SellRecordBean bean) {
        if (bean != null) {
            mGid = bean.getGid();
            mGameImg = bean.getPic1();
            mGameName = bean.getGamename();
            mXiaohaoName = bean.getXiaohaonick();
            mXiaoHaoUserName = bean.getXiaohaoname();
            mXiaoHaoId = bean.getXiaohao_id();

            mQuFuEdit.setText(bean.getServer() == null ? "" : bean.getServer());
            // Setting the price text fires the price watcher, so the coin amount is worked out for
            // the stored price as well.
            mMoneyEdit.setText(bean.getPrices() == null ? "" : bean.getPrices());
            mTitleTxt.setText(bean.getTitle() == null ? "" : bean.getTitle());
            mTwoPsd.setText(bean.getSecondary_code() == null ? "" : bean.getSecondary_code());
            // Kept for getZdShowStatusSuccess, which uses it to preselect the designated buyer
            // when that feature is shown.
            mSelleBean = bean.getUserInfo();

            if (bean.getPic() != null && bean.getPic().size() > 0) {
                mListUse.clear();
                for (String path : bean.getPic()) {
                    if (!TextUtils.isEmpty(path)) {
                        ImageBean imageBean = new ImageBean(0, path);
                        imageBean.setRemoteUrl(path);
                        mListUse.add(imageBean);

                    }
                }
                if (mListUse.size() < MAX_PHOTO) {
                    mListUse.add(new ImageBean(-1, ""));
                }
                mAdapter.notifyDataSetChanged();
                setRecycleHeight();
            }

            initView();
        }

    }


    /**
     * Converts a yuan price into platform coins at 10 per yuan. The input is already an int, so
     * the floor does not change the value: 7 becomes 70.
     */
    private void inputPriceContentChanged(int price) {
        double ptb = Math.floor(price * 10);
        mEarningPtb = (int) ptb;
        mPtbTxt.setText(mEarningPtb + "平台币");
    }


    @Override
    public void getMinSellMoneySuccess(int money) {
        mMinMoney = money;
        mHasMinMoney = true;
        mMinLin.setVisibility(View.GONE);
        mMoneyEdit.setVisibility(View.VISIBLE);
        mMoneyEdit.setHint("不低于" + money + "元");
    }

    @Override
    public void getZdShowStatusSuccess(int show) {
        if (show == 1) {
            //只有一个才显示，除此之外都不显示
            mZdGroup.setVisibility(View.VISIBLE);
            mSelectLin.setVisibility(View.GONE);
            mBindLin.setVisibility(View.GONE);

            if (mSelleBean != null) {
                if (!TextUtils.isEmpty(mSelleBean.getId())) {
                    //成功获取到指定购买人的信息 ， 然后初始化布局
                    mBindId = mSelleBean.getId();
                    mSwitchImg.setContentDescription("yes");
                    mSwitchImg.setImageResource(R.drawable.icon_switch_on);
                    mSelectLin.setVisibility(View.VISIBLE);
                    mHjGroup.setVisibility(View.GONE);
                    mBindLin.setVisibility(View.VISIBLE);

                    mSelectTxt.setText("切换购买人");
                    if (!TextUtils.isEmpty(mSelleBean.getAvatar())) {
                        GlideUtils.loadImg(mContext, mHeadImg, mSelleBean.getAvatar(), R.drawable.default_img);
                    } else {
                        mHeadImg.setImageResource(R.drawable.default_img);
                    }
                    mNameTxt.setText("" + mSelleBean.getUser_nicename());
                }
            }
        } else {
            mZdGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Free picker slots: MAX_PHOTO minus the real images, with the add tile not counted; 3 images
     * leave 13.
     */
    private int getMaxPhoto() {
        //还可以选择的图片数量
        int count = 0;
        for (int i = 0; i < mListUse.size(); i++) {
            if (mListUse.get(i).getType() != -1) {
                count++;
            }
        }

        return MAX_PHOTO - count;
    }

    @Override
    public void getPayMoneySuccess(double price) {
        // Shows the amount with two decimals, so 6.5 is displayed as "6.50".
        mMoneyTxt.setText(String.format("%.2f", price));
    }


    /**
     * Replaces the sub-account details and rebuilds the screen through init(), which fetches price
     * data and designated-buyer status again for the new game.
     */
    public void setData(int type, String gid, String gameImg, String gameName, String xiaohaoName, String xiaoHaoUserName, String xiaoHaoId) {
        mType = type;
        mGid = gid;
        mGameImg = gameImg;
        mGameName = gameName;
        mXiaohaoName = xiaohaoName;
        mXiaoHaoUserName = xiaoHaoUserName;
        mXiaoHaoId = xiaoHaoId;

        init();
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with a toast. The order is:
     * server, minimum price loaded, price present, price numeric, price at least the minimum, a
     * buyer chosen when the designated switch is on, then 3 to 16 images. Only then does it open
     * the verification-code dialog. For example, with a minimum of 20, an input of 19.9 is
     * rejected and 20 is accepted.
     */
    private void sureClick() {
        mQuFuStr = mQuFuEdit.getText().toString();
        if (TextUtils.isEmpty(mQuFuStr)) {
            showToast("请输入区服信息");
            return;
        } else {
            if (!mHasMinMoney) {
                showToast("请 点击获取 最低出售价格");
                return;
            }
        }

        mMoneyStr = mMoneyEdit.getText().toString();
        if (TextUtils.isEmpty(mMoneyStr)) {
            showToast("请输入出售价格");
            return;
        } else {
            double inputMoney;
            try {
                inputMoney = Double.parseDouble(mMoneyStr);
            } catch (NumberFormatException e) {
                showToast("请输入正确的出售价格");
                return;
            }
            if (inputMoney < mMinMoney) {
                showToast("出售价格不能低于 " + mMinMoney + "元");
                return;
            }
        }

        // The designated and counter-offer options rule each other out. Designated needs mBindId,
        // while leaving designated off clears mBindId and lets the counter-offer switch set
        // mHjStatus to "1".
        String zdStatus = mSwitchImg.getContentDescription().toString();//是否是指定购买人
        mHjStatus = "0";
        if (zdStatus.equals("yes")) {
            if (TextUtils.isEmpty(mBindId)) {
                showToast("请选择指定购买人");
                return;
            }

        } else {
            mBindId = "";
            String hjStatus = mHjSwitchImg.getContentDescription().toString();
            if (hjStatus.equals("yes")) {
                mHjStatus = "1";
            }
        }

        mTitleStr = mTitleTxt.getText().toString();

        if (getNowImgAllNum() < 3) {
            showToast("游戏截图不少于3张");
            return;
        }

        if (getNowImgAllNum() > 16) {
            CommonUtils.showToast("游戏截图不多于16张");
            return;
        }

        showNextDialog();

    }

    @Override
    public void sure(String yzm) {
        upPhoto(yzm);
    }

    private int getNowImgAllNum() {
        int count = 0;
        for (int i = 0; i < mListUse.size(); i++) {
            if (mListUse.get(i).getType() != -1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts real images that have no remote URL yet, meaning the ones that still need uploading.
     */
    private int getNoUpImgNo() {
        int count = 0;
        for (int i = 0; i < mListUse.size(); i++) {
            if (mListUse.get(i).getType() != -1) {
                if (TextUtils.isEmpty(mListUse.get(i).getRemoteUrl())) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Uploads every real image that has a local path and no remote URL. The upload index doubles
     * as the list position, so each returned URL goes back to the image it came from. mUpCount
     * starts at the already-uploaded count. For example, with 5 images of which 2 are remote, it
     * starts at 2, and the third callback brings it to 5, which triggers the submit.
     */
    private void upPhoto(String code) {
        mUpCount = 0;
        if (mListUse != null && mListUse.size() > 0) {
            if (getNoUpImgNo() <= 0) {
                upData(code);
            } else {
                upImgDialogShow();
                // Set after the dialog is shown; upload callbacks arrive through AliOssUtils and
                // bump the counter, and reSetUpImgDialog checks it.
                mUpCount = getNowImgAllNum() - getNoUpImgNo();

                for (int i = 0; i < mListUse.size(); i++) {
                    ImageBean bean = mListUse.get(i);
                    if (bean != null) {
                        if (bean.getType() != -1 && !TextUtils.isEmpty(bean.getImgPath()) && TextUtils.isEmpty(bean.getRemoteUrl())) {
                            AliOssUtils.getInstance().updateData(bean.getImgPath(), i, new AliOssUtils.UpLister() {
                                @Override
                                public void onProgress(long currentSize) {

                                }

                                @Override
                                public void upSuccess(String url, int position) {
                                    mUpCount++;
                                    if (position < mListUse.size()) {
                                        mListUse.get(position).setRemoteUrl(url);
                                    }
                                    reSetUpImgDialog(code);
                                }

                                @Override
                                public void upErro() {
                                    // A failed upload still counts as finished, so the batch can
                                    // complete; upData then finds the missing URL and stops with a
                                    // toast.
                                    mUpCount++;
                                    reSetUpImgDialog(code);
                                }

                            });
                        }
                    }
                }
            }
        } else {
            showToast("获取图片失败，请重新上传图片");
        }
    }


    /**
     * Collects remote URLs in list order and submits them along with the form values, the coin
     * amount and the code. The first image without a URL stops the loop, and in that case nothing
     * is sent.
     */
    private void upData(String code) {
        ArrayList<String> img = new ArrayList<>();
        boolean isCanBack = true;
        for (ImageBean bean : mListUse) {
            if (bean != null) {
                if (bean.getType() != -1) {
                    if (!TextUtils.isEmpty(bean.getRemoteUrl())) {
                        img.add(bean.getRemoteUrl());
                    } else {
                        isCanBack = false;
                        showToast("您有图片未上传成功，请重新提交！");
                        break;
                    }
                }
            }
        }

        if (isCanBack) {
            String xiaoHaoTwoPsd = mTwoPsd.getText().toString();
            mPresenter.submitXiaoHao("" + mEarningPtb, "6", code, mMoneyStr, mXiaoHaoId, mTitleStr, mDes, mQuFuStr, xiaoHaoTwoPsd, img, mBindId, mHjStatus);
        }
    }

    /**
     * Updates the progress count and, once every real image has reported back, closes the dialog
     * and submits. All of this happens only while the upload dialog is showing; callbacks that
     * arrive after it has closed change only the counter and the URLs.
     */
    private void reSetUpImgDialog(String code) {
        if (mUpImgDialog != null && mUpImgDialog.getDialog() != null && mUpImgDialog.getDialog().isShowing()) {
            mUpImgDialog.setNowImgNo(getNowImgAllNum() - getNoUpImgNo());
            if (mUpCount >= getNowImgAllNum()) {
                //全部上传结束
                mUpImgDialog.dismiss();
                upData(code);
            }
        }
    }

    /**
     * Reuses one dialog instance, passing the total image count and the number already uploaded.
     * It calls show only when the dialog is not already added, so repeated taps do not stack
     * copies.
     */
    private void upImgDialogShow() {
        if (mUpImgDialog == null) {
            mUpImgDialog = new UpImgDialog();
        }
        Bundle bundle = UpImgDialog.getBunble("" + getNowImgAllNum(), "" + (getNowImgAllNum() - getNoUpImgNo()));
        mUpImgDialog.setArguments(bundle);
        if (!mUpImgDialog.isAdded()) {
            mUpImgDialog.show(mActivity.getSupportFragmentManager(), "UpImgDialog");
        }
    }

    @Override
    public void sendYzm() {
        //判断手机号绑定
        if (TextUtils.isEmpty(Constant.mBindPhone)) {
            showBindDialog();
        } else {
            //发送验证码
            mPresenter.getRandomNew(Constant.mBindPhone, "6");
        }
    }


    private void showBindDialog() {
        if (mNormalDialog == null) {
            mNormalDialog = new NormalDialog();
        }
        // Only the "去绑定" button opens PhoneBindActivity; either button closes the prompt.
        mNormalDialog.setArguments(NormalDialog.getBundle("", "您还未绑定手机号，是否立即绑定？", "取消", "去绑定", true, true));
        mNormalDialog.setLister(new NormalDialog.BtnLister() {
            @Override
            public void sure() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
                PhoneBindActivity.startSelf(mContext);
            }

            @Override
            public void cancle() {
                if (mNormalDialog != null) {
                    mNormalDialog.dismiss();
                }
            }
        });
        if (!mNormalDialog.isAdded()) {
            mNormalDialog.show(mActivity.getSupportFragmentManager(), "BindPhone");
        }

    }


    @Override
    public void getRandomNewSuccess() {
        //弹框发送成功了
        if (mXiaoHaoSellDialog != null && mXiaoHaoSellDialog.getDialog() != null && mXiaoHaoSellDialog.getDialog().isShowing()) {
            mXiaoHaoSellDialog.sendYzmSuccess();
        }
    }

    @Override
    public void submitXiaoHaoSuccess() {
        BusBean bean = new BusBean();
        bean.setTag(RxBus.REFRESHSELLXIAOHAO);
        RxBus.getInstance().post(bean);
        mActivity.finish();
    }

    /**
     * Passes the current coin amount to the code dialog and registers this view as its listener,
     * so the dialog can call back into sendYzm and sure.
     */
    private void showNextDialog() {
        if (mXiaoHaoSellDialog == null) {
            mXiaoHaoSellDialog = new MyXiaoHaoSellDialog();
        }
        Bundle bundle = MyXiaoHaoSellDialog.getBundle(mEarningPtb);
        mXiaoHaoSellDialog.setArguments(bundle);
        mXiaoHaoSellDialog.setLister(this);
        if (!mXiaoHaoSellDialog.isAdded()) {
            mXiaoHaoSellDialog.show(mActivity.getSupportFragmentManager(), "MyXiaoHaoSellDialog");
        }
    }

    /**
     * 选择 切换卖号方式
     */
    private void switchWay() {
        // Turning the switch on shows the buyer picker and hides counter-offers. Turning it off
        // hides the picker and the chosen buyer, resets the prompt text and clears mBindId, so an
        // old buyer cannot be submitted.
        String tag = mSwitchImg.getContentDescription().toString();
        if (tag.equals("no")) {
            mSwitchImg.setContentDescription("yes");
            mSwitchImg.setImageResource(R.drawable.icon_switch_on);
            mSelectLin.setVisibility(View.VISIBLE);
            mHjGroup.setVisibility(View.GONE);
        } else {
            mSwitchImg.setContentDescription("no");
            mSwitchImg.setImageResource(R.drawable.icon_switch_off);
            mSelectLin.setVisibility(View.GONE);
            mBindLin.setVisibility(View.GONE);
            mSelectTxt.setText("选择购买人");
            mBindId = "";

            // The counter-offer group comes back only if mShowHj allows it.
            mHjGroup.setVisibility(mShowHj ? View.VISIBLE : View.GONE);
        }
    }


    private void switchHjWay() {
        // Flips only the counter-offer switch's state and icon; sureClick reads the state when the
        // form is submitted.
        String tag = mHjSwitchImg.getContentDescription().toString();
        if (tag.equals("no")) {
            mHjSwitchImg.setContentDescription("yes");
            mHjSwitchImg.setImageResource(R.drawable.icon_switch_on);
        } else {
            mHjSwitchImg.setContentDescription("no");
            mHjSwitchImg.setImageResource(R.drawable.icon_switch_off);
        }
    }

    /**
     * Empty means no designated buyer. It is set from the picker result or a loaded record, and
     * cleared when the switch is turned off.
     */
    private String mBindId = "";//指定购买人id
    /**
     * Rewritten on every submit attempt; it is "1" only when designated-buyer mode is off and the
     * counter-offer switch says "yes".
     */
    private String mHjStatus = "0";//还价开关状态 0 或 1
    private final boolean mShowHj = false;

    private ActivityResultLauncher<Intent> mLauncher = null;
    private SellUserBean.Item mSelleBean;

    @Override
    @OnClick(value = {R.id.top_const, R.id.click_txt, R.id.switch_img, R.id.sure_btn, R.id.lin_select, R.id.hj_switch_img})
    public void viewClick(View view) {
        // The click is handled only when CommonUtils.isFastClick() returns true; otherwise it is
        // dropped.
        if (!CommonUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.top_const:
                //更换游戏

                MySelectGameActivity.startSelf(mContext, 1);
                break;

            case R.id.click_txt:
                //点击查看最低出售价格
                mPresenter.getMinSellMoney(mGid, mXiaoHaoUserName, true);
                break;

            case R.id.sure_btn:
                sureClick();
                break;


            case R.id.switch_img:
                //切换卖号方式
                switchWay();
                break;

            case R.id.lin_select:
                //选择购买人
                UserSearchActivity.startSelf(mContext, mLauncher);
                break;

            case R.id.hj_switch_img:
                //是否接受还价
                switchHjWay();
                break;

        }
    }

}
