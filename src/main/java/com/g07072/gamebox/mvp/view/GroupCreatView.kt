/*
 * Drives the create-group screen: the user types a name and a description, picks one of seven
 * avatars, and presses send. Slot 0 of the avatar list holds a custom photo taken or picked
 * through PictureSelector; the others are bundled drawables. mListUse and mOldPosition hold the
 * selection and are shared by the list click handler, the photo callbacks, checkBtnStatus and
 * uploadImg. Send checks the input, uploads the avatar through AliOssUtils and then calls the
 * presenter's groupCreate. A non-empty id passed to groupCreateSuccess opens ChatActivity with a
 * JSON notice message and finishes the activity.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.GroupCreatAdapter
import com.g07072.gamebox.bean.CreateGroupBean
import com.g07072.gamebox.bean.CustomMsgBean
import com.g07072.gamebox.bean.GroupCreatBean
import com.g07072.gamebox.db.SaveUserInfoManager
import com.g07072.gamebox.dialog.CreateGroupNoticeDialog
import com.g07072.gamebox.dialog.PhotoOperaDialog
import com.g07072.gamebox.mvp.activity.ChatActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupCreatContract
import com.g07072.gamebox.mvp.presenter.GroupCreatPresenter
import com.g07072.gamebox.util.AliOssUtils
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideEngine
import com.g07072.gamebox.util.LogUtils
import com.g07072.gamebox.util.MyCompressEngine
import com.g07072.gamebox.util.MyCropEngine
import com.g07072.gamebox.weight.TopView
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Fields marked with BindView stay unset until binding has run, so initData and every handler must
 * run after the layout has been bound.
 */
