/*
 * Embeds a customer-service chat screen from the Unicorn SDK in this view's activity. initData
 * sets the avatar shown beside the user's own messages from the stored head image URL and applies
 * the options. It then creates the service fragment and swaps it into the frame container. No
 * presenter or click handling is used.
 */
package com.g07072.gamebox.mvp.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.mvp.base.BasePresenter;
import com.g07072.gamebox.mvp.base.BaseView;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.ui.fragment.ServiceMessageFragment;

public class AutoKeFuView extends BaseView {
    @BindView(R.id.lin)
    LinearLayout mLin;

    public AutoKeFuView(Context context) {
        super(context);
    }

    @Override
    public void initData() {
        ConsultSource source = new ConsultSource("", "ExampleGames", "");
        UICustomization uiCustomization = CommonUtils.getUICustomization();
        // Set before updateOptions so the options it applies include the user's avatar.
        uiCustomization.rightAvatar = Constant.mHeadImgUrl;
        Unicorn.updateOptions(CommonUtils.getYSFOptions(uiCustomization));
        ServiceMessageFragment fragment = Unicorn.newServiceFragment("ExampleGames", source, mLin);
        FragmentTransaction transaction1 = mActivity.getSupportFragmentManager().beginTransaction();
        transaction1.replace(R.id.fram, fragment);
        try {
            // Allowing state loss lets the swap go through even after the activity has saved its
            // state; any other failure is only logged.
            transaction1.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    @Override
    public void viewClick(View view) {

    }
}
