/*
 * Runs a complaint form screen: the user picks a complaint type from a dialog, fills in text
 * fields and attaches up to three images, then submits through the presenter. Picked images live
 * in mListUse next to an "add" placeholder entry, and a grid adapter shows that list. Pressing the
 * top-right button validates the fields, uploads any image that has no remote URL yet through
 * AliOssUtils, and counts finished uploads in mUpCount. The progress dialog calls commitData once
 * every image has finished, whether its upload succeeded or failed. The presenter answers through
 * getBackTypeListSuccess and commitBackInfoSuccess.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.SelectPicAdapter
import com.g07072.gamebox.bean.PicBean
import com.g07072.gamebox.dialog.ComplaintDialog
import com.g07072.gamebox.dialog.UpImgDialog
import com.g07072.gamebox.mvp.activity.FirstActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ComplaintContract
import com.g07072.gamebox.mvp.presenter.ComplaintPresenter
import com.g07072.gamebox.util.AliOssUtils
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideEngine
import com.g07072.gamebox.util.LogUtils
import com.g07072.gamebox.util.MyCompressEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Implements the contract's view side; setPresenter must run before any click reaches the
 * presenter, because every presenter call uses !!.
 */
class ComplaintView(context: Context) : BaseKotView(context),ComplaintContract.View{

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView

    @BindView(R.id.obj_edit)
    lateinit var mObjEdit: EditText

    @BindView(R.id.name_edit)
    lateinit var mNameEdit: EditText

    @BindView(R.id.phone_obj_edit)
    lateinit var mPhoneObjEdit: EditText

    @BindView(R.id.phone_name_edit)
    lateinit var mPhoneNameEdit: EditText


    @BindView(R.id.content_edit)
    lateinit var mContentEdit: EditText

    @BindView(R.id.type_txt)
    lateinit var mTypeTxt: TextView


    @BindView(R.id.top_right)
    lateinit var mTopTxt: TextView

    var mDialog: ComplaintDialog? = null

    var mPicAdapter: SelectPicAdapter? = null

    /**
     * Complaint type names from the last successful type request, passed to ComplaintDialog.
     */
    val mList: ArrayList<String> =  ArrayList<String>()

    /**
     * Grid entries: pic_type 1 is a picked image with a local path and, after upload, a remote
     * URL; pic_type 2 is the single "add" placeholder, kept last while fewer than three images are
     * picked.
     */
    var mListUse:ArrayList<PicBean> = ArrayList()

    var mPresenter: ComplaintPresenter? = null

    /**
     * Values captured by sureClick so that commitData, which may run later after the uploads,
     * sends what was validated.
     */
    var mTypeStr: String = ""
    var mObjStr: String = ""
    var mNameStr: String = ""
    var mPhoneNameStr: String = ""

