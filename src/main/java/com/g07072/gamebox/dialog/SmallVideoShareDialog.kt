/*
 * Shows a cancelable bottom sheet that previews a short-video moment and shares it into a chat
 * group, switches the target group, or closes. A caller builds the arguments with getBundle, and
 * onViewCreated reads those keys back into the string fields. On confirm, the moment fields fill a
 * VideoShareChatBean. That bean is wrapped in a CustomMsgBean of type monmentVideoShare,
 * serialized with Gson and passed to ChatActivity.startSelfAndShare together with the group id.
 * Switching groups is handed to the ShareLister given through setLister.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CustomMsgBean
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils
import com.google.gson.Gson
import com.tencent.qcloud.tim.uikit.bean.VideoShareChatBean
import com.tencent.qcloud.tim.uikit.component.gatherimage.ShadeImageView

import kotlin.jvm.JvmStatic

class SmallVideoShareDialog : DialogFragment() {
    private lateinit var mRootView: View
    @BindView(R.id.img_top)
    lateinit var mImgTop: ImageView
    @BindView(R.id.game_img)
    lateinit var mGameImg: ShadeImageView
    @BindView(R.id.des)
    lateinit var mGameNameTxt: TextView
    private var mInflater: LayoutInflater? = null

    /**
     * These are filled from the arguments in onViewCreated. Any of them is null when its key is
     * absent or was put as null.
     */
    private var mGameName: String? = null
    private var mGameIcon: String? = null
    private var mContent: String? = null
    private var mGroupId: String? = null
    private var mGroupImg: String? = null
    private var mGroupName: String? = null
    private var mPublishName: String? = null
    private var mPublishAvatar: String? = null
    private var mGameId: String? = null
    private var mMommentId: String? = null
    private var mVideoUrl: String? = null
    private var mVideoCover: String? = null
    private var mPublishUid: String? = null
    private var mShareLister: ShareLister? = null

    /**
     * The host implements this to let the user pick another share target. It receives the current
     * group id.
     */
    interface ShareLister {
        fun switchChatGroup(groupId: String)
    }

    fun setLister(lister: ShareLister) {
        mShareLister = lister
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept so that onCreateView inflates with the attached context instead of the inflater
        // parameter.
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        // Back press and outside taps both dismiss the sheet, so it can close without any of the
        // click handlers running.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = mInflater!!.inflate(R.layout.dialog_share_small_video, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        // requireArguments throws if no Bundle was set, so the dialog must be given getBundle's
        // result before it is shown. Each key here must match the one written there.
        mMommentId = requireArguments().getString("momment_id")
        mGameId = requireArguments().getString("game_id")
        mGameName = requireArguments().getString("game_name")
        mGameIcon = requireArguments().getString("game_icon")
        mPublishUid = requireArguments().getString("publisher_uid")
        mPublishName = requireArguments().getString("publisher_name")
        mPublishAvatar = requireArguments().getString("publisher_avatar")
        mVideoUrl = requireArguments().getString("video_url")
        mVideoCover = requireArguments().getString("video_cover")
        mContent = requireArguments().getString("content")

        // The group fields describe the share target shown in the preview. Of the moment fields
        // above, only the video cover is displayed; the rest are only sent.
        mGroupId = requireArguments().getString("groupId")
        mGroupName = requireArguments().getString("groupName")
        mGroupImg = requireArguments().getString("groupImg")
        GlideUtils.loadImg(
            context,
            mImgTop,
            mVideoCover,
            R.drawable.default_img_heng
        )
        // Rounds the group image corners by 8dp before the image is loaded into it.
        mGameImg.setRadius(CommonUtils.dip2px(context, 8f))
        GlideUtils.loadImg(context, mGameImg, mGroupImg, R.drawable.default_img)
        mGameNameTxt.text = "$mGroupName"
    }

    @OnClick(R.id.sure_btn, R.id.cancle, R.id.center_cons)
    fun viewClick(view: View) {
        when (view.id) {
            R.id.sure_btn -> {
                // Builds the chat payload. The type string tags the message as a video-moment
                // share, and the bean carries every moment field read from the arguments.
                val customMsgBeanMomment = CustomMsgBean<VideoShareChatBean>()
                customMsgBeanMomment.customMsg_type = "monmentVideoShare"
                val bean = VideoShareChatBean()
                bean.monment_id = mMommentId
                bean.game_id = mGameId
                bean.game_name = mGameName
                bean.game_icon = mGameIcon
                bean.publisher_uid = mPublishUid
                bean.publisher_name = mPublishName
                bean.publisher_avatar = mPublishAvatar
                bean.video_url = mVideoUrl
                bean.video_cover = mVideoCover
                bean.content = mContent
                customMsgBeanMomment.data = bean
                // If Gson throws, the stack trace is printed and customMessage keeps this initial
                // value.
                var customMessage = ""
                try {
                    customMessage = Gson().toJson(customMsgBeanMomment)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A null or empty group id shows a failure toast and returns before dismiss, so
                // the dialog stays open.
                if (TextUtils.isEmpty(mGroupId)) {
                    CommonUtils.showToast("分享失败，获取群信息失败")
                    return
                }
                // Opens the chat for mGroupId and hands it the serialized message to share.
                ChatActivity.startSelfAndShare(context,
                    mGroupId, customMessage)
                dismiss()
            }

            R.id.cancle -> {
                dismiss()
            }

            R.id.center_cons -> {
                // This needs setLister to have been called and groupId to be non-null; otherwise
                // the !! operators throw before dismiss runs.
                mShareLister!!.switchChatGroup(mGroupId!!)
                dismiss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun getBundle(momment_id: String?, game_id: String?, game_name: String?, game_icon: String?, publisher_uid: String?, publisher_name: String?, publisher_avatar: String?, video_url: String?, video_cover: String?, content: String?, groupId: String?, groupName: String?, groupImg: String?): Bundle {
            val bundle = Bundle()
            bundle.putString("momment_id", momment_id)
            bundle.putString("game_id", game_id)
            bundle.putString("game_name", game_name)
            bundle.putString("game_icon", game_icon)
            bundle.putString("publisher_uid", publisher_uid)
            bundle.putString("publisher_name", publisher_name)
            bundle.putString("publisher_avatar", publisher_avatar)
            bundle.putString("video_url", video_url)
            bundle.putString("video_cover", video_cover)
            bundle.putString("content", content)

            bundle.putString("groupId", groupId)
            bundle.putString("groupName", groupName)
            bundle.putString("groupImg", groupImg)
            return bundle
        }
    }
}
