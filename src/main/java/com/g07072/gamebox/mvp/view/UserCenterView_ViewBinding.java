/*
 * Binds the user-center screen's views from a source view hierarchy into fields of a
 * UserCenterView, and sends clicks on nine of them to its viewClick method. The constructor looks
 * up each required view by id and casts it to the field's type. For each clickable view it also
 * keeps its own reference, so unbind can later detach that listener. unbind may run only once: it
 * clears the target's fields, removes every listener it set and drops its references, and a second
 * call throws.
 */
package com.g07072.gamebox.mvp.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.g07072.gamebox.R;
import com.g07072.gamebox.weight.BaseImageView;
import com.g07072.gamebox.weight.UserNestedScrollView;

public final class UserCenterView_ViewBinding implements Unbinder {
    /**
     * The target whose fields are filled. unbind sets it to null, which also marks the binding as
     * already cleared.
     */
    private com.g07072.gamebox.mvp.view.UserCenterView target;

    /**
     * Views that were given click listeners, kept so unbind can clear those listeners. The target
     * has no field for the copy image, so copyImgView is the only handle to it.
     */
    private View topReturnView;

    private View rightChangeView;

    private View rightEditView;

    private View headImgView;

    private View headImg1View;

    private View sendPartView;

    private View zanPartView;

    private View usePartView;

    private View copyImgView;

    /**
     * Every lookup is required. If source lacks an id, or the view has a different type, the
     * ButterKnife helper throws and binding stops partway, with earlier fields already set. The
     * quoted description strings only feed those error messages.
     */
    public UserCenterView_ViewBinding(final com.g07072.gamebox.mvp.view.UserCenterView target, View source) {
        this.target = target;

        target.mTopRel = Utils.findRequiredViewAsType(source, R.id.top_rel, "field 'mTopRel'", RelativeLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollView'", UserNestedScrollView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
        target.mTopPartFram = Utils.findRequiredViewAsType(source, R.id.top_part, "field 'mTopPartFram'", FrameLayout.class);
        // One local is reused for each clickable view. It is found untyped first, so the same
        // instance can be cast into the field and also given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.top_return, "field 'mTopReturn' and method 'viewClick'");
        target.mTopReturn = Utils.castView(view, R.id.top_return, "field 'mTopReturn'", ImageView.class);
        topReturnView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. Every
        // clickable view forwards to the same viewClick, which must tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_back, "field 'mRightChange' and method 'viewClick'");
        target.mRightChange = Utils.castView(view, R.id.img_edit_back, "field 'mRightChange'", ImageView.class);
        rightChangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_info, "field 'mRightEdit' and method 'viewClick'");
        target.mRightEdit = Utils.castView(view, R.id.img_edit_info, "field 'mRightEdit'", ImageView.class);
        rightEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head, "field 'mHeadImg' and method 'viewClick'");
        target.mHeadImg = Utils.castView(view, R.id.head, "field 'mHeadImg'", BaseImageView.class);
        headImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.head1, "field 'mHeadImg1' and method 'viewClick'");
        target.mHeadImg1 = Utils.castView(view, R.id.head1, "field 'mHeadImg1'", BaseImageView.class);
        headImg1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // These display-only views get no listener.
        target.mVipImg = Utils.findRequiredViewAsType(source, R.id.vip_img, "field 'mVipImg'", ImageView.class);
        target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
        target.mBackImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'mBackImg'", ImageView.class);
        target.mGameNumTxt = Utils.findRequiredViewAsType(source, R.id.game_num, "field 'mGameNumTxt'", TextView.class);
        target.mZanNumTxt = Utils.findRequiredViewAsType(source, R.id.zan_txt, "field 'mZanNumTxt'", TextView.class);
        target.mOnLineTxt = Utils.findRequiredViewAsType(source, R.id.online_txt, "field 'mOnLineTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.send_part, "field 'mSendPart' and method 'viewClick'");
        target.mSendPart = Utils.castView(view, R.id.send_part, "field 'mSendPart'", TextView.class);
        sendPartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.zan_part, "field 'mZanPart' and method 'viewClick'");
        target.mZanPart = Utils.castView(view, R.id.zan_part, "field 'mZanPart'", TextView.class);
        zanPartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.use_part, "field 'mUsePart' and method 'viewClick'");
        target.mUsePart = Utils.castView(view, R.id.use_part, "field 'mUsePart'", TextView.class);
        usePartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        // mLineBottom is kept as a plain View, so no cast is done.
        target.mLineBottom = Utils.findRequiredView(source, R.id.line, "field 'mLineBottom'");
        target.mUserIdTxt = Utils.findRequiredViewAsType(source, R.id.userid, "field 'mUserIdTxt'", TextView.class);
        // copy_img is bound for its click only, and no target field holds it, so the error text
        // names just the method.
        view = Utils.findRequiredView(source, R.id.copy_img, "method 'viewClick'");
        copyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field, so the rest of the method can
        // still null its views.
        com.g07072.gamebox.mvp.view.UserCenterView target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields releases the target's references to the torn-down view hierarchy.
        target.mTopRel = null;
        target.mScrollView = null;
        target.mViewPager = null;
        target.mTopPartFram = null;
        target.mTopReturn = null;
        target.mRightChange = null;
        target.mRightEdit = null;
        target.mHeadImg = null;
        target.mHeadImg1 = null;
        target.mVipImg = null;
        target.mNameTxt = null;
        target.mBackImg = null;
        target.mGameNumTxt = null;
        target.mZanNumTxt = null;
        target.mOnLineTxt = null;
        target.mSendPart = null;
        target.mZanPart = null;
        target.mUsePart = null;
        target.mLineBottom = null;
        target.mUserIdTxt = null;

        // Listeners are removed before the references are dropped. Each anonymous listener
        // captures the target and would otherwise keep it reachable from its view.
        topReturnView.setOnClickListener(null);
        topReturnView = null;
        rightChangeView.setOnClickListener(null);
        rightChangeView = null;
        rightEditView.setOnClickListener(null);
        rightEditView = null;
        headImgView.setOnClickListener(null);
        headImgView = null;
        headImg1View.setOnClickListener(null);
        headImg1View = null;
        sendPartView.setOnClickListener(null);
        sendPartView = null;
        zanPartView.setOnClickListener(null);
        zanPartView = null;
        usePartView.setOnClickListener(null);
        usePartView = null;
        copyImgView.setOnClickListener(null);
        copyImgView = null;
    }
}