class GroupCreatView(context: Context) : BaseKotView(context), GroupCreatContract.View {

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.group_name)
    lateinit var mGroupName: EditText

    @BindView(R.id.num_name_txt)
    lateinit var mNumNameTxt: TextView

    @BindView(R.id.des_edit)
    lateinit var mDesEdit: EditText

    @BindView(R.id.num_des_txt)
    lateinit var mNumDesTxt: TextView

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.btn_send)
    lateinit var mBtnSend: TextView

    /**
     * Set in initData. The click handler and the photo callbacks call notifyDataSetChanged on it
     * with !!, so they depend on initData having run first.
     */
    var mAdapter: GroupCreatAdapter? = null
    /**
     * Avatar choices backing the adapter. Index 0 is the custom-photo slot; its resPath stays
     * empty until a photo succeeds. Indexes 1 to 6 are bundled drawables identified by resId.
     */
    var mListUse = ArrayList<GroupCreatBean>()

    /**
     * Index of the selected avatar in mListUse, with -1 meaning none. checkBtnStatus and uploadImg
     * both treat -1 as "no avatar chosen".
     */
    var mOldPosition = -1

    private var mPresenter: GroupCreatPresenter? = null
    private var mPhotoDialog: PhotoOperaDialog? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast throws if the presenter is null or of another type, so only a
        // GroupCreatPresenter may be passed in.
        mPresenter = presenter as GroupCreatPresenter
    }

    /**
     * Holds the uploaded avatar URL between the upload callback and groupCreateSuccess, which puts
     * it into the chat notice message.
     */
    private var mGroupImgStr = ""
    private var mCreateGroupNoticeDialog: CreateGroupNoticeDialog? = null


    override fun initData() {


        // The notice dialog opens by itself only while the stored "hasShow" flag is not "yes". If
        // the page is paused when the 300 ms timer fires, nothing is shown and the flag stays
        // unset, so the notice is tried again the next time initData runs.
        if (SaveUserInfoManager.getInstance(mContext).get("hasShow") != "yes") {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    if (mCanOperate) {
                        showCreateNotice()
                        SaveUserInfoManager.getInstance(mContext).save("hasShow", "yes")
                    }
                }
            }, 300)
        }

        mTopView.rightImg.setPadding(
            0,
            CommonUtils.dip2px(mContext, 9f),
            0,
            CommonUtils.dip2px(mContext, 9f)
        )
        // The top bar's right icon reopens the same notice whenever it is tapped.
        mTopView.rightImg.setOnClickListener {
            showCreateNotice()
        }

        mGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Each edit refreshes the "n/10" counter and re-evaluates the send button, so the
                // button style follows the text as it is typed.
                mNumNameTxt.text = "${s?.length}/10"
                checkBtnStatus()
            }

        })

        mDesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Same as the name field, with a "/30" counter.
                mNumDesTxt.text = "${s?.length}/30"
                checkBtnStatus()
            }

        })



        // The list is cleared first so that running initData again does not duplicate the seven
        // entries.
        mListUse.clear()
        mListUse.add(GroupCreatBean(R.drawable.group_head_0, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_1, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_2, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_3, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_4, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_5, false))
        mListUse.add(GroupCreatBean(R.drawable.group_head_6, false))

        mAdapter = GroupCreatAdapter(mListUse)
        mRecycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mRecycle.adapter = mAdapter

        // Example: with 3 selected, tapping 5 clears 3, selects 5 and sets mOldPosition to 5.
        // Tapping 0 before any photo exists leaves 3 selected and only opens the photo dialog; the
        // photo callback later moves the selection to 0.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->

            if (mOldPosition == position && position != 0) {
                // Tapping the bundled avatar that is already selected does nothing. Position 0 is
                // left out so that tapping it again can replace the custom photo.
                return@setOnItemClickListener
            }

            if (mOldPosition >= 0) {
                if (position != 0) {
                    mListUse[mOldPosition].isSelect = false
                } else {
                    // The old choice is cleared for slot 0 only when a custom photo already
                    // exists, because otherwise slot 0 cannot be selected yet.
                    if (!TextUtils.isEmpty(mListUse[position].resPath)) {
                        mListUse[mOldPosition].isSelect = false
                    }
                }
            }

            if (position == 0) {
                // The dialog opens even when a photo exists. The existing photo is selected right
                // away and can be replaced later.
                diyPhoto()
                if (!TextUtils.isEmpty(mListUse[position].resPath)) {
                    mListUse[position].isSelect = true
                    mOldPosition = position
                    checkBtnStatus()

                }
            } else {
                mOldPosition = position
                mListUse[position].isSelect = true
                checkBtnStatus()
            }

            // One full refresh redraws both the old and the new selection marks.
            mAdapter!!.notifyDataSetChanged()
        }


    }



    fun showCreateNotice(){
        // One dialog instance is reused. The isAdded check stops a second show when the timer and
        // the icon tap happen together. mActivity must be non-null here.
        if(mCreateGroupNoticeDialog==null){
            mCreateGroupNoticeDialog = CreateGroupNoticeDialog()
        }

        if(!mCreateGroupNoticeDialog!!.isAdded){
            mCreateGroupNoticeDialog!!.show(mActivity!!.supportFragmentManager,"CreateGroupNoticeDialog")
        }

    }

    private fun diyPhoto() {
        // The dialog and its listener are built once and reused on later taps. Action 1 opens the
        // camera and action 2 opens the gallery; both crop to 1:1 and compress.
        if(mPhotoDialog==null){
            mPhotoDialog = PhotoOperaDialog()
            mPhotoDialog!!.setLister(object:PhotoOperaDialog.PhotoReturn{
                override fun select(action: Int) {
                   if(action==1){
                       PictureSelector.create(mActivity)
                           .openCamera(SelectMimeType.ofImage())
                           .setCropEngine(MyCropEngine(1,1,true))
                           .setCompressEngine(MyCompressEngine())
                           .forResult(object : OnResultCallbackListener<LocalMedia> {
                               override fun onResult(result: ArrayList<LocalMedia>) {
                                   // 结果回调
                                   if(result.size>0&&result[0]!=null){
                                       val media = result[0]
                                       LogUtils.e("CompressPath:"+ media.compressPath+"  Path:"+media.path
                                               +"  CutPath:"+media.cutPath +"  AvailablePath:"+media.availablePath)
                                       // The first non-empty path wins, in this order: compressed,
                                       // cropped, available, original. If all are empty, path
                                       // stays "" and the failure toast is shown.
                                       var path = ""
                                       if(!TextUtils.isEmpty(media.compressPath)){
                                           path = media.getCompressPath()
                                       }else if(!TextUtils.isEmpty(media.cutPath)){
                                           path = media.cutPath
                                       }else if(!TextUtils.isEmpty(media.availablePath)){
                                           path = media.availablePath
                                       }else if(!TextUtils.isEmpty(media.path)){
                                           path = media.path
                                       }

                                       // Content URIs are turned into a file path through
                                       // CommonUtils.getImagePath. An empty result also ends in
                                       // the failure toast.
                                       if(path.startsWith("content://")){
                                           val uri = Uri.parse(path)
                                           path = CommonUtils.getImagePath(uri, null)
                                       }

                                       LogUtils.e("content to path  + $path")

                                       if(!TextUtils.isEmpty(path)){

                                           mListUse[0].resPath = path
                                           mListUse[0].isSelect = true
                                           // The check is > 0 rather than >= 0 because slot 0 is
                                           // the one being selected now.
                                           if (mOldPosition > 0) {
                                               mListUse[mOldPosition].isSelect = false
                                           }
                                           mOldPosition = 0
                                           mAdapter!!.notifyDataSetChanged()
                                           // The button is re-checked here because this callback
                                           // may select slot 0 for the first time, turning
                                           // mOldPosition from -1 into 0.
                                           checkBtnStatus()
                                       }else{
                                           showToast("获取图像信息失败，请重新选择")
                                       }
                                   }else{
                                       showToast("获取图像信息失败，请重新选择")
                                   }

                               }

                               override fun onCancel() {
                                   // 取消
                               }
                           })
                   }else if(action==2){
                       // Single selection with the in-grid camera hidden. The result handling
                       // below repeats the camera branch step for step, so a change to one branch
                       // should be made in both.
                       PictureSelector.create(mActivity)
                           .openGallery(SelectMimeType.ofImage())
                           .setImageEngine(GlideEngine.createGlideEngine())
                           .setSelectionMode(1)//单选
                           .isDisplayCamera(false)//关闭拍照
                           .setCropEngine(MyCropEngine(1,1,true))
                           .setCompressEngine(MyCompressEngine())
                           .forResult(object : OnResultCallbackListener<LocalMedia> {
                               override fun onResult(result: ArrayList<LocalMedia>) {
                                   // 结果回调
                                   if(result.size>0&&result[0]!=null){
                                       val media = result[0]
                                       LogUtils.e("CompressPath:"+ media.compressPath+"  Path:"+media.path
                                               +"  CutPath:"+media.cutPath +"  AvailablePath:"+media.availablePath)
                                       var path = ""
                                       if(!TextUtils.isEmpty(media.compressPath)){
                                           path = media.getCompressPath()
                                       }else if(!TextUtils.isEmpty(media.cutPath)){
                                           path = media.cutPath
                                       }else if(!TextUtils.isEmpty(media.availablePath)){
                                           path = media.availablePath
                                       }else if(!TextUtils.isEmpty(media.path)){
                                           path = media.path
                                       }

                                       if(path.startsWith("content://")){
                                           val uri = Uri.parse(path)
                                           path = CommonUtils.getImagePath(uri, null)
                                       }

                                       LogUtils.e("content to path  + $path")

                                       if(!TextUtils.isEmpty(path)){

                                           mListUse[0].resPath = path
                                           mListUse[0].isSelect = true
                                           if (mOldPosition > 0) {
                                               mListUse[mOldPosition].isSelect = false
                                           }
                                           mOldPosition = 0
                                           mAdapter!!.notifyDataSetChanged()
                                           checkBtnStatus()
                                       }else{
                                           showToast("获取图像信息失败，请重新选择")
                                       }
                                   }else{
                                       showToast("获取图像信息失败，请重新选择")
                                   }

                               }

                               override fun onCancel() {
                                   // 取消
                               }
                           })
                   }

                }

            })
        }

        // As with the notice, the dialog is not shown again while it is still added.
        if(!mPhotoDialog!!.isAdded){
            mPhotoDialog!!.show(mActivity!!.supportFragmentManager,"photo")
        }


    }

    /**
     * The button state that was last applied. changeBtn skips restyling when the state has not
     * changed; because it starts as false, a first call with false changes nothing.
     */
    private var mOldFlag = false

    /**
     * Example: an avatar chosen, the name "abc" and the description "ab" give a disabled look,
     * since both texts need at least 3 characters. Only the look changes; clicks still reach
     * uploadImg, which repeats these checks.
     */
    fun checkBtnStatus() {
        if (mOldPosition != -1 && mGroupName.text.length >= 3 && mDesEdit.text.length >= 3) {
            changeBtn(true)
        } else {
            changeBtn(false)
        }
    }

    private fun changeBtn(flag: Boolean) {
        if (mOldFlag == flag) {
            return
        }
        mOldFlag = flag
        if (flag) {
            mBtnSend.setTextColor(CommonUtils.getColor(R.color.colorWhite))
            mBtnSend.setBackgroundResource(R.drawable.umcsdk_login_btn_bg)
        } else {
            mBtnSend.setTextColor(CommonUtils.getColor(R.color.color_select_9))
            mBtnSend.setBackgroundResource(R.drawable.shap_noclick_100)
        }
    }

    /**
     * Checks run in the order avatar, name, description, and the first failure shows its toast and
     * stops.
     */
    private fun uploadImg() {
        if (mOldPosition == -1) {
            showToast("请选择群聊头像")
            return
        }

        if (mGroupName.text.length < 3) {
            showToast("请输入至少3个字符的群聊名称")
            return
        }

        if (mDesEdit.text.length < 3) {
            showToast("请输入至少3个字符的群简介")
            return
        }

        var imgPath = ""

        // The custom slot already has a local file path. Bundled avatars are turned into a path
        // from their drawable id through CommonUtils.getDrawablePath.
        if (mOldPosition == 0) {
            imgPath = mListUse[mOldPosition].resPath
        } else {
            imgPath = CommonUtils.getDrawablePath(mListUse[mOldPosition].resId)
        }

        // The loading view starts at "0%", and onProgress then replaces its text with the reported
        // value followed by "%".
        showLoadingView("0%")

        // The 0 is the position argument, which comes back unused in upSuccess.
        AliOssUtils.getInstance().updateData(imgPath, 0, object : AliOssUtils.UpLister {
            override fun upSuccess(url: String, position: Int) {
                dismissLoadingView()

                // The URL is stored before groupCreate so that groupCreateSuccess can put it in
                // the notice message.
                mGroupImgStr = url
                // Name and description are read again at this point, so edits made during the
                // upload are sent.
                mPresenter!!.groupCreate(mGroupName.text.toString(),url,mDesEdit.text.toString())

            }

            // A failed upload only hides the loading view and shows no message.
            override fun upErro() {
                dismissLoadingView()
            }

            override fun onProgress(progress: Long) {
                showLoadingView(progress.toString() + "%")
            }

        })
    }


    /**
     * ButterKnife sends clicks on btn_send here, whatever the button currently looks like.
     */
    @OnClick(R.id.btn_send)
    override fun viewClick(view: View?) {
        when (view!!.id) {
            R.id.btn_send -> {
                uploadImg()
            }
        }
    }


    /**
     * An empty group id shows an error toast and keeps the user on this screen.
     */
    override fun groupCreateSuccess(groupid:String) {
        //创建群

        if(TextUtils.isEmpty(groupid)){
            showToast(CommonUtils.getString(R.string.getInfoErro))
            return
        }

       // Builds a "create_group_notice" custom message carrying the name, the uploaded image URL
       // and the description, which is handed to the chat screen.
       val bean = CustomMsgBean<CreateGroupBean>()
        bean.setCustomMsg_type("create_group_notice")
        val beanSg = CreateGroupBean()
        beanSg.groupNmae = mGroupName.text.toString()
        beanSg.groupImg = mGroupImgStr
        beanSg.groupDes = mDesEdit.text.toString()
        bean.setData(beanSg)

        var str = ""
        // If serialization throws, str stays "" and the chat still opens with an empty message
        // string.
        try {
            val gson = Gson()
            str = gson.toJson(bean)
        }catch (e:Exception){
            e.printStackTrace()
        }



        ChatActivity.startSelfAndCreate(mContext,groupid,str)
        // The activity is finished so that going back from the chat does not return to this form.
        mActivity!!.finish()

    }


    /**
     * Read only by the notice timer. The host must call onResume and onPause to keep it current;
     * it starts as true.
     */
    private var mCanOperate: Boolean = true  //页面可操作

    fun onResume() {
        mCanOperate = true
    }

    fun onPause() {
        mCanOperate = false
    }

}
