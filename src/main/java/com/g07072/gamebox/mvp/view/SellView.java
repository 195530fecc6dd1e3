/*
 * Collects and submits a listing that sells a game sub-account. mType picks the mode: type 1 shows
 * the contact and login fields, uses the trade notice and confirmation dialogs, and calls
 * tradeSell; type 2 calls dealSell. Fields are filled by several sources: activities started
 * through mSellFragment report back via onActivityResult, dialogs report back through the
 * implemented callbacks, and the price is read from a TextWatcher. commitListenerImpl checks every
 * field in a fixed order and then opens a confirmation dialog. That dialog's security code starts
 * the network request, which uploads the screenshots and navigates on success.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealsellPhotoAdapter;
import com.g07072.gamebox.dialog.DeviceChooseDialog;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.DealsellPhotoBean;
import com.g07072.gamebox.fragment.DialogDealSellInput;
import com.g07072.gamebox.fragment.DialogDealSellNotice;
import com.g07072.gamebox.fragment.DialogDealSellSure;
import com.g07072.gamebox.fragment.DialogTradeSellNotice;
import com.g07072.gamebox.mvp.activity.LoginActivity;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.mvp.contract.SellContract;
import com.g07072.gamebox.mvp.fragment.SellFragment;
import com.g07072.gamebox.mvp.presenter.SellPresenter;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.ui.DealRecordActivity;
import com.g07072.gamebox.ui.DealSellSelectActivity;
import com.g07072.gamebox.ui.DepositActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.MyApplication;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the listener interfaces so that the device chooser and both notice dialogs can report
 * back to this view through device, noticeLister and dealSealLister.
 */
