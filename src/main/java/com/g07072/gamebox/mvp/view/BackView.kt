/*
 * Drives a feedback form: the user picks one problem type from a list the presenter loads, writes
 * a description of at least 10 characters and may attach up to three gallery images. mListUse
 * holds the chosen images (pic_type 1), followed by a placeholder (pic_type 2) that the grid shows
 * as an add button while fewer than three images are chosen. On submit, checkBtnStatus validates
 * and fills mTitleStr and mContentStr, then upPhoto uploads every image lacking remote_url through
 * AliOssUtils. Each upload callback increments mUpCount, and reSetUpImgDialog calls commitData
 * once the count reaches the image total.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.BackAdapter
import com.g07072.gamebox.adapter.SelectPicAdapter
import com.g07072.gamebox.bean.PicBean
import com.g07072.gamebox.dialog.UpImgDialog
import com.g07072.gamebox.mvp.activity.FirstActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.BackContract
import com.g07072.gamebox.mvp.presenter.BackPresenter
import com.g07072.gamebox.util.AliOssUtils
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideEngine
import com.g07072.gamebox.util.LogUtils
import com.g07072.gamebox.util.MyCompressEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

class BackView(context: Context) : BaseKotView(context), BackContract.View {
    @BindView(R.id.top_right)
    lateinit var mBtnTxt: TextView

    @BindView(R.id.des_txt1)
    lateinit var mDesTxt1: TextView

    @BindView(R.id.single_recycle)
    lateinit var mSingleRecycle: RecyclerView

    @BindView(R.id.pic_recycle)
    lateinit var mPicRecycle: RecyclerView

    @BindView(R.id.num_img)
    lateinit var mNumImg: TextView

    @BindView(R.id.des_edit)
    lateinit var mDesEdit: EditText

    @BindView(R.id.des_num_txt)
    lateinit var mDesNumTxt: TextView

    //图片选择适配器
    var mPicAdapter: SelectPicAdapter? = null

    //当前选中的图片集合(不超过3张图片，可包含一个添加按钮)
    var mListUse: ArrayList<PicBean> = ArrayList()

    //单选框适配器
    var mAdapter: BackAdapter? = null

    //是否满足提交条件
    var mSuccess: Boolean = false

    //标题
    var mTitleStr: String = ""

    //描述
    var mContentStr: String = ""

    /**
     * Current description length, refreshed on every edit; checkBtnStatus requires at least 10.
     */
    var mDesNum: Int = 0

    /**
     * Assigned in setPresenter with an unchecked `as` cast, so any other presenter type throws
     * ClassCastException.
     */
    var mPresenter: BackPresenter? = null

    //服务器上所有选项标题集合
    val mList: ArrayList<String> = ArrayList()

    /**
     * Created lazily by upImgDialogShow and reused on later submits.
     */
    var mUpImgDialog: UpImgDialog? = null

    //已上传完成（含失败）的图片数
    var mUpCount: Int = 0

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as BackPresenter
    }

    override fun initData() {
        // The option list arrives asynchronously in getBackTypeListSuccess; until then mAdapter
        // stays null.
        mPresenter?.getBackTypeList("0")
        val builder: SpannableStringBuilder = SpannableStringBuilder("（必选） 请选择您想反馈的问题点")
        // Indices 0 to 4 cover the bracketed prefix and the following space, which ColorPart
        // colours.
        builder.setSpan(ColorPart(), 0, 5, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDesTxt1.text = builder
        mListUse.clear()
        // The list starts with only the placeholder, so the grid first shows just the add button.
        mListUse.add(PicBean("", 2))
        mPicAdapter = SelectPicAdapter(mContext, mListUse)
        mPicRecycle.layoutManager = GridLayoutManager(mContext, 3)
        mPicRecycle.adapter = mPicAdapter
        //图片行高度：屏幕宽度减去130dp后三等分
        val imgWidth = (CommonUtils.getScreenWith(mContext) - CommonUtils.dip2px(mContext, 130f)) / 3
        // The grid row height equals one column width; for example, a 1080px screen with 130dp at
        // 3x density (390px) gives (1080-390)/3 = 230px.
        mPicRecycle.layoutParams.height = imgWidth
        mPicAdapter!!.addChildClickViewIds(R.id.add_fram, R.id.delete_img)
        mPicAdapter!!.setOnItemChildClickListener { _, view, position ->
            if (!CommonUtils.isFastClick()) return@setOnItemChildClickListener
            when (view?.id) {
                R.id.add_fram -> selectPic()
                R.id.delete_img -> {
                    // A list of size 1 is the lone placeholder, so there is nothing to delete; the
                    // position check guards against stale indices.
                    if (mListUse.size > 1) {
                        if (mListUse.size > position) {
                            //不能删除完所有图片
                            mListUse.remove(mListUse[position])
                            // With three images there is no placeholder, so it is re-added after a
                            // deletion: [A,B,C] minus B gives [A,C,+].
                            val bean = mListUse[mListUse.size - 1]
                            //最后一项不是添加按钮时，补回添加按钮
                            if (bean != null && bean.pic_type != 2)
                                mListUse.add(PicBean("", 2))
                            mPicAdapter!!.notifyDataSetChanged()
                            checkImgNum()//检测选择图片数目
                        }
                    }
                }
            }

        }
        mDesEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                mDesNum = 0
                val length = s.toString().length
                // The 240 is display text only; nothing here limits the input length.
                mDesNumTxt.setText("$length/240")
                mDesNum = s.toString().length
                // Restyles the submit button as the text changes, without showing a toast.
                checkBtnStatus(false)
            }

        })
    }

    /**
     * The span is used only to colour text without underlining it; its onClick does nothing.
     */
    private class ColorPart : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = CommonUtils.getColor(com.g07072.gamebox.R.color.color_all_yellow)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {

        }

    }

    @OnClick(R.id.top_return, R.id.top_right)
    override fun viewClick(view: View?) {
        when (view?.id) {
            R.id.top_return -> {
                mActivity?.finish()
            }
            R.id.top_right //提交按钮
            -> {
                // With showToast true, the first unmet requirement is reported, and mSuccess
                // decides whether the upload starts.
                checkBtnStatus(true)
                if (mSuccess) {
                    upPhoto()
                }
            }
        }
    }

    /**
     * 检测提交按钮是否需要提醒是否请选择
     * @param showToast true 提醒未选择项
     */
    fun checkBtnStatus(showToast: Boolean) {
        mSuccess = false
        // When mAdapter is null (the list never loaded or came back empty), the type check is
        // skipped and mTitleStr keeps its previous value, initially "".
        if (mAdapter != null && mAdapter!!.mSelectPosition == -1) {
            mBtnTxt.setBackgroundResource(R.drawable.shap_noclick_100)
            mBtnTxt.setTextColor(CommonUtils.getColor(R.color.color_select_6))
            if (showToast) showToast("请选择您想反馈的问题点")
        } else if (mDesNum < 10) {
            mBtnTxt.setBackgroundResource(R.drawable.shap_noclick_100)
            mBtnTxt.setTextColor(CommonUtils.getColor(R.color.color_select_6))
            if (showToast) showToast("请输入不少于10个字的描述")
        } else {
            if (mAdapter != null) {
                // mSelectPosition indexes mList, which holds the same strings that were given to
                // the adapter.
                mTitleStr = mList[mAdapter!!.mSelectPosition]
            }
            mContentStr = mDesEdit.text.toString()
            mBtnTxt.setBackgroundResource(R.drawable.shap_yellow_100)
            mBtnTxt.setTextColor(Color.WHITE)
            mSuccess = true
        }
    }

    /**
     *  选择图片
     */
    fun selectPic() {
        // The limit assumes the placeholder is present, which holds whenever the add button can be
        // clicked: one image plus the placeholder gives 3 - (2 - 1) = 2.
        PictureSelector.create(mActivity)
            .openGallery(SelectMimeType.ofImage())//仅图片
            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
            .setSelectionMode(2)//多选
            .setMaxSelectNum(3 - (mListUse.size - 1))//最多3张，减去已选数目
            .setCompressEngine(MyCompressEngine()) // 图片压缩
            .isDisplayCamera(false)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // Records where the placeholder sits before the new images are appended after
                    // it.
                    val index = mListUse.size - 1
                    if (result.size > 0) {
                        for (i in 0 until result.size) {
                            val media: LocalMedia = result[i]
                            LogUtils.e(
                                "CompressPath:" + media.compressPath +
                                        "  Path:" + media.path +
                                        "  CutPath:" + media.cutPath +
                                        "  AvailablePath:" + media.availablePath
                            )
                            //优先级：压缩路径 > 可用路径 > 原路径
                            val pathOfPhoto: String =
                                if (!TextUtils.isEmpty(media.compressPath)) media.compressPath
                                else if (!TextUtils.isEmpty(media.availablePath)) media.availablePath
                                else if (!TextUtils.isEmpty(media.path)) media.path
                                else ""
                            //把某些手机处理后获取到的content路径转换为标准的path路径
                            val path: String =
                                if (pathOfPhoto.startsWith("content://")) {
                                    // Converts content URIs to file paths; an empty result is
                                    // skipped at the check below.
                                    CommonUtils.getImagePath(Uri.parse(pathOfPhoto), null)
                                } else {
                                    pathOfPhoto
                                }
                            LogUtils.e("content to path  + $path")
                            if (!TextUtils.isEmpty(path))
                                mListUse.add(PicBean(path, 1))
                        }
                        // Moves the placeholder to the end, or drops it when the list is full:
                        // [A,+] with B,C picked becomes [A,+,B,C], then [A,B,C]; with only B
                        // picked, [A,+,B] becomes [A,B,+].
                        if (mListUse.size > index && index >= 0) {
                            val bean = mListUse[index]
                            if (bean != null && bean.pic_type == 2) {
                                mListUse.removeAt(index)//原位置是添加按钮时先移除
                                if (mListUse.size != 3)//判断是否达到最多数目，没有则添加添加按钮
                                    mListUse.add(bean)//重新添加加号图标至所有图片最后一个
                            }
                        }
                        mPicAdapter!!.notifyDataSetChanged()
                        checkImgNum()//检测选择图片数目
                    } else {
                        // An empty result is treated as a failure; cancelling goes to onCancel,
                        // which does nothing.
                        showToast("获取图片失败，请稍后重试")
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * 检测选择了多少张图片
     */
    fun checkImgNum() {
        // The count excludes the placeholder when present: [A,+] shows "1/3", and [A,B,C] shows
        // "3/3".
        var isAdd = false
        for (bean in mListUse) {
            if (bean.pic_type == 2) {
                isAdd = true
                break
            }
        }
        if (isAdd) {
            mNumImg.text = "" + (mListUse.size - 1) + "/3"
        } else mNumImg.text = "" + mListUse.size + "/3"
    }

    //获取服务器常见问题列表成功
    override fun getBackTypeListSuccess(list: List<String>) {
        // An empty list is ignored, leaving mAdapter null, so the type requirement is never
        // enforced.
        if (list.isNotEmpty()) {
            mList.clear()
            mList.addAll(list)
            mSingleRecycle.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            mAdapter = BackAdapter(list as ArrayList<String>)
            mSingleRecycle.adapter = mAdapter
            //设置recycle高度  数目 * 40dp
            mSingleRecycle.layoutParams.height = list.size * CommonUtils.dip2px(mContext, 40f)
            //设置item点击
            mAdapter?.setOnItemClickListener { _, _, position ->
                //跟新adapter状态
                mAdapter?.mSelectPosition = position
                mAdapter?.notifyDataSetChanged()
                // Re-evaluates the button now that a type is chosen, without a toast.
                checkBtnStatus(false)
            }
        }
    }

    override fun commitBackInfoSuccess() {

        // Opens FirstActivity; this view's activity is not finished here.
        FirstActivity.startSelf(mContext)
    }

    /**
     * 获取未上传成功图片数
     */
    private fun getNoUpImgNo(): Int {
        // Counts images still lacking remote_url, including those whose upload failed.
        var isNo = 0
        for (bean in mListUse) {
            if (bean.pic_type == 1) {
                if (TextUtils.isEmpty(bean.remote_url)) {
                    isNo++
                }
            }
        }
        return isNo
    }

    /**
     * 上传数据  只包含已经上传成功的图片地址
     */
    fun commitData() {
        // Images whose upload failed keep an empty remote_url and are left out of the request.
        val list = ArrayList<String>()
        for (bean in mListUse) {
            if (!TextUtils.isEmpty(bean.remote_url)) {
                list.add(bean.remote_url)
            }
        }
        mPresenter!!.commitBackInfo(mTitleStr, mContentStr, list)
    }

    /**
     * oss上传图片
     */
    fun upPhoto() {
        // A size of 1 is only the placeholder, so the feedback is committed without images.
        if (mListUse.size > 1) {
            // Covers a resubmit where every image already has a remote URL from an earlier
            // attempt.
            if (getNoUpImgNo() <= 0) {
                commitData()
            } else {
                upImgDialogShow()
                // The counter starts at the number already uploaded: with 3 images, 1 of them
                // done, it starts at 1, and two callbacks bring it to 3, the total.
                mUpCount = getNowImgAllNum() - getNoUpImgNo()
                for (i in 0 until mListUse.size) {
                    val bean: PicBean = mListUse[i]
                    if (bean != null && bean.pic_type == 1 && !TextUtils.isEmpty(bean.pic_url) && TextUtils.isEmpty(
                            bean.remote_url
                        )
                    ) {
                        // Passes index i so the callback can store the URL in the matching entry.
                        AliOssUtils.getInstance().updateData(bean.pic_url, i, object : AliOssUtils.UpLister {
                            override fun upSuccess(url: String, position: Int) {
                                // The bounds check guards against the list shrinking while the
                                // upload runs.
                                mUpCount++
                                if (position < mListUse.size) {
                                    //记录上传后的远程地址
                                    val bean = mListUse[position]
                                    bean.remote_url = url
                                }
                                reSetUpImgDialog()
                            }

                            override fun upErro() {
                                // Failures also count toward completion, so the commit still
                                // happens, just without that image.
                                mUpCount++
                                reSetUpImgDialog()
                            }

                            //上传进度，此处不处理
                            override fun onProgress(progress: Long) {
                            }

                        })
                    }
                }
            }
        } else {
            commitData()
        }
    }

    /**
     * 上传完成一次，重新赋值dialog或者改变提交
     */
    private fun reSetUpImgDialog() {
        // If the dialog is no longer showing, callbacks neither update progress nor commit.
        if (mUpImgDialog != null && mUpImgDialog!!.dialog != null
            && mUpImgDialog!!.dialog!!.isShowing
        ) {
            mUpImgDialog!!.setNowImgNo(getNowImgAllNum() - getNoUpImgNo())
            // Once every image has reported success or failure, the dialog closes and the data is
            // sent.
            if (mUpCount >= getNowImgAllNum()) {//上传数大于正在上传的所有有效数时
                mUpImgDialog!!.dismiss()
                commitData()
            }
        }
    }

    /**
     * 加载进度dialog
     */
    private fun upImgDialogShow() {
        if (mUpImgDialog == null) mUpImgDialog = UpImgDialog()
        // Passes the total image count and the already-uploaded count as strings.
        mUpImgDialog!!.arguments = UpImgDialog.getBunble("" + getNowImgAllNum(), "" + (getNowImgAllNum() - getNoUpImgNo()))
        // The isAdded check keeps the same fragment instance from being shown twice.
        if (!mUpImgDialog!!.isAdded) {
            mUpImgDialog!!.show(mActivity!!.supportFragmentManager, "UpImgDialog")
        }
    }

    //需要上传的图片数量
    private fun getNowImgAllNum(): Int {
        // Counts real images only; the placeholder is excluded.
        var isNo = 0
        for (bean in mListUse) {
            if (bean.pic_type == 1) isNo++
        }
        return isNo
    }
}
