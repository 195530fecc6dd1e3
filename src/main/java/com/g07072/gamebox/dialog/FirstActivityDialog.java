/*
 * Shows a centred, cancellable pop-up with one image, loaded from a URL passed in the arguments,
 * and reports a tap on that image to a listener. onAttach stores the context and inflater that
 * onCreateDialog needs to build the window and inflate the layout. onActivityCreated then binds
 * the views in that layout and loads the image, so the three must run in this lifecycle order.
 * Tapping the image or the close view dismisses the dialog; only the image also calls back,
 * choosing one of the listener's two methods by the login flag.
 */
package com.g07072.gamebox.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.g07072.gamebox.R;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.Constant;
import com.g07072.gamebox.util.GlideUtils;

public class FirstActivityDialog extends DialogFragment {
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    @BindView(R.id.image_bg)
    ImageView mBackImg;
    private ActivityLister mLister;

    public void setLister(ActivityLister lister) {
        mLister = lister;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Builds the arguments this dialog reads: the URL goes under the key imgUrl, which
     * onActivityCreated looks up.
     */
    public static Bundle getBundle(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", data);
        return bundle;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(mContext, R.style.dialog);
        mRootView = mInflater.inflate(R.layout.dialog_first_activity, null, false);
        mDialog.setContentView(mRootView);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 260 dp converted to pixels by CommonUtils.dip2px; the height
        // follows the content.
        params.width = CommonUtils.dip2px(mContext, 260);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return mDialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding waits until here because mRootView only exists once onCreateDialog has run.
        ButterKnife.bind(this, mRootView);
        Bundle arguments = getArguments();
        // With no arguments at all the image view is left as the layout set it; an empty or
        // missing URL shows the default drawable instead.
        if (arguments != null) {
            String imgUrl = arguments.getString("imgUrl");
            if (!TextUtils.isEmpty(imgUrl)) {
                GlideUtils.loadImg(mContext, mBackImg, imgUrl, R.drawable.default_img);
            } else {
                mBackImg.setImageResource(R.drawable.default_img);
            }
        }
    }

    @OnClick({R.id.image_bg, R.id.image_close})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.image_bg:
                dismiss();
                if (mLister != null) {
                    // The listener is told after dismiss: click when Constant.mIsLogined is true,
                    // stepLogin otherwise; with no listener set the tap only closes the dialog.
                    if (Constant.mIsLogined) {
                        mLister.click();
                    } else {
                        mLister.stepLogin();
                    }
                }
                break;
            case R.id.image_close:
                dismiss();
                break;
        }
    }

    public interface ActivityLister {
        void click();

        void stepLogin();
    }
}
