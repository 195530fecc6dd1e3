/*
 * Share dialog with four share icons and a cancel text. It inflates its own layout in onCreate and
 * registers itself as the click handler for all five views. onClick maps the tapped view's id to
 * one method of ClickListenerInterface. The caller supplies that interface through
 * setClicklistener, so the dialog only routes clicks and leaves the real work to the caller.
 */
package com.g07072.gamebox.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.g07072.gamebox.R;

/**
 * InvateDialog
 */

public class InvateDialog extends AlertDialog implements View.OnClickListener{
    private Context context;
    private ImageView socialize_imageview_qq, socialize_imageview_qqzone, socialize_imageview_wechat, socialize_imageview_wechatzone;
    private TextView tv_cancel;
    private ClickListenerInterface clickListenerInterface;

    /**
     * The theme id goes straight to AlertDialog; the context is kept for inflating the layout in
     * onCreate.
     */
    public InvateDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and then installed with setContentView, which
        // replaces AlertDialog's default content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_invate, null);
        socialize_imageview_qq = view.findViewById(R.id.socialize_imageview_qq);
        socialize_imageview_qqzone = view.findViewById(R.id.socialize_imageview_qqzone);
        socialize_imageview_wechat = view.findViewById(R.id.socialize_imageview_wechat);
        socialize_imageview_wechatzone = view.findViewById(R.id.socialize_imageview_wechatzone);

        socialize_imageview_qq.setOnClickListener(this);
        socialize_imageview_qqzone.setOnClickListener(this);
        socialize_imageview_wechat.setOnClickListener(this);
        socialize_imageview_wechatzone.setOnClickListener(this);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);

        setContentView(view);

    }


    /**
     * One callback per clickable view; the dialog calls them but does not dismiss itself.
     */
    public interface ClickListenerInterface{

        void doWechatShare();
        void doWechatZonehare();
        void doQQShare();
        void doQQZoneShare();
        void doCancel();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a click on any other view is ignored.
        switch (v.getId()) {
            case R.id.socialize_imageview_qq:
                clickListenerInterface.doQQShare();
                break;
            case R.id.socialize_imageview_qqzone:
                clickListenerInterface.doQQZoneShare();
                break;
            case R.id.socialize_imageview_wechat:
                clickListenerInterface.doWechatShare();
                break;
            case R.id.socialize_imageview_wechatzone:
                clickListenerInterface.doWechatZonehare();
                break;
            case R.id.tv_cancel:
                clickListenerInterface.doCancel();
                break;
        }

    }

    /**
     * This must be called before the dialog is shown, since onClick calls the stored listener
     * without checking it.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
