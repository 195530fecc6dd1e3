/*
 * Builds a user's profile page: header (avatar, nickname, ID, stats), a toolbar that fades in on
 * scroll, a three-tab ViewPager2 of fragments, and, on one's own profile, a change of the
 * background image through picker, OSS upload and presenter. initData fills the header from the
 * constructor values, wires the scroll and page listeners, builds the tab fragments, selects tab 0
 * and asks the presenter for the stats, which come back through getUserCenterSuccess. select and
 * translate share mPosition and mOldPlace to restyle the tab labels and slide the underline.
 * setPresenter must run before initData and the click handlers, which dereference mPresenter with
 * !!.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

import butterknife.BindView
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.MyViewPager2Adapter
import com.g07072.gamebox.bean.UserCenterBean
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.mvp.activity.SafeNewActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.UserCenterContract
import com.g07072.gamebox.mvp.fragment.UserCircleFragment
import com.g07072.gamebox.mvp.fragment.UserUseFragment
import com.g07072.gamebox.mvp.presenter.UserCenterPresenter
import com.g07072.gamebox.util.AliOssUtils
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.Constant
import com.g07072.gamebox.util.GlideEngine
import com.g07072.gamebox.util.GlideUtils
import com.g07072.gamebox.util.LogUtils
import com.g07072.gamebox.util.LoginUtils
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.MyCompressEngine
import com.g07072.gamebox.util.MyCropEngine
import com.g07072.gamebox.weight.BaseImageView
import com.g07072.gamebox.weight.UserNestedScrollView
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

import java.util.ArrayList

/**
 * Header data arrives through the constructor, so initData draws the avatar, name and ID without
 * waiting for the network; only background and stats come from getUserCenterSuccess.
 */
