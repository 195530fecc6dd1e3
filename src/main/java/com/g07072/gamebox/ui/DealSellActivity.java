/*
 * Lets the user put a game xiaohao up for sale in one of two modes, consignment or trade, chosen
 * by the "isTrade" extra, and either create a listing or edit the one named by the "id" extra.
 * onCreate reads both extras and builds the views. In edit mode requestGameDetail fills the form
 * from the server and downloads the existing screenshots on a background thread, handing each
 * local path to mHandler. Row taps go through onClick to selector screens, a device popup or
 * text-input dialogs, and the price watcher keeps earningPTB in step with inputPrice. On submit,
 * commitListenerImpl validates the form and opens a confirm dialog that returns a pay password,
 * and requestDealSell or requestTradeSell then uploads everything through GetDataImpl as a create
 * or a modify call.
 */
package com.g07072.gamebox.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.donkingliang.imageselector.ImageSelectorActivity;
import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.DealsellPhotoAdapter;
import com.g07072.gamebox.domain.ABCResult;
import com.g07072.gamebox.domain.DealDetail;
import com.g07072.gamebox.domain.DealsellPhotoBean;
import com.g07072.gamebox.fragment.DialogDealSellInput;
import com.g07072.gamebox.fragment.DialogDealSellNotice;
import com.g07072.gamebox.fragment.DialogDealSellSure;
import com.g07072.gamebox.fragment.DialogTradeSellNotice;
import com.g07072.gamebox.network.GetDataImpl;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;
import com.g07072.gamebox.util.APPUtil;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.LogUtils;
import com.g07072.gamebox.util.Util;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The activity is its own click listener, so the single onClick below dispatches every row, the
 * back image and the sell button registered in intiViews.
 */