    var mContentStr:String = ""

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = (presenter as ComplaintPresenter)
    }

    /**
     * Starts the grid with only the placeholder entry, three columns wide.
     */
    override fun initData() {
        mListUse.clear()
        mListUse.add(PicBean("",2))
        mPicAdapter = SelectPicAdapter(mContext,mListUse)
        mRecycle.setLayoutManager(GridLayoutManager(mContext,3))
        mRecycle.setAdapter(mPicAdapter)

        // One grid row is a third of the screen width minus 130dp, plus 20dp; e.g. a 1080px screen
        // at density 3 gives (1080-390)/3 = 230, then 230+60 = 290px.
        var width = CommonUtils.getScreenWith(mContext)-CommonUtils.dip2px(mContext,130.0f)
        var height = width/3
        var params = mRecycle.getLayoutParams()
        params.height = height+CommonUtils.dip2px(mContext,20.0f)


        mPicAdapter!!.addChildClickViewIds(R.id.add_fram,R.id.delete_img)
        mPicAdapter!!.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Clicks are ignored whenever CommonUtils.isFastClick() returns false.
                if(!CommonUtils.isFastClick()){
                    return
                }
                if(view.id == R.id.add_fram){
                    selectPic()
                }else if(view.id == R.id.delete_img){
                    // Deletion needs at least one entry besides the one removed and a valid
                    // position.
                    if(mListUse.size>1&&mListUse.size>position){
                        mListUse.remove(mListUse.get(position))
                        // If the grid was full with three images and no placeholder, a placeholder
                        // is appended again so more images can be added.
                        var bean = mListUse.get(mListUse.size-1)
                        if(bean.pic_type!=2){
                            mListUse.add(PicBean("",2))
                        }
                        mPicAdapter!!.notifyDataSetChanged()
                    }
                }
            }
        })

        changeLister()
    }



    /**
     * Opens a multi-select gallery without the camera; the limit is 4 minus the list size, so
     * [add] allows 3 and [a, b, add] allows 1.
     */
    fun selectPic(){
        PictureSelector.create(mActivity)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setMaxSelectNum(4-mListUse.size)
            .isDisplayCamera(false)
            .setCompressEngine(MyCompressEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: java.util.ArrayList<LocalMedia?>) {
                    // Index of the placeholder before new images are appended after it.
                    var addPosition = mListUse.size-1
                    if(result.size>0){
                        result.apply {
                            for(bean in this){
                                LogUtils.e("CompressPath:"+bean!!.getCompressPath()+"  Path:"+bean.path+"  CutPath:"+bean.cutPath
                                +"  AvailablePath:"+bean.availablePath)

                                // Picks the compressed path first, then the available path, then
                                // the raw path, else an empty string.
                                var filePath: String = if(!TextUtils.isEmpty(bean!!.compressPath)){
                                    bean!!.getCompressPath()
                                }else if(!TextUtils.isEmpty(bean!!.availablePath)){
                                    bean!!.getAvailablePath()
                                }else if(!TextUtils.isEmpty(bean.path)){
                                    bean!!.path
                                }else{
                                    ""
                                }

                                // Content URIs are turned into file paths; an entry whose path
                                // ends up empty is skipped.
                                if(filePath.startsWith("content://")){
                                    val myObjectUri = Uri.parse(filePath)
                                    filePath = CommonUtils.getImagePath(myObjectUri,null)
                                }
                                LogUtils.e("content to path  + "+filePath)
                                if(!TextUtils.isEmpty(filePath)){
                                    mListUse.add(PicBean(filePath,1))
                                }
                            }

                            // Moves the placeholder to the end, or drops it when exactly three
                            // images remain; e.g. [add] plus two picks gives [add, a, b], then [a,
                            // b], then [a, b, add].
                            if(mListUse.size>addPosition&&addPosition>=0){
                                var bean = mListUse.get(addPosition)
                                if(bean.pic_type == 2){
                                    mListUse.removeAt(addPosition)
                                    if (mListUse.size!=3){
                                        mListUse.add(bean)
                                    }
                                }
                            }

                            mPicAdapter!!.notifyDataSetChanged()
                        }
                    }else{
                        // An empty result shows an error toast instead of changing the list.
                        showToast("\u83b7\u53d6\u56fe\u7247\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")

                    }
                }

                // Cancelling leaves the list unchanged.
                override fun onCancel() {

                }
            })

    }


    /**
     * Answer to getBackTypeList; a non-empty list opens the type dialog, an empty one shows a
     * toast.
     */
    override fun getBackTypeListSuccess(list: List<String>) {
        mList.clear()
        if(list.size>0){
            mList.clear()
            mList.addAll(list)
            typeClick(mList)
        }else{
            showToast("\u83b7\u53d6\u6295\u8bc9\u7c7b\u578b\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5")
        }
    }



    /**
     * Reuses one dialog instance and resets its arguments and listener each time; show is skipped
     * if it is already added.
     */
    fun typeClick(list: ArrayList<String>){
        if(mDialog==null){
            mDialog = ComplaintDialog()
        }
        mDialog!!.setArguments(ComplaintDialog.getBundle(list))
        mDialog!!.setClickLister(object : ComplaintDialog.Lister{
            override fun itemClick(str: String) {
                // An empty selection keeps the previous type text, but the button state is still
                // rechecked.
                if(str.length>0){
                    mTypeTxt.setText(str)
                }
                checkFinal()
                mDialog!!.dismiss()
            }
        })
        if(!mDialog!!.isAdded){
            mDialog!!.show(mActivity!!.getSupportFragmentManager(),"ComplaintDialog")
        }
    }

    /**
     * True only when type, complaint object, name, contact and content are all non-empty; the
     * phone object field is optional.
     */
    fun checkStatus():Boolean{
        if(mTypeTxt.text.isNullOrEmpty()){
           return false
        }
        if(mObjEdit.text.isNullOrEmpty()){
            return false
        }
        if(mNameEdit.text.isNullOrEmpty()){
            return false
        }
        if(mPhoneNameEdit.text.isNullOrEmpty()){
            return false
        }
        if(mContentEdit.text.isNullOrEmpty()){
            return false
        }
        return true
    }

    /**
     * Only changes how the submit button looks; clicks still reach sureClick, which checks the
     * fields again and shows toasts.
     */
    fun checkFinal(){
        if(checkStatus()){
            mTopTxt.setBackgroundResource(R.drawable.shap_yellow_100)
            mTopTxt.setTextColor(0xFFFFFFFF.toInt())
        }else{
            mTopTxt.setBackgroundResource(R.drawable.shap_noclick_100)
            mTopTxt.setTextColor(CommonUtils.getColor(R.color.color_select_6))
        }
    }


    /**
     * Counts picked images that still have no remote URL, i.e. uploads still to do.
     */
    private fun getNoUpImgNo():Int{
        var no = 0
        for((i,bean) in mListUse.withIndex()){
            if(bean.pic_type==1){
                if(TextUtils.isEmpty(bean.getRemote_url())){
                    no++
                }
            }
        }
        return no
    }

    var mUpImgDialog: UpImgDialog? = null

    /**
     * Shows the total image count and the count already uploaded, both passed as strings.
     */
    private fun upImgDialogShow(){
        if(mUpImgDialog==null){
            mUpImgDialog = UpImgDialog()
        }
        mUpImgDialog!!.setArguments(
            UpImgDialog.getBunble(
            ""+getNowImgAllNum(),
            ""+(getNowImgAllNum()-getNoUpImgNo())
        ))
        if(!mUpImgDialog!!.isAdded){
            mUpImgDialog!!.show(mActivity!!.supportFragmentManager,"UpImgDialog")
        }
    }


    /**
     * Number of images that are done: already uploaded before this submit, plus every upload
     * callback since, whether it succeeded or failed.
     */
    var mUpCount = 0

    private fun getNowImgAllNum():Int{
        var no = 0
        for((i,bean) in mListUse.withIndex()){
            if(bean.pic_type==1){
                no++
            }
        }
        return no
    }

    /**
     * A list of size 1 holds only the placeholder, so the form is committed at once; if every
     * image already has a remote URL, no upload starts.
     */
    fun upPhoto(){
        if(mListUse.size>1){
            if(getNoUpImgNo()<=0){
                commitData()
            }else{
                upImgDialogShow()
                // Starts from the already-uploaded count so reSetUpImgDialog can compare it with
                // the total; e.g. 3 images with 1 uploaded start at 1 and reach 3 after two
                // callbacks.
                mUpCount = getNowImgAllNum()-getNoUpImgNo()
                for((i,bean) in mListUse.withIndex()){
                    if(bean.pic_type==1&&!TextUtils.isEmpty(bean.getPic_url())){
                        if(TextUtils.isEmpty(bean.getRemote_url())){
                           // The list index goes with the upload so the callback can store the URL
                           // on the right entry.
                           AliOssUtils.getInstance().updateData(bean.getPic_url(),i,object: AliOssUtils.UpLister{
                               override fun upSuccess(url: String, position: Int) {
                                   mUpCount++
                                   if(position<mListUse.size){
                                       var bean = mListUse.get(position)
                                       bean.setRemote_url(url)
                                   }
                                   reSetUpImgDialog()
                               }

                               // A failed upload still counts as done, so the form is committed
                               // without that image's URL.
                               override fun upErro() {
                                   mUpCount++
                                   reSetUpImgDialog()
                               }

                               override fun onProgress(progress: Long) {

                               }

                           })
                        }
                    }
                }
            }

        }else{
            commitData()
        }
    }


    /**
     * Updates the progress dialog and commits once mUpCount reaches the image total; this only
     * happens while the dialog is showing, so commitData does not run if the dialog is not
     * showing.
     */
    private fun reSetUpImgDialog(){
        if(mUpImgDialog!=null){
            if(mUpImgDialog!!.getDialog()!=null){
                if(mUpImgDialog!!.getDialog()!!.isShowing){
                    mUpImgDialog!!.setNowImgNo(getNowImgAllNum()-getNoUpImgNo())
                    if(mUpCount>=getNowImgAllNum()){
                        mUpImgDialog!!.dismiss()
                        commitData()
                    }
                }
            }
        }
    }


    /**
     * Rechecks the button state after each edit of the four required text fields; the type text is
     * rechecked from the dialog listener instead.
     */
    private fun changeLister(){
        mObjEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkFinal()
            }
        })
        mNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkFinal()
            }
        })
        mPhoneNameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkFinal()
            }
        })
        mContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                checkFinal()
            }
        })
    }


    /**
     * Return closes the screen, the type row requests the type list with "1", and the top-right
     * button submits.
     */
    @OnClick(R.id.top_return,R.id.type_rel,R.id.top_right)
    override fun viewClick(view: View?) {
        when (view!!.id) {

            R.id.top_return -> mActivity!!.finish()
            R.id.type_rel -> {
                mPresenter!!.getBackTypeList("1")
            }
            R.id.top_right -> {
                sureClick()
            }
        }
    }

    /**
     * Validates the fields in order and shows a toast for the first empty one; each value is
     * stored in a field before moving on.
     */
    fun sureClick(){
        mTypeStr = mTypeTxt.text.toString()
        if(mTypeStr.isNullOrEmpty()){
            showToast("\u8bf7\u9009\u62e9\u6295\u8bc9\u7c7b\u578b")
            return
        }
        mObjStr = mObjEdit.text.toString()
        if(mObjStr.isNullOrEmpty()){
            showToast("\u8bf7\u8f93\u5165\u6295\u8bc9\u5bf9\u8c61")
            return
        }
        mNameStr = mNameEdit.text.toString()
        if(mNameStr.isNullOrEmpty()){
            showToast("\u8bf7\u8f93\u5165\u60a8\u7684\u79f0\u547c")
            return
        }
        mPhoneNameStr = mPhoneNameEdit.text.toString()
        if(mPhoneNameStr.isNullOrEmpty()){
            showToast("\u8bf7\u8f93\u5165\u60a8\u7684\u8054\u7cfb\u65b9\u5f0f")
            return
        }

        mContentStr = mContentEdit.text.toString()
        if(mContentStr.isNullOrEmpty()){
            showToast("\u8bf7\u586b\u5199\u4f60\u8981\u53cd\u9988\u7684\u5185\u5bb9")
            return
        }

        // Uploads images, then commits, only after every required field passed.
        upPhoto()
    }

    /**
     * After the presenter reports success, FirstActivity is started.
     */
    override fun commitBackInfoSuccess() {
        FirstActivity.startSelf(mContext)
    }


    /**
     * Sends the stored field values plus the phone object text read now, with only the entries
     * that have a remote URL, in grid order.
     */
    private fun commitData(){
        var listUp:ArrayList<String> = ArrayList()
        for(bean in mListUse){
            if(!bean.getRemote_url().isNullOrEmpty()){
                listUp.add(bean.getRemote_url())
            }
        }
        val phoneObjStr = mPhoneObjEdit.text.toString()
        mPresenter!!.commitBackInfo(
            mTypeStr,mObjStr,phoneObjStr,mNameStr,
            mPhoneNameStr,mContentStr,listUp
        )
    }


}