class UserCenterView(
    val context: Context,
    val mHeadUrl: String,
    val mNickName: String,
    val mUserId: String,
    val mIsVip: Boolean
) :
    BaseKotView(
        context
    ), UserCenterContract.View {

    //头像 顶部返回
    @BindView(R.id.back_img)
    lateinit var mBackImg: ImageView

    /**
     * Avatar for non-VIP users, drawn with a 1dp white border; hidden when mIsVip is true.
     */
    @BindView(R.id.head)
    lateinit var mHeadImg: BaseImageView

    /**
     * Avatar for VIP users, loaded at 65dp square, with mVipImg laid over it as a frame.
     */
    @BindView(R.id.head1)
    lateinit var mHeadImg1: BaseImageView

    @BindView(R.id.vip_img)
    lateinit var mVipImg: ImageView

    /**
     * Bar whose background alpha follows the scroll position in initData's scroll listener.
     */
    @BindView(R.id.top_part)
    lateinit var mTopPartFram: FrameLayout

    @BindView(R.id.top_rel)
    lateinit var mTopRel: RelativeLayout

    @BindView(R.id.top_return)
    lateinit var mTopReturn: ImageView

    /**
     * Opens the image picker that changes the page background; visible only on the user's own
     * profile.
     */
    @BindView(R.id.img_edit_back)
    lateinit var mRightChange: ImageView

    /**
     * Opens SafeNewActivity; visible only on the user's own profile, like mRightChange.
     */
    @BindView(R.id.img_edit_info)
    lateinit var mRightEdit: ImageView

    //昵称 id
    @BindView(R.id.name_txt)
    lateinit var mNameTxt: TextView

    @BindView(R.id.userid)
    lateinit var mUserIdTxt: TextView

    //游戏 天数 点赞
    @BindView(R.id.game_num)
    lateinit var mGameNumTxt: TextView

    @BindView(R.id.online_txt)
    lateinit var mOnLineTxt: TextView

    @BindView(R.id.zan_txt)
    lateinit var mZanNumTxt: TextView

    //切换部分
    @BindView(R.id.send_part)
    lateinit var mSendPart: TextView

    @BindView(R.id.zan_part)
    lateinit var mZanPart: TextView

    @BindView(R.id.use_part)
    lateinit var mUsePart: TextView

    /**
     * Underline under the tab labels, moved by translate with an animation, not by layout changes.
     */
    @BindView(R.id.line)
    lateinit var mLineBottom: View

    //滑动
    @BindView(R.id.scrollview)
    lateinit var mScrollView: UserNestedScrollView

    @BindView(R.id.viewpager)
    lateinit var mViewPager: ViewPager2
    /**
     * Pager pages keyed by index: 0 and 1 are UserCircleFragment with type 0 and 1, 2 is
     * UserUseFragment.
     */
    private val mSparseArray = SparseArray<Fragment>()

    /**
     * X target of the last underline animation, used as the start of the next one so the line
     * slides from where it stopped.
     */
    private var mOldPlace = 0f
    /**
     * -1 means no tab is selected yet, so the first select(0) is not cut short by its early return
     * and no label is reset.
     */
    var mPosition = -1

    var mPresenter: UserCenterPresenter? = null
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Any presenter that is not a UserCenterPresenter makes this cast throw.
        mPresenter = presenter as UserCenterPresenter
    }

    override fun initData() {
        // The profile is one's own when its ID matches the logged-in ID in Constant.mId; only then
        // are the edit buttons shown.
        if (mUserId == Constant.mId) {
            mRightEdit.visibility = View.VISIBLE
            mRightChange.visibility = View.VISIBLE
        } else {
            mRightEdit.visibility = View.GONE
            mRightChange.visibility = View.GONE
        }
        mNameTxt.text = mNickName
        mUserIdTxt.text = "ID:$mUserId"
        // VIP and non-VIP use different avatar views, and each branch hides the other's views so
        // only one avatar shows.
        if (mIsVip) {
            mHeadImg.visibility = View.GONE
            mHeadImg1.visibility = View.VISIBLE
            mVipImg.visibility = View.VISIBLE
            val head1Width = CommonUtils.dip2px(mContext, 65f)
            if (!TextUtils.isEmpty(mHeadUrl)) {
                GlideUtils.loadImgWith(
                    mContext,
                    mHeadImg1,
                    mHeadUrl,
                    R.drawable.default_img,
                    head1Width,
                    head1Width
                )
            } else {
                mHeadImg1.setImageResource(R.drawable.default_head)
            }
            GlideUtils.loadBorderImgLocal(mContext, mVipImg, R.drawable.icon_yueka_head)
        } else {
            mHeadImg.visibility = View.VISIBLE
            mHeadImg1.visibility = View.GONE
            mVipImg.visibility = View.GONE
            if (!TextUtils.isEmpty(mHeadUrl)) {
                GlideUtils.loadBorderImg(
                    mContext,
                    mHeadImg,
                    mHeadUrl,
                    R.drawable.default_img,
                    CommonUtils.dip2px(mContext, 1f),
                    CommonUtils.getColor(R.color.colorWhite)
                )
            } else {
                GlideUtils.loadBorderImgLocal(
                    mContext,
                    mHeadImg,
                    R.drawable.default_head,
                    R.drawable.default_head,
                    CommonUtils.dip2px(mContext, 1f),
                    CommonUtils.getColor(R.color.colorWhite)
                )
            }
        }
        // Moves the top bar down by the status bar height so its icons are not drawn under the
        // status bar.
        val mTopLayoutParams = mTopRel.layoutParams as FrameLayout.LayoutParams
        mTopLayoutParams.topMargin = CommonUtils.getStatusBarHeight(mContext)
        initLayout()
        // The bar goes from transparent at scrollY 0 to opaque white at 230dp. For example, if
        // 230dp is 690px, scrollY 345 gives alpha 255*345/690 = 127 by integer division. Icons
        // stay white below that distance and switch to the yellow tint from it on.
        mScrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val dis = CommonUtils.dip2px(mContext, 230f)
            if (scrollY <= 0) {
                mTopPartFram.setBackgroundColor(Color.argb(0, 255, 255, 255))
            } else if (1 <= scrollY && scrollY <= dis) {
                val scale = 255 * scrollY / dis
                mTopPartFram.setBackgroundColor(Color.argb(scale, 255, 255, 255))
            } else {
                mTopPartFram.setBackgroundColor(Color.argb(255, 255, 255, 255))
            }
            when {
                scrollY < dis -> {
                    mTopReturn.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    mRightChange.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                    mRightEdit.imageTintList = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))
                }
                scrollY >= dis -> {
                    mTopReturn.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FAAF3B"))
                    mRightChange.imageTintList =
                        ColorStateList.valueOf(Color.parseColor("#FAAF3B"))
                    mRightEdit.imageTintList = ColorStateList.valueOf(Color.parseColor("#FAAF3B"))
                }
            }
        }
        // Cleared first so that a repeated initData does not keep fragments from an earlier run.
        mSparseArray.clear()
        mSparseArray.put(0, UserCircleFragment.getInstance(mUserId, 0))
        mSparseArray.put(1, UserCircleFragment.getInstance(mUserId, 1))
        mSparseArray.put(2, UserUseFragment.getInstance(mUserId))
        val pronoun = if (Constant.mId != null && mUserId == Constant.mId) "我" else "Ta"
        mSendPart.text = "${pronoun}发布的"
        mZanPart.text = "${pronoun}点赞的"
        mUsePart.text = "${pronoun}玩过的"

        // The limit equals the page count (3), so every tab's fragment stays alive while swiping.
        mViewPager.offscreenPageLimit = mSparseArray.size() //设置缓存个数
        val adapter = MyViewPager2Adapter(mActivity!! as FragmentActivity, mSparseArray)
        mViewPager.adapter = adapter
        // Selects tab 0 before the callback is registered, so the first styling does not depend on
        // onPageSelected firing.
        select(0)
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })

        // The reply arrives in getUserCenterSuccess, which fills the background and the three stat
        // counters.
        mPresenter!!.getUserCenter(mUserId)
    }

    private fun initLayout() {
        // Posted so mScrollView has been measured; the pager then fills the scroll height minus
        // status bar and 80dp, e.g. 2000 - 60 - 240 = 1700px when 80dp is 240px.
        mViewPager.post {
            mViewPager.layoutParams.height =
                mScrollView.measuredHeight - CommonUtils.getStatusBarHeight(mContext) - CommonUtils.dip2px(
                    mContext,
                    80f
                )
            mViewPager.requestLayout()
        }
    }

    override fun getUserCenterSuccess(bean: UserCenterBean) {
        // The background is loaded at screen width by 180dp, with icon_user_top as placeholder.
        GlideUtils.loadImgWith(
            mContext,
            mBackImg,
            bean.home_bg,
            R.drawable.icon_user_top,
            CommonUtils.getScreenWith(mContext),
            CommonUtils.dip2px(mContext, 180f)
        )
        mGameNumTxt.text = bean.game_num
        mZanNumTxt.text = bean.good
        mOnLineTxt.text = bean.online_day
    }

    /**
     * Single-image gallery pick without camera, passed through the crop and compress engines; the
     * result goes to updateAli, and cancelling does nothing.
     */
    private fun selectPhoto() {
        PictureSelector.create(mActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDisplayCamera(false)
            .setCropEngine(MyCropEngine(2, 1, false))
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: ArrayList<LocalMedia?>) {
                    if (result.size > 0 && result[0] != null) {
                        val localMedia = result[0]
                        var path = ""
                        // The first non-empty path wins, in the order compressed, cropped,
                        // available, original, so the processed file is uploaded when there is
                        // one.
                        if (!TextUtils.isEmpty(localMedia!!.compressPath)) {
                            path = localMedia.compressPath
                        } else if (!TextUtils.isEmpty(localMedia.cutPath)) {
                            path = localMedia.cutPath
                        } else if (!TextUtils.isEmpty(localMedia.availablePath)) {
                            path = localMedia.availablePath
                        } else if (!TextUtils.isEmpty(localMedia.path)) {
                            path = localMedia.path
                        }
                        if (path.startsWith("content://")) {
                            path = CommonUtils.getImagePath(Uri.parse(path), null)
                        }
                        LogUtils.e("content to path  + $path")

                        if (!TextUtils.isEmpty(path)) {
                            updateAli(path)
                        } else {
                            showToast("获取图像信息失败，请重新选择")
                        }
                    } else {
                        showToast("获取图像信息失败，请重新选择")
                    }
                }

                override fun onCancel() {}
            })
    }

    private fun updateAli(path: String) {
        // Posted to the main handler because the loading view and toasts are UI work and the
        // picker callback's thread is not fixed here.
        MainHandler.getInstance().post {
            showLoadingView("上传中")
            AliOssUtils.getInstance()
                .updateData(path, 0, object : AliOssUtils.UpLister {
                    // The loading view is dismissed before the URL goes to the presenter, whose
                    // answer comes back separately.
                    override fun upSuccess(url: String, position: Int) {
                        dismissLoadingView()
                        commitData(url)
                    }

                    override fun upErro() {
                        showToast("上传失败，请稍后重试")
                        dismissLoadingView()
                    }

                    override fun onProgress(progress: Long) {}
                })
        }
    }

    /**
     * 提交图片地址
     *
     * @param imgUrl
     */
    private fun commitData(imgUrl: String) {
        // Saves the uploaded URL as the background of the profile given by mUserId.
        mPresenter!!.setUserBack(imgUrl, mUserId)
    }

    /**
     * 选择
     *
     * @param position
     */
    fun select(position: Int) {
        // Reselecting the current tab does nothing, so the underline animation does not restart.
        if (position == mPosition) return
        // Highlights the new tab label: yellow, 18sp.
        when (position) {
            0 -> {
                mSendPart.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mSendPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            1 -> {
                mZanPart.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mZanPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
            2 -> {
                mUsePart.setTextColor(CommonUtils.getColor(R.color.color_all_yellow))
                mUsePart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
        // Resets the previous label to grey 14sp; mPosition -1 matches no branch, so nothing is
        // reset on the first call.
        when (mPosition) {
            0 -> {
                mSendPart.setTextColor(Color.parseColor("#747474"))
                mSendPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            1 -> {
                mZanPart.setTextColor(Color.parseColor("#747474"))
                mZanPart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            2 -> {
                mUsePart.setTextColor(Color.parseColor("#747474"))
                mUsePart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        }
        // mPosition is updated before currentItem is set, so the onPageSelected callback this may
        // trigger calls select again and returns at once.
        mPosition = position
        mViewPager.currentItem = position
        translate(mLineBottom, position)
    }

    /**
     * 选择三部分跳转
     *
     * @param v
     * @param position
     */
    fun translate(v: View, position: Int) {
        // Each tab takes a third of the screen width and the target is that third's centre minus
        // 10dp. On a 1080px screen, position 1 targets 540px minus 10dp. Any position other than 0
        // or 1 goes to the third tab.
        val screenWidth = CommonUtils.getScreenWith(mContext)
        val viewWidth = screenWidth / 3f
        var jobX = 0f
        when (position) {
            0 -> {
                jobX = viewWidth / 2 - CommonUtils.dip2px(mContext, 10f)
            }
            1 -> {
                jobX = 3f / 2f * viewWidth - CommonUtils.dip2px(mContext, 10f)
            }
            else -> {
                jobX = 5f / 2f * viewWidth - CommonUtils.dip2px(mContext, 10f)
            }
        }
        // fillAfter keeps the line at the end point, because a TranslateAnimation moves only the
        // drawing, not the view's layout position.
        val mTranslateAnimation = TranslateAnimation(mOldPlace, jobX, 0f, 0f)
        mTranslateAnimation.duration = 200
        mTranslateAnimation.repeatCount = 0
        mTranslateAnimation.setFillEnabled(true)
        mTranslateAnimation.fillAfter = true //执行完是否放回一开始位置
        v.startAnimation(mTranslateAnimation)
        mOldPlace = jobX
    }

    @OnClick(
        R.id.top_return,
        R.id.send_part,
        R.id.zan_part,
        R.id.use_part,
        R.id.img_edit_info,
        R.id.img_edit_back,
        R.id.head,
        R.id.head1,
        R.id.copy_img
    )
    /**
     * Both edit actions need a login; without one they open the login flow and stop there.
     */
    override fun viewClick(view: View?) {
        if (view!!.id == R.id.top_return) {
            mActivity!!.finish()
        } else if (view.id == R.id.img_edit_back) {
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this)
                return
            }
            selectPhoto()
        } else if (view.id == R.id.img_edit_info) {
            if (!Constant.mIsLogined) {
                LoginUtils.loginClick(mActivity, this)
                return
            }
            SafeNewActivity.startSelf(mContext)
        } else if (view.id == R.id.send_part) {
            select(0)
        } else if (view.id == R.id.zan_part) {
            select(1)
        } else if (view.id == R.id.use_part) {
            select(2)
        } else if (view.id == R.id.head || view.id == R.id.head1) {
            // Either avatar opens a preview with a one-item list at index 0; with an empty URL a
            // toast is shown.
            if (!TextUtils.isEmpty(mHeadUrl)) {
                val list = ArrayList<String>()
                list.add(mHeadUrl)
                ImagePreviewActivity.startSelf(mContext, list, 0)
            } else {
                showToast("获取用户头像数据失败")
            }
        } else if (view.id == R.id.copy_img) {
            // Copies the raw user ID, without the "ID:" prefix shown in mUserIdTxt.
            CommonUtils.copyContent(mUserId)
        }

    }
}