public class SellView extends BaseView implements SellContract.View, DeviceChooseDialog.DeviceReturn,
        DialogTradeSellNotice.NoticeLister, DialogDealSellNotice.DealSellReturn {

    TextView mShowGame;//显示游戏名字
    TextView mShowXiaoHao;
    EditText mSellPrice;//出售价格
    TextView mShowEarnings;//显示预计获得平台币
    TextView mShowTitle;
    RecyclerView mPhotoRecycle;
    TextView mShowDes;
    NestedScrollView mNestedScrollView;
    //交易所卖号
    EditText mEtPhone;
    EditText mEtWechat;
    EditText mEtQq;
    EditText mEtPassword;
    LinearLayout mPersonInfor;
    TextView mShowDevice;
    EditText mGameZone;

    private SellPresenter mPresenter;
    private FragmentManager mFragmentManager;

    /**
     * Cap on real screenshots; getMaxSelectCount and onActivityResult both keep the list within
     * it.
     */
    private final int MAX_PHOTO = 9;
    /**
     * Request code for the image selector; onActivityResult tells the two launched activities
     * apart by this value and REQUEST_CODE_SELECT_GAME.
     */
    private int REQUEST_CODE = 11;

    /**
     * Platform-coin earnings computed by inputPriceContentChanged; shown in the confirmation
     * dialog and sent with both requests.
     */
    private int mEarningPTB;
    /**
     * Last device choice (1, 2 or 3); passed to the chooser as its "flag" argument. The requests
     * send the label text instead.
     */
    private int mDeviceFlag = 1;

    private DeviceChooseDialog mDeviceDialog;
    private DialogTradeSellNotice mNoticeDialog;
    private DialogDealSellNotice mNoticeDialog2;
    /**
     * Set by either notice callback; while false, showNow shows the notice dialog again each time
     * it is called.
     */
    private boolean mAgreeNotice;
    private int REQUEST_CODE_SELECT_GAME = 111;
    private ZLoadingDialog mDialog;
    /**
     * Photos are flag 2 entries, which always come first; a single flag 1 "add" placeholder sits
     * at the end whenever there are fewer than 9 entries. requestDealSell and requestTradeSell
     * rely on this order.
     */
    private List<DealsellPhotoBean> mListPhoto;//选用图片链表
    /**
     * Holds the clamped value, not the raw text: typing "3" stores 5 while the field still shows
     * 3. Empty text stores 0.
     */
    private int mInputPrice;
    private DealsellPhotoAdapter mAdapter;

    private String mTitle = "";//标题
    private String mDes = "";//描述
    /**
     * Filled only by its input dialog and never displayed; it is sent as typed.
     */
    private String mSecondPwd = "";
    private String mGameId;
    private String mXiaohaoId;
    private String mZone; //区服
    /**
     * 1 and 2 are the only handled values; the mode-specific branches do nothing for any other
     * value.
     */
    private int mType;
    private SellFragment mSellFragment;

    public SellView(Context context,int type,SellFragment sellFragment) {
        super(context);
        this.mType = type;
        mSellFragment = sellFragment;
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        mPresenter = (SellPresenter)presenter;
    }

    @Override
    public void initData() {
        // Every dialog in this view is shown on this child manager, so initData must run before
        // showNow or any click handler. The view fields must already be bound at that point.
        mFragmentManager = mSellFragment.getChildFragmentManager();
        if (mType == 1){
            mPersonInfor.setVisibility(View.VISIBLE);
        }else {
            mPersonInfor.setVisibility(View.GONE);
        }
        priceChangeLister();
        initPhoto();
    }

    /**
     * Starts with only the placeholder, so the grid first shows just the "add" cell; the grid has
     * 3 columns.
     */
    private void initPhoto() {
        mListPhoto = new ArrayList<>();
        mListPhoto.add(new DealsellPhotoBean(1, ""));
        mAdapter = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_photo:
                        // Only the placeholder opens the selector, and it requests exactly the
                        // remaining slots. For example, with 4 photos the selector allows at most
                        // 5 more.
                        if (mListPhoto.get(position).getFlag() == 1) {
                            // At 9 photos the placeholder is normally gone; this guard still
                            // refuses if it is tapped.
                            if (getMaxSelectCount() < 1) {
                                CommonUtils.showToast("已经超出最大选择图片数");
                                break;
                            }
                            Intent intent = new Intent(mContext, ImageSelectorActivity.class);
                            intent.putExtra("max_select_count", getMaxSelectCount());
                            intent.putExtra("is_single", false);
                            // Started from the fragment so the result comes back with
                            // REQUEST_CODE.
                            mSellFragment.startActivityForResult(intent, REQUEST_CODE);
                        }
                        break;
                    case R.id.image_delete:
                        // Only photo entries can be deleted. After a removal, a placeholder is
                        // appended if the tail is not already one. For example, deleting from 9
                        // photos leaves 8 photos plus the placeholder again.
                        if (mListPhoto.get(position).getFlag() == 2) {
                            mListPhoto.remove(position);
                            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() != 1) {
                                mListPhoto.add(new DealsellPhotoBean(1, ""));
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        mPhotoRecycle.setAdapter(mAdapter);
        mPhotoRecycle.setLayoutManager(new GridLayoutManager(mContext, 3));
    }

    //计算图片最大可添加个数
    private int getMaxSelectCount(){
        // For example, with a list of 3 photos plus the placeholder, this returns 9 - 3 = 6.
        return MAX_PHOTO - getPhotoCount();
    }

    //有多少张图片
    private int getPhotoCount(){
        int count = 0;
        for (int i = 0; i < mListPhoto.size(); i++) {
            // Counts only flag 2 entries, so the placeholder never counts as a picture.
            if (mListPhoto.get(i).getFlag() == 2){
                count++;
            }
        }
        return count;
    }

    //监听用户填写价格
    private void priceChangeLister() {
        mSellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Values below 5 are raised to 5 before the earnings are computed.
                    mInputPrice = Integer.parseInt(s.toString());
                    if (mInputPrice < 5){
                        mInputPrice = 5;
                    }
                    inputPriceContentChanged(mInputPrice);
                } else {
                    mInputPrice = 0;
                    inputPriceContentChanged(0);
                }
            }
        });
    }

    private void inputPriceContentChanged(int price) {
        // The fee is 5% with a floor of 5. For price 100: fee 5, net 95, earnings 950. For price
        // 200: fee 10, net 190, earnings 1900. For price 6: fee 5, net 1, earnings 10. For price
        // 5: fee 5, net 0, earnings 0.
        double fee = 0.05 * price;//手续费
        fee = fee < 5 ? 5 : fee;
        double number = price - fee;
        number = number < 0 ? 0 : number;
        // Each unit of net price is worth 10 platform coins. The result is floored, so fractional
        // coins are dropped.
        mEarningPTB = (int) Math.floor(number * 10);
        mShowEarnings.setText(String.valueOf(mEarningPTB) + "平台币");
    }

    /**
     * The notice and the login check are independent, so a logged-out user who has not agreed yet
     * gets both the notice dialog and the login screen.
     */
    public void showNow() {
        if (!mAgreeNotice) {
            if (mType == 1) {
                showNoticeDialog1();
            }else {
                showNoticeDialog2();
            }
        }
        if (!Constant.mIsLogined){
            CommonUtils.showToast("请先登陆!");
            LoginActivity.startSelf(mContext);
        }
    }

    private void showNoticeDialog1() {
        if (mNoticeDialog == null) {
            mNoticeDialog = new DialogTradeSellNotice();
            mNoticeDialog.setLister(this);
        }
        // The dialog instance is created once and reused; isAdded keeps a second tap from adding
        // the same fragment twice.
        if (!mNoticeDialog.isAdded()) {
            mNoticeDialog.show(mFragmentManager, "notice1");
        }
    }

    private void showNoticeDialog2() {
        if (mNoticeDialog2 == null) {
            mNoticeDialog2 = new DialogDealSellNotice();
            mNoticeDialog2.setLister(this);
        }
        if (!mNoticeDialog2.isAdded()) {
            mNoticeDialog2.show(mFragmentManager, "notice2");
        }
    }

    @Override
    public void device(int type) {
        // Values other than 1, 2 and 3 are ignored, so both the label and mDeviceFlag keep their
        // previous values.
        if (type == 1){
            mShowDevice.setText("安卓");
            mDeviceFlag = 1;
        }else if (type == 2){
            mShowDevice.setText("苹果");
            mDeviceFlag = 2;
        }else if (type == 3){
            mShowDevice.setText("双端");
            mDeviceFlag = 3;
        }
    }

    @Override
    public void dealSealLister() {
        // Both agreement callbacks set the same flag; the dialog that fires it depends on mType.
        mAgreeNotice = true;
    }

    @Override
    public void noticeLister() {
        mAgreeNotice = true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each batch of picked paths is appended after the existing photos.
        if (requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("select_result");
            // The trailing placeholder is removed first, so the new photos stay before it once it
            // is re-added.
            if (mListPhoto.get(mListPhoto.size() - 1).getFlag() == 1) {
                mListPhoto.remove(mListPhoto.size() - 1);
            }
            for (String string : images) {
                mListPhoto.add(new DealsellPhotoBean(2, string));
            }
            // The placeholder is restored only while the list, now all photos, has fewer than 9
            // entries.
            if (mListPhoto.size() < 9) {
                mListPhoto.add(new DealsellPhotoBean(1, ""));
            }
            // This size includes the placeholder, so 2 photos plus the placeholder already trigger
            // the scroll. The scroll is posted so that it runs after the grid has been laid out
            // again.
            if (mListPhoto.size() >= 3) {
                mNestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mNestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                    }
                });
            }
            mAdapter.notifyDataSetChanged();

        } else if (requestCode == REQUEST_CODE_SELECT_GAME && resultCode == 612){
            mGameId = data.getStringExtra("gameid");
            mXiaohaoId = data.getStringExtra("xiaohaoid");
            mShowGame.setText(data.getStringExtra("gamename"));
            mShowXiaoHao.setText(data.getStringExtra("xiaohaoname"));
        }
    }

    @Override
    public void viewClick(View v) {
        // Routes each tapped row id to its handler. The game row and the sub-account row share one
        // picker.
        switch (v.getId()) {
            case R.id.select_game_root:
            case R.id.select_xiaohao_root://选择游戏和小号
                selectGameListenerImpl();
                break;
            case R.id.select_device_root://选择出售设备
                deviceSelectWay();
                break;
            case R.id.title_root://点击标题区域
                inputTitleListenerImpl();
                break;
            case R.id.description_root://点击描述区域
                inputDesListenerImpl();
                break;
            case R.id.secondpwd_root://点击二级密码
                inputSecondPwdListenerImpl();
                break;
            case R.id.btn_sell://立即发起送审
                commitListenerImpl();
                break;
        }
    }

    private void selectGameListenerImpl() {
        // Type 1 adds isTrade=true to the picker intent; type 2 opens the picker without it.
        if (mType == 1){
            Intent intent = new Intent(mContext.getApplicationContext(), DealSellSelectActivity.class);
            intent.putExtra("isTrade",true);
            mSellFragment.startActivityForResult(intent, REQUEST_CODE_SELECT_GAME);
        }else if (mType == 2){
            Intent intent = new Intent(mContext.getApplicationContext(), DealSellSelectActivity.class);
            mSellFragment.startActivityForResult(intent, REQUEST_CODE_SELECT_GAME);
        }
    }

    private void deviceSelectWay() {
        if (mDeviceDialog == null) {
            mDeviceDialog = new DeviceChooseDialog();
            mDeviceDialog.setLister(this);
        }
        // A fresh Bundle is set on every open, so the chooser always receives the current
        // mDeviceFlag even though the dialog instance is reused.
        Bundle bundle = new Bundle();
        bundle.putInt("flag", mDeviceFlag);
        mDeviceDialog.setArguments(bundle);
        if (!mDeviceDialog.isAdded()) {
            mDeviceDialog.show(mFragmentManager, "DEVICE");
        }
    }

    private void inputTitleListenerImpl() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "商品标题");
        if (mType == 1) {
            bundle.putString("hint", "说说材料亮点，6-20字体");
        } else if (mType == 2) {
            bundle.putString("hint", "说说账号亮点，6-20字体");
        }
        // The dialog receives the 6 to 20 bounds through its arguments. Here only a non-empty
        // result is checked, at commit time.
        bundle.putInt("inputmin", 6);
        bundle.putInt("inputmax", 20);
        // A previous entry is passed back as "content" so that reopening the dialog shows the
        // existing text.
        if (!TextUtils.isEmpty(mTitle)){
            bundle.putString("content",mTitle);
        }
        // The listener is attached after showDialog returns; the result updates both the label and
        // mTitle.
        DialogDealSellInput.showDialog(mFragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                mShowTitle.setText(content);
                mTitle = content;
            }
        });
    }

    private void inputDesListenerImpl() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "商品描述");
        if (mType == 1) {
            bundle.putString("hint", "说说材料的亮点");
        } else if (mType == 2) {
            bundle.putString("hint", "可以按照角色等级、装备、道具等，10到100字以内，填写描述，可以更快速的完成交易哦!");
        }
        // The description gets 10 to 100 bounds, but commitListenerImpl never checks mDes, so it
        // may stay empty.
        bundle.putInt("inputmin", 10);
        bundle.putInt("inputmax", 100);
        if (!TextUtils.isEmpty(mDes)){
            bundle.putString("content",mDes);
        }
        DialogDealSellInput.showDialog(mFragmentManager.beginTransaction(), bundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                mShowDes.setText(content);
                mDes = content;
            }
        });
    }

    private void inputSecondPwdListenerImpl() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "二级密码");
        bundle.putString("hint", "若有二级密码必须填写。填写规范：仓库密码123456。该密码仅审核人员以及最终买家可见");
        // The second password gets 4 to 200 bounds in the dialog and is optional at commit time.
        bundle.putInt("inputmin", 4);
        bundle.putInt("inputmax", 200);
        if (!TextUtils.isEmpty(mSecondPwd)){
            bundle.putString("content",mSecondPwd);
        }
        DialogDealSellInput.showDialog(mFragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                mSecondPwd = content;
            }
        });
    }

    private void commitListenerImpl() {
        // Each check shows its own toast and returns at the first failure. The order is: game,
        // sub-account, zone, price, title, photo count, then the type 1 contact fields.
        if (TextUtils.isEmpty(mGameId)){
            CommonUtils.showToast("请选择游戏");
            return;
        }

        if (TextUtils.isEmpty(mXiaohaoId)){
            CommonUtils.showToast("请选择小号");
            return;
        }
        mZone = mGameZone.getText().toString();
        if (mZone.length() < 1){
            CommonUtils.showToast("请填写游戏区服");
            return;
        }

        // The minimum is 6 even though the price watcher raises entries to 5, so a typed 5 or
        // lower never passes.
        if (mInputPrice < 6) {
            CommonUtils.showToast("不低于6元");
            return;
        }

        if (mTitle.isEmpty()) {
            CommonUtils.showToast("请设置标题");
            return;
        }
        // Requires at least 3 real photos.
        if (getPhotoCount() < 3) {
            CommonUtils.showToast("游戏截图不少于3张");
            return;
        }
        // This check measures the whole list, including any placeholder, not only photos.
        if (mListPhoto.size() > 9) {
            CommonUtils.showToast("游戏截图不多于9张");
            return;
        }
        //交易所卖号
        if (mType == 1){
            // Type 1 only: login password of at least 6 characters, QQ of at least 5, a non-empty
            // WeChat id, and a phone number of exactly 11 characters.
            if (mEtPassword.getText().toString().length() <6 ){
                CommonUtils.showToast("请输入正确的登录密码");
                return;
            }
            if (mEtQq.getText().toString().length() < 5){
                CommonUtils.showToast("请输入QQ");
                return;
            }
            if (mEtWechat.getText().toString().length() < 1){
                CommonUtils.showToast("请输入微信号");
                return;
            }
            if (mEtPhone.getText().toString().length() != 11){
                CommonUtils.showToast("手机号格式不正确");
                return;
            }
        }
        showMessageDialog();
    }

    private void showMessageDialog() {
        Bundle bundle = new Bundle();
        // The dialog only shows the earnings; the security code it returns selects the request by
        // mType.
        bundle.putInt("EARNING",mEarningPTB);
        if (mType == 1) {
            DialogDealSellSure.tradeShowDialog(mFragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellSure.OnSellListener() {
                @Override
                public void onSell(String securityCode) {
                    requestTradeSell(securityCode);
                }
            });
        } else if (mType == 2) {
            DialogDealSellSure.showDialog(mFragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellSure.OnSellListener() {
                @Override
                public void onSell(String securityCode) {
                    requestDealSell(securityCode);
                }
            });
        }
    }

    private void requestDealSell(final String securityCode) {
        mDialog = new ZLoadingDialog(mContext);
        mDialog.setLoadingBuilder(Z_TYPE.PAC_MAN)//设置类型
                .setLoadingColor(0xffffffff)//颜色
                .setHintText("")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(1) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        // Because photos always precede the placeholder, the first count entries are exactly the
        // picked files.
        final int count = getPhotoCount();
        File[] screenShots = new File[count];
        for (int i = 0; i < count; i++) {
            screenShots[i] = new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(ABCResult data) {
                // Field A is parsed as an integer; a positive value opens the deal record screen,
                // otherwise the text in B is shown. The loading dialog is dismissed on every path.
                if (Integer.parseInt(data.getA()) > 0 ){
                    DealRecordActivity.startSelf(mContext);
                    mDialog.dismiss();
                }else {
                    mDialog.dismiss();
                    CommonUtils.showToast(data.getB());
                }
            }

            @Override
            public void failure(String message) {
                mDialog.dismiss();
                CommonUtils.showToast(message);
            }
        };
        // The device label text, not mDeviceFlag, is sent. Price and earnings are sent as strings,
        // along with Constant.mId.
        GetDataImpl.getInstance(MyApplication.getContext()).dealSell(mGameId,mXiaohaoId,Constant.mId,mShowDevice.getText().toString(),
                String.valueOf(mInputPrice),String.valueOf(mEarningPTB),mTitle,mDes,mSecondPwd,mZone,
                securityCode,screenShots,callback);
    }

    private void requestTradeSell(final String securityCode) {

        mDialog = new ZLoadingDialog(mContext);
        mDialog.setLoadingBuilder(Z_TYPE.PAC_MAN)//设置类型
                .setLoadingColor(0xffffffff)//颜色
                .setHintText("")
                .setHintTextSize(16) // 设置字体大小
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(1) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        final int count = getPhotoCount();
        File[] screenShots = new File[count];
        for (int i = 0; i < count; i++) {
            screenShots[i] = new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(ABCResult data) {
                // Unlike the deal callback, this one handles a null result by showing a connection
                // error toast.
                if (data == null){
                    mDialog.dismiss();
                    CommonUtils.showToast("网络连接异常，请稍后再试");
                    return;
                }
                // On a positive A, DepositActivity opens with field D as its "orderId" extra.
                if (Integer.parseInt(data.getA()) > 0 ){
                    Intent intent = new Intent(mContext,DepositActivity.class);
                    intent.putExtra("orderId",data.getD());
                    mContext.startActivity(intent);
                    mDialog.dismiss();
                }else {
                    mDialog.dismiss();
                    CommonUtils.showToast(data.getB());
                }
            }

            @Override
            public void failure(String message) {
                mDialog.dismiss();
                CommonUtils.showToast(message);
            }
        };
        // Sends the same listing fields as dealSell, plus the WeChat, QQ, phone and login password
        // read from the type 1 inputs at send time.
        GetDataImpl.getInstance(MyApplication.getContext()).tradeSell(mGameId,mXiaohaoId,Constant.mId,mShowDevice.getText().toString(),
                String.valueOf(mInputPrice),String.valueOf(mEarningPTB),mTitle,mDes,mSecondPwd,mZone,
                securityCode,screenShots,mEtWechat.getText().toString(),mEtQq.getText().toString(),mEtPhone.getText().toString(),
                mEtPassword.getText().toString(), callback);
    }

}