public class DealSellActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageLeft;
    private NestedScrollView nestedScrollView;
    private FragmentManager fragmentManager;
    private DealsellPhotoAdapter adapterPhoto;
    /**
     * Photo grid model: flag 2 entries are chosen pictures holding a local path, and a flag 1
     * entry with an empty path is the "add" slot. The add slot is kept last whenever fewer than
     * MAX_PHOTO pictures exist, so pictures always occupy indices 0 to getPhotoCount()-1.
     */
    private List<DealsellPhotoBean> mListPhoto;
    /**
     * Set once in onCreate before intiViews. It picks the notice dialog, the extra contact fields,
     * the select screen, the confirm dialog and which GetDataImpl requests are sent.
     */
    private boolean isTrade = false;

    private TextView activityTitle;

    /**
     * Caps both the number of pictures and the grid list size. Once nine pictures are present, the
     * add slot is dropped.
     */
    private final int MAX_PHOTO = 9;

    private ConstraintLayout selectGame,selectXiaohao;
    private ConstraintLayout selectDevice;
    private RelativeLayout dealDes;
    private ConstraintLayout dealTitle, dealSecondPwd;
    private TextView showTitle, showDes;
    private EditText sellPrice;
    private EditText gameZone;//游戏区服

    private TextView textViewPop1, textViewPop2, textViewPop3;

    private LinearLayout llPersonInformation;

    private EditText etQQ, etWechat, etPhone, etPassword;

    private String title = "";
    private String des="", secondPwd = "";
    /**
     * An empty oldId means a new listing; a non-empty one is the listing being edited. onCreate
     * turns a missing extra into "" so the later oldId.equals("") checks never see null.
     */
    private String gameId, xiaohaoId, oldId = "";
    private String zone;
    /**
     * inputPrice is the typed price in whole units, raised to at least 5 by the watcher.
     * earningPTB is the derived payout in platform coins that is sent with the request and shown
     * in the confirm dialog.
     */
    private int inputPrice, earningPTB;
    private RecyclerView recyclerViewPhoto;
    /**
     * REQUEST_CODE tags the image selector result and REQUEST_CODE_SELECT_GAME tags the
     * game/xiaohao selection result. onActivityResult tells them apart by these values.
     */
    private int REQUEST_CODE = 11, REQUEST_CODE_SELECT_GAME = 111;
    private TextView showGame,showXiaohao, showDevice, showEarnings;
    private Button btnSell;

    private PopupWindow popupWindow;
    private ZLoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_sell_object);
        APPUtil.settoolbar(getWindow(), DealSellActivity.this);
        fragmentManager = getSupportFragmentManager();
        // Must be read before intiViews, because intiViews calls initTrade only when this flag is
        // true.
        isTrade = getIntent().getBooleanExtra("isTrade",false);
        intiViews();
        oldId = getIntent().getStringExtra("id");
        // Edit mode loads the existing listing instead of showing the first-time notice dialog.
        if(oldId != null && !oldId.equals("")){
            requestGameDetail(oldId);
        }else {
            oldId = "";
            if(isTrade)
                DialogTradeSellNotice.showDialog(getSupportFragmentManager());
            else
                DialogDealSellNotice.showDialog(getSupportFragmentManager());
        }
    }


    //初始化视图
    public void intiViews() {
        nestedScrollView = findViewById(R.id.content_layout);

        activityTitle = findViewById(R.id.toolbar_title);
        activityTitle.setText("我要卖号");

        imageLeft = findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);
        selectGame = findViewById(R.id.select_game_root);
        selectGame.setOnClickListener(this);
        selectXiaohao = findViewById(R.id.select_xiaohao_root);
        selectXiaohao.setOnClickListener(this);
        showGame = findViewById(R.id.show_game);
        showXiaohao = findViewById(R.id.show_xiaohao);
        selectDevice = findViewById(R.id.select_device_root);
        showDevice = findViewById(R.id.text_device);
        selectDevice.setOnClickListener(this);
        dealTitle = findViewById(R.id.title_root);
        dealTitle.setOnClickListener(this);
        dealDes = findViewById(R.id.description_root);
        dealDes.setOnClickListener(this);
        dealSecondPwd = findViewById(R.id.secondpwd_root);
        dealSecondPwd.setOnClickListener(this);
        showTitle = findViewById(R.id.title_show);
        showDes = findViewById(R.id.des_show);
        showEarnings = findViewById(R.id.show_earnings);
        gameZone = findViewById(R.id.input_zone);
        sellPrice = findViewById(R.id.input_price);
        sellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Any typed value below 5 is stored as 5. Typing "3" therefore yields zero
                    // earnings, and commitListenerImpl still rejects it because it requires at
                    // least 6.
                    inputPrice = Integer.parseInt(s.toString());
                    if (inputPrice < 5) {
                        inputPrice = 5;
                    }
                    inputPriceContentChanged(inputPrice);
                } else {
                    // An empty field shows 0 earnings and resets inputPrice to 0.
                    inputPrice = 0;
                    inputPriceContentChanged(0);
                }
            }
        });
        btnSell = findViewById(R.id.btn_sell);
        btnSell.setOnClickListener(this);

        mListPhoto = new ArrayList<>();
        // The list starts with just the add slot, so the grid first shows one empty tile.
        mListPhoto.add(new DealsellPhotoBean(1,""));
        adapterPhoto = new DealsellPhotoAdapter(R.layout.item_deal_sell_photo, mListPhoto);
        adapterPhoto.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.image_delete:
                        // Only real pictures can be deleted. If the list was full (nine pictures
                        // and no slot), removing one leaves a picture last, so an add slot is
                        // appended again.
                        if(mListPhoto.get(position).getFlag() == 2){
                            mListPhoto.remove(position);
                            if(mListPhoto.get(mListPhoto.size()-1).getFlag() != 1)
                                mListPhoto.add(new DealsellPhotoBean(1,""));
                            adapterPhoto.notifyDataSetChanged();
                        }
                        break;
                    case R.id.image_photo:
                        // Only the add slot opens the selector, limited to the remaining capacity.
                        // For example, with 4 pictures at most 5 more can be picked.
                        if(mListPhoto.get(position).getFlag() == 1){
                            if (getMaxSelectCount() < 1) {
                                Toast.makeText(DealSellActivity.this, "已经超出最大选择图片数", Toast.LENGTH_SHORT).show();
                            } else {
                                ImageSelectorActivity.openActivity(DealSellActivity.this, REQUEST_CODE, false, getMaxSelectCount());
                            }
                        }
                        break;
                }
            }
        });
        recyclerViewPhoto = findViewById(R.id.recycler_photo);
        recyclerViewPhoto.setAdapter(adapterPhoto);
        // Three columns, so nine tiles fill three rows.
        recyclerViewPhoto.setLayoutManager(new GridLayoutManager(this,3));
        // The contact and password fields only exist in the trade layout section, so they are
        // looked up only here.
        if(isTrade)
            initTrade();

    }

    //false:代售，   true:交易
    private void initTrade() {
        // Shows the section holding etQQ, etWechat, etPhone and etPassword, which
        // commitListenerImpl and requestTradeSell read only when isTrade is true.
        llPersonInformation = findViewById(R.id.ll_person_information);
        llPersonInformation.setVisibility(View.VISIBLE);
        etQQ = findViewById(R.id.et_qq);
        etWechat = findViewById(R.id.et_wechat);
        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        activityTitle.setText("我要卖材料");
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there and can touch
     * mListPhoto and the adapter safely for the UI. It receives what == 100 messages from the
     * download thread in requestGameDetail.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                if(getPhotoCount() < MAX_PHOTO){
                    // Inserts before the last entry, which is the add slot while fewer than nine
                    // pictures exist. With 8 pictures plus the slot, the insert makes 10 entries,
                    // and the next step drops the slot to leave nine pictures.
                    mListPhoto.add(mListPhoto.size()-1, new DealsellPhotoBean(2,msg.obj.toString()));
                    if(mListPhoto.size() > MAX_PHOTO){
                        mListPhoto.remove(mListPhoto.size()-1);
                    }
                    adapterPhoto.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Fetches the listing for id and fills every form field, so commit validation passes without
     * reselecting the game or xiaohao. A failed request is only logged and leaves the form empty.
     */
    private void requestGameDetail(String id){
        NetWork.getInstance().requestDealDetail(isTrade, Constant.mId, id, new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("onError");
            }

            @Override
            public void onResponse(final DealDetail response) {
                gameId = response.getC().getGameinfo().getId();
                xiaohaoId = response.getC().getTransaction_info().getXiaohao_id();
                showGame.setText(response.getC().getGameinfo().getGamename());
                showXiaohao.setText(response.getC().getTransaction_info().getNickname());
                showDevice.setText(response.getC().getGameinfo().getDevice_type2());
                gameZone.setText(response.getC().getTransaction_info().getServer());

                inputPrice = Integer.parseInt(response.getC().getTransaction_info().getPrices());
                // setText fires the price TextWatcher, which recomputes earningPTB from the price.
                // The assignment just below then overwrites it with the server's value, so this
                // order keeps the server figure.
                sellPrice.setText(""+inputPrice);

                earningPTB = Integer.parseInt(response.getC().getTransaction_info().getGathering());
                showEarnings.setText(""+earningPTB);

                title = response.getC().getTransaction_info().getTitle();
                showTitle.setText(title);
                des = response.getC().getTransaction_info().getDescribe();
                showDes.setText(des);
                // The second password is kept for resubmission but not displayed.
                // inputSecondPwdListenerImpl pre-fills it in its dialog.
                secondPwd = response.getC().getTransaction_info().getSecondary_code();

                // 后台下载已有截图到本地，再通过 mHandler 加入列表
                new Thread(){
                    @Override
                    public void run() {
                        // Without the write permission, this run requests it and downloads
                        // nothing. The screenshots stay absent until the listing is loaded again.
                        if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                            for(String srcurl:response.getC().getTransaction_info().getPic()) {
                                // The local file name is the URL's last path segment. A URL ending
                                // in "/shot1.jpg" saves as dealimg/shot1.jpg, and two URLs with
                                // the same last segment map to the same file.
                                String tempName = srcurl.substring(srcurl.lastIndexOf("/") + 1);
                                try {
                                    if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                                        File tempFile = Glide.with(context).load(srcurl)
                                                .downloadOnly(100, 100)
                                                .get();

                                        String dir = Environment.getExternalStorageDirectory().getCanonicalPath()+"/dealimg";
                                        File dirFile = new File(dir);
                                        if (!dirFile.exists())
                                            dirFile.mkdirs();
                                        File file = new File(dir+"/"+tempName);
                                        // Opening a FileOutputStream creates the target file, or
                                        // truncates an existing one, before Util.copy(tempFile,
                                        // file) is called.
                                        FileOutputStream fos = new FileOutputStream(file);
                                        fos.flush();
                                        fos.close();
                                        Util.copy(tempFile,file);

                                        Message message = new Message();
                                        message.what = 100;
                                        message.obj = dir+"/"+tempName;
                                        mHandler.sendMessage(message);
                                    }else{
                                        // This toast is shown once for every URL while storage is
                                        // not mounted.
                                        DealSellActivity.this.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(DealSellActivity.this, "SD卡不存在或者不可读写", Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }else{
                            ActivityCompat.requestPermissions(DealSellActivity.this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},0);
                            DealSellActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context,"请授予app读写的权限",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();
            }
        });
    }





    //选择游戏监听事件的实现
    private void selectGameListenerImpl() {
        // Both modes open DealSellSelectActivity under the same request code. It reports back with
        // result code 612 and extras for both the game and the xiaohao.
        if (isTrade) {
            DealSellSelectActivity.startSelfTrade(this,REQUEST_CODE_SELECT_GAME);
        } else {
            DealSellSelectActivity.startSelf(this,REQUEST_CODE_SELECT_GAME);
        }
    }


    /**
     * 监听输入框，修改收益
     */
    private void inputPriceContentChanged(int price) {
        double earningCoin;
        if (price * 0.05 < 5) {
            earningCoin = price - 5;
        } else {
            earningCoin = price - price * 0.05;
        }
        if (earningCoin < 0) {
            earningCoin = 0;
        }
        earningPTB = (int) Math.floor(earningCoin * 10);
        this.showEarnings.setText(String.valueOf(earningPTB) + "平台币");
    }
    /**
     * 弹出框（选择设备）
     */
    private void selectDeviceListenerImpl() {
        // The chosen label is written straight into showDevice. requestDealSell and
        // requestTradeSell send that text as the device value.
        View popview = LayoutInflater.from(this).inflate(R.layout.layout_deal_pop_device, null);
        textViewPop1 = popview.findViewById(R.id.text_pop_1);
        textViewPop2 = popview.findViewById(R.id.text_pop_2);
        textViewPop3 = popview.findViewById(R.id.text_pop_3);
        textViewPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDevice.setText("安卓");
            }
        });
        textViewPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDevice.setText("苹果");

            }
        });
        textViewPop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                showDevice.setText("双端");

            }
        });
        try {
            // A new PopupWindow is built on every tap. The onDismiss listener clears the field,
            // and each option's click dismisses before it updates showDevice.
            popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable cd = new ColorDrawable(getResources().getColor(R.color.half_transparent));
            //如果不设置PopupWindow的背景（有些版本如果不设置的化，不能退出），无论是点击外部区域还是Back键都无法dismiss弹框
            popupWindow.setBackgroundDrawable(cd);
            int[] location = new int[3];
            showDevice.getLocationOnScreen(location);
            popupWindow.setAnimationStyle(R.style.style_pop_animation);
            // Dims the activity window while the popup is shown. onDismiss restores full opacity,
            // so every dismissal path undoes this.
            backgroundAlpha(0.5f);
            popupWindow.showAsDropDown(showDevice);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    popupWindow = null;
                    backgroundAlpha(1f);

                }
            });
            // Highlights the option matching the current text. Any text other than the first two
            // labels, including an empty one, highlights the third option.
            if (showDevice.getText().toString().equals("安卓")) {
                textViewPop1.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
            } else if (showDevice.getText().toString().equals("苹果")) {
                textViewPop1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop2.setTextColor(getResources().getColor(R.color.colorPrimary));
                textViewPop3.setTextColor(getResources().getColor(R.color.common_text_gray_l));
            } else {
                textViewPop1.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop2.setTextColor(getResources().getColor(R.color.common_text_gray_l));
                textViewPop3.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**设置添加屏幕的背景透明度
     * @param bgAlpha　屏幕透明度0.0-1.0 1表示完全不透明
     */
    private void backgroundAlpha(float bgAlpha)
    {
        // Changing the window attributes alpha fades the whole activity window, not just one view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 输入标题
     */
    private void inputTitleListenerImpl() {
        // The Bundle keys (title, hint, inputmin, inputmax, content) configure
        // DialogDealSellInput. The title allows 6 to 20 characters and is pre-filled with the
        // current value when one exists.
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "商品标题");
        if (isTrade) {
            mBundle.putString("hint", "说说材料亮点，6-20字体");
        } else {
            mBundle.putString("hint", "说说账号亮点，6-20字体");
        }
        mBundle.putInt("inputmin", 6);
        mBundle.putInt("inputmax", 20);
        if(!TextUtils.isEmpty(title))
        {
            mBundle.putString("content",title);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogDealSellInput.showDialog(fragmentTransaction, mBundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                // Both the visible label and the title field are updated, and commitListenerImpl
                // and the requests read the field.
                DealSellActivity.this.showTitle.setText(content);
                DealSellActivity.this.title = content;
            }
        });
    }
    /**
     * 输入描述
     */
    private void inputDesListenerImpl() {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "商品描述");
        if (isTrade) {
            mBundle.putString("hint", "说说材料的亮点");
        } else {
            mBundle.putString("hint", "可以按照角色等级、装备、道具等，10到100字以内，填写描述，可以更快速的完成交易哦!");
        }
        // The description allows 10 to 100 characters. commitListenerImpl does not require it, so
        // it may still be empty when the form is sent.
        mBundle.putInt("inputmin", 10);
        mBundle.putInt("inputmax", 100);
        if(!TextUtils.isEmpty(des))
        {
            mBundle.putString("content",des);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogDealSellInput.showDialog(fragmentTransaction, mBundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                DealSellActivity.this.showDes.setText(content);
                DealSellActivity.this.des=content;
            }
        });
    }
    /**
     * 输入二级密码
     */
    private void inputSecondPwdListenerImpl() {
        Bundle mBundle = new Bundle();
        mBundle.putString("title", "二级密码");
        mBundle.putString("hint", "若有二级密码必须填写。填写规范：仓库密码123456。该密码仅审核人员以及最终买家可见");
        // The second password allows 4 to 200 characters.
        mBundle.putInt("inputmin", 4);
        mBundle.putInt("inputmax", 200);
        if(!TextUtils.isEmpty(secondPwd))
        {
            mBundle.putString("content",secondPwd);
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DialogDealSellInput.showDialog(fragmentTransaction, mBundle).setListener(new DialogDealSellInput.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String content) {
                // Only the field is updated, because no view displays the second password.
                DealSellActivity.this.secondPwd =content;
            }
        });
    }

    /**
     * 确定提交
     */
    private void commitListenerImpl() {
        //校验游戏、小号、区服、价格、标题、截图，交易时再校验登录密码、QQ、微信、手机号
        if (TextUtils.isEmpty(gameId)) {
            // The checks run in a fixed order, and the first failure shows a toast and returns
            // without opening the confirm dialog.
            Toast.makeText(this, "请选择游戏", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(xiaohaoId)) {
            Toast.makeText(this, "请选择小号", Toast.LENGTH_SHORT).show();
            return;
        }
        zone=gameZone.getText().toString();
        if (zone.length() < 1) {
            Toast.makeText(this,"请填写游戏区服",Toast.LENGTH_SHORT).show();
            return;
        }
        // A cleared field (inputPrice 0) and the watcher's clamped 5 both stop here, so only
        // prices of at least 6 proceed.
        if(inputPrice<6){
            Toast.makeText(this,"不低于6元",Toast.LENGTH_SHORT).show();
            return;
        }
        if(title.isEmpty()){
            Toast.makeText(this,"请设置标题",Toast.LENGTH_SHORT).show();
            return;
        }
        // Requires at least three real pictures, counted without the add slot.
        if(getPhotoCount() < 3){
            Toast.makeText(this, "游戏截图不少于3张", Toast.LENGTH_SHORT).show();
            return;
        }
        if(mListPhoto.size() > 9){
            Toast.makeText(this,"游戏截图不多于9张",Toast.LENGTH_SHORT).show();
            return;
        }

        if (isTrade) {
            // In trade mode the login password is always required. The contact fields below are
            // checked only for new listings.
            if(etPassword.getText().toString().length() < 6){
                Toast.makeText(DealSellActivity.this,"请输入正确的登录密码",Toast.LENGTH_SHORT).show();
                return;
            }
            if(oldId.equals("")){
                if(etQQ.getText().toString().length()<5){
                    Toast.makeText(DealSellActivity.this,"请输入QQ",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(etWechat.getText().toString().length()<1){
                    Toast.makeText(DealSellActivity.this,"请输入微信号",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone field must be exactly 11 characters long.
                if(etPhone.getText().toString().length()!=11){
                    Toast.makeText(DealSellActivity.this,"手机号格式不正确",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }
        showMessageDialog();
    }

    private void showMessageDialog() {//展示dialog
        Bundle bundle=new Bundle();
        // The confirm dialog shows earningPTB under "EARNING". Its onSell callback supplies the
        // pay password that the chosen request method forwards.
        bundle.putInt("EARNING",earningPTB);
        if(isTrade){
            DialogDealSellSure.tradeShowDialog(fragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellSure.OnSellListener() {
                @Override
                public void onSell(String pwd) {
                    requestTradeSell(pwd);
                }
            });
        }else{
            DialogDealSellSure.showDialog(fragmentManager.beginTransaction(),bundle).setListener(new DialogDealSellSure.OnSellListener() {
                @Override
                public void onSell(String pwd) {
                    requestDealSell(pwd);
                }
            });
        }

    }

    /**
     * Shows a loading dialog with a transparent background, uploads the form as a create or a
     * modify call, and dismisses the dialog in every callback path shown here.
     */
    private void requestDealSell(String paypwd) {//代售
        dialog=new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.PAC_MAN)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(1) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        int count=getPhotoCount();
        File[] photos=new File[count];
        // Pictures always sit before the add slot, so the first getPhotoCount() entries are
        // exactly the chosen files.
        for(int i=0;i<count;i++){
            photos[i]=new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(ABCResult abcResult) {
                // A positive getA() opens DealRecordActivity and closes this screen. Otherwise
                // getB() is shown as a toast and the form stays open for another attempt.
                if (Integer.parseInt(abcResult.getA()) > 0) {
                    DealRecordActivity.startSelf(DealSellActivity.this);
                    dialog.dismiss();
                    finish();
                }else{
                    dialog.dismiss();
                    Toast.makeText(DealSellActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                dialog.dismiss();
                Toast.makeText(DealSellActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        // New listings call dealSell. Edits call dealSellModify with oldId as an extra argument,
        // and all other values are the same.
        if(oldId.equals("")){
            GetDataImpl.getInstance(DealSellActivity.this).dealSell(gameId, xiaohaoId, Constant.mId, showDevice.getText().toString(),
                    String.valueOf(inputPrice), String.valueOf(earningPTB), title, des, secondPwd, zone,paypwd,photos, callback);
        }else{
            GetDataImpl.getInstance(DealSellActivity.this).dealSellModify(gameId, xiaohaoId, Constant.mId, showDevice.getText().toString(),
                    String.valueOf(inputPrice), String.valueOf(earningPTB), title, des, secondPwd, zone, paypwd,oldId,photos, callback);
        }
    }

    /**
     * Works like requestDealSell, but also sends the contact fields and login password, and on
     * success opens DepositActivity.
     */
    private void requestTradeSell(String paypwd) {//交易
        dialog=new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.PAC_MAN)//设置类型
                .setLoadingColor(Color.WHITE)//颜色
                .setHintText("")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.GRAY)  // 设置字体颜色
                .setDurationTime(1) // 设置动画时间百分比
                .setDialogBackgroundColor(Color.parseColor("#00000000")) // 设置背景色
                .show();

        int count=getPhotoCount();
        File[] photos=new File[count];
        for(int i=0;i<count;i++){
            photos[i]=new File(mListPhoto.get(i).getPath());
        }
        GetDataImpl.dealSellCallback callback = new GetDataImpl.dealSellCallback() {
            @Override
            public void success(ABCResult abcResult) {
                // A null result shows a network toast and returns before any other check.
                if(abcResult == null){
                    Toast.makeText(context,"网络连接异常，请稍后再试",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(abcResult.getA()) > 0) {
                    Intent intent=new Intent(DealSellActivity.this, DepositActivity.class);
                    // getD() is passed to DepositActivity as the "orderId" extra.
                    intent.putExtra("orderId",abcResult.getD());
                    startActivity(intent);
                    dialog.dismiss();
                    finish();
                }else{
                    dialog.dismiss();
                    Toast.makeText(DealSellActivity.this,abcResult.getB(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(String msg) {
                dialog.dismiss();
                Toast.makeText(DealSellActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
        if(oldId.equals("")){
            GetDataImpl.getInstance(DealSellActivity.this).tradeSell(gameId, xiaohaoId, Constant.mId, showDevice.getText().toString(),
                    String.valueOf(inputPrice), String.valueOf(earningPTB), title, des, secondPwd, zone,paypwd,photos,
                    etWechat.getText().toString(), etQQ.getText().toString(), etPhone.getText().toString(), etPassword.getText().toString(), callback);
        }else{
            GetDataImpl.getInstance(DealSellActivity.this).tradeSellModify(gameId, xiaohaoId, Constant.mId, showDevice.getText().toString(),
                    String.valueOf(inputPrice), String.valueOf(earningPTB), title, des, secondPwd, zone,paypwd,photos,
                    etWechat.getText().toString(), etQQ.getText().toString(), etPhone.getText().toString(), etPassword.getText().toString(),oldId, callback);
        }
    }

    /**
     * Counts only flag 2 entries, so the trailing add slot is never counted as a picture.
     */
    private int getPhotoCount(){
        int count=0;
        for(int i=0;i<mListPhoto.size();i++){
            if(mListPhoto.get(i).getFlag() == 2){
                count++;
            }
        }
        return count;
    }

    private int getMaxSelectCount(){
        // Remaining capacity: 7 pictures gives 2, and 9 gives 0, which blocks the selector.
        return MAX_PHOTO-getPhotoCount();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.select_game_root:
                // In edit mode the game cannot be changed, and a toast explains this instead of
                // opening the selector.
                if(oldId.equals("")){
                    selectGameListenerImpl();
                }else{
                    Toast.makeText(this,"游戏名无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_xiaohao_root:
                if(oldId.equals("")){
                    // The xiaohao row opens the same selection screen as the game row, because
                    // that screen returns both ids together.
                    selectGameListenerImpl();
                }else{
                    Toast.makeText(this,"小号无法修改",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.select_device_root:
                selectDeviceListenerImpl();
                break;
            case R.id.title_root:
                inputTitleListenerImpl();
                break;
            case R.id.description_root:
                inputDesListenerImpl();
                break;
            case R.id.secondpwd_root:
                inputSecondPwdListenerImpl();
                break;
            case R.id.btn_sell:
                commitListenerImpl();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The selector's result list replaces the trailing add slot. The selection was capped by
        // getMaxSelectCount, so the total stays at nine or fewer. Example: 7 pictures plus the
        // slot, choose 2 → slot removed, 9 pictures added, and no slot is re-added.
        if(requestCode == REQUEST_CODE && data!= null){
            ArrayList<String> mImgList = data.getStringArrayListExtra("select_result");
            if(mListPhoto.get(mListPhoto.size()-1).getFlag() == 1){
                mListPhoto.remove(mListPhoto.size()-1);
            }
            for(String temp:mImgList){
                mListPhoto.add(new DealsellPhotoBean(2,temp));
            }
            if(mListPhoto.size() < MAX_PHOTO){
                mListPhoto.add(new DealsellPhotoBean(1,""));
            }
            if(mListPhoto.size() >= 3) {
                // Posting delays the scroll until after the grid has laid out its new rows, so the
                // scroll reaches the real bottom.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
            }
            adapterPhoto.notifyDataSetChanged();
        }else if(requestCode == REQUEST_CODE_SELECT_GAME && resultCode == 612){
            gameId = data.getStringExtra("gameid");
            xiaohaoId = data.getStringExtra("xiaohaoid");

            showGame.setText(data.getStringExtra("gamename"));
            showXiaohao.setText(data.getStringExtra("xiaohaoname"));
        }
    }

    /**
     * Opens a new consignment listing, with no extras.
     */
    public static void startSelfNew(Context context){
        context.startActivity(new Intent(context,DealSellActivity.class));
    }

    /**
     * Opens a new trade listing.
     */
    public static void startSelfTradeNew(Context context){
        Intent intent = new Intent(context,DealSellActivity.class);
        intent.putExtra("isTrade",true);
        context.startActivity(intent);
    }

    /**
     * This key matches the "id" extra that onCreate reads to switch into edit mode.
     */
    private final static String ID = "id";
    /**
     * Opens an existing consignment listing for editing.
     */
    public static void startSelfModify(Context context,String id){
        Intent intent = new Intent(context,DealSellActivity.class);
        intent.putExtra(ID,id);
        context.startActivity(intent);
    }
    /**
     * Opens an existing trade listing for editing.
     */
    public static void startSelfTradeModify(Context context,String id){
        Intent intent = new Intent(context,DealSellActivity.class);
        intent.putExtra(ID,id);
        intent.putExtra("isTrade",true);
        context.startActivity(intent);
    }
}
