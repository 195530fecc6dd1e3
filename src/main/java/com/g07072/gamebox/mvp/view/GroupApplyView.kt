/*
 * Shows the pending group join applications loaded from the IM group provider, and lets the user
 * accept one from its row button or switch to an edit mode to accept or refuse several selected
 * entries together. Each accept or refuse goes through TxImUtils, and on success sureNext hands
 * the group, applicant and a "join" or "quit" type to the presenter. Entries leave the list only
 * through updateUserChatInfoSuccess, which the detail screen's result also reaches through
 * mLauncher. mGroupMembers is the single list shared by the adapter and every handler, so initData
 * must run before any click, since it creates mAdapter and mLauncher.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.GroupApplyAdapter
import com.g07072.gamebox.mvp.activity.GroupApplyDetailActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.GroupApplyContract
import com.g07072.gamebox.mvp.presenter.GroupApplyPresenter
import com.g07072.gamebox.util.MainHandler
import com.g07072.gamebox.util.TxImUtils
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit
import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyInfo
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfoProvider

class GroupApplyView(context: Context) : BaseKotView(context), GroupApplyContract.View{

    @BindView(R.id.top_return)
    lateinit var mTopImg : ImageView
    @BindView(R.id.top_right)
    lateinit var mRightTxt : TextView
    @BindView(R.id.left_title)
    lateinit var mLeftTxt : TextView
    @BindView(R.id.bottom_lin)
    lateinit var mBottomLin : LinearLayout
    @BindView(R.id.recycle)
    lateinit var mRecycle : RecyclerView
    /**
     * Found only after the ViewStub is inflated, so it stays null until showNoData first runs.
     */
    private var mLinNoData : LinearLayout? = null

    private var mLauncher : ActivityResultLauncher<Intent>? = null

    private var mPresenter: GroupApplyPresenter? = null
    private var mProvider : GroupInfoProvider? = null
    private var mAdapter : GroupApplyAdapter? = null
    /**
     * Handed to the adapter by reference; adding, removing or flagging items here changes what the
     * rows show once the adapter is notified.
     */
    private var mGroupMembers = ArrayList<GroupApplyInfo>()

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // Unchecked cast: any other presenter type throws ClassCastException here.
        mPresenter = presenter as GroupApplyPresenter
    }

    override fun initData() {
        // An AndroidX result launcher must be registered before the activity reaches STARTED,
        // which is why it is created at the start of initData rather than on click.
        mLauncher = mActivity!!.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){ result->
            // 444: the detail screen handled the application, drop it from the list
            if (result.resultCode == 444){
                // Either extra may be null; updateUserChatInfoSuccess then returns without
                // changing the list.
                val groupId = result.data?.getStringExtra("groupId")
                val uid = result.data?.getStringExtra("uid")

                updateUserChatInfoSuccess(groupId,uid)
            }
        }

        TxImUtils.getInstance().setGroupApplicationRead()
        // The load below only appends, so clearing first keeps entries from piling up if initData
        // runs again.
        mGroupMembers.clear()
        mAdapter = GroupApplyAdapter(mContext,mGroupMembers)
        // Registers sure_txt so that the child-click listener below receives its taps.
        mAdapter!!.addChildClickViewIds(R.id.sure_txt)
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.sure_txt->{
                    val info = mGroupMembers[position]
                    // Rows without an underlying application cannot be accepted, so the tap is
                    // ignored.
                    if (info.groupApplication == null)return@setOnItemChildClickListener
                    TxImUtils.getInstance().agreeGroupJoinApply(info.groupApplication,object : TxImUtils.CallBack{
                        override fun success() {

                            // The row is not removed here; removal waits for
                            // updateUserChatInfoSuccess.
                            sureNext(info.groupApplication.groupID,info.groupApplication.fromUser,"join")
                        }

                        override fun fail() {

                        }
                    })

                }
            }
        }
        mRecycle.layoutManager = LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false)
        mRecycle.adapter = mAdapter
        // In edit mode a row tap flips its selection; otherwise it opens the detail screen, whose
        // 444 result comes back to the launcher callback above.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (mAdapter!!.isShowEdit){
                mGroupMembers[position].isSelect = !mGroupMembers[position].isSelect
                mAdapter!!.notifyDataSetChanged()
            }else{
                GroupApplyDetailActivity.startSelf(mContext,mLauncher!!,mGroupMembers[position].groupApplication)
            }
        }

        mProvider = GroupChatManagerKit.getInstance().provider
        mProvider!!.loadGroupApplies(object :IUIKitCallBack{
            override fun onSuccess(data: Any?) {
                // The payload is cast without a check to a list of GroupApplyInfo.
                val list = data as List<GroupApplyInfo>
                if(!list.isNullOrEmpty()){
                    mGroupMembers.addAll(list)
                    mAdapter!!.notifyDataSetChanged()
                }

                // The empty-state toggle is posted through MainHandler, and it runs for an empty
                // list too, so no results show the no-data layout.
                MainHandler.getInstance().post(object : Runnable{
                    override fun run() {
                        if (mGroupMembers.size > 0){
                            showNoData(false)
                        }else{
                            showNoData(true)
                        }
                    }
                })
            }

            override fun onError(module: String?, errCode: Int, errMsg: String?) {

            }

        })
    }

    private fun showNoData(noData : Boolean){
        // findViewById returns the ViewStub only until its first inflate replaces it, so later
        // calls get null and skip inflating.
        val vStub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        vStub?.inflate()

        if (mLinNoData == null)mLinNoData = mView!!.findViewById(R.id.lin_nodata)
        if (noData){
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        }else{
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.top_return, R.id.top_right, R.id.cancel_lin, R.id.sure_lin, R.id.left_title)
    override fun viewClick(view : View?) {
        when(view!!.id){
            R.id.top_return->{
                mActivity!!.finish()
            }
            R.id.top_right->{
                rightClick()
            }
            R.id.cancel_lin->{
                cancleClick()
            }
            R.id.sure_lin->{
                sureClick()
            }
            R.id.left_title->{
                leftTxtClick()
            }
        }
    }

    // Leaves edit mode
    private fun leftTxtClick(){
        // Resetting to "no" makes the next top-right tap enter edit mode again; selection flags on
        // entries are left as they were.
        mRightTxt.contentDescription = "no"
        mRightTxt.text = "编辑"
        mLeftTxt.visibility = View.GONE
        mTopImg.visibility = View.VISIBLE
        mBottomLin.visibility = View.GONE
        mAdapter?.setShowEdit(false)
    }

    // contentDescription holds the edit state: "no" enters edit mode, "yes" selects all
    private fun rightClick(){
        if (mRightTxt.contentDescription.toString() == "no"){
            mRightTxt.contentDescription = "yes"
            mRightTxt.text = "全选"
            mLeftTxt.visibility = View.VISIBLE
            mTopImg.visibility = View.GONE
            mBottomLin.visibility = View.VISIBLE
            mAdapter?.setShowEdit(true)
        }else{
            // Reached on a second tap while editing: every entry is marked selected, and there is
            // no deselect-all path here.
            for (i in mGroupMembers.indices){
                mGroupMembers[i].isSelect = true
            }
            mAdapter!!.notifyDataSetChanged()
        }
    }

    private fun sureClick(){
        // Loops over a snapshot, so entries removed from mGroupMembers as requests complete do not
        // shift the indices being walked.
        val chatInfos = ArrayList<GroupApplyInfo>().apply { addAll(mGroupMembers) }
        for (i in chatInfos.indices){
            val info = chatInfos[i]
            // Each selected entry gets its own request; one failing leaves the rest unaffected,
            // and edit mode stays on afterwards.
            if (info.isSelect && info.groupApplication != null){
                TxImUtils.getInstance().agreeGroupJoinApply(info.groupApplication,object : TxImUtils.CallBack{
                    override fun success() {

                        sureNext(info.groupApplication.groupID,info.groupApplication.fromUser,"join")
                    }

                    override fun fail() {

                    }
                })

            }
        }
    }

    private fun cancleClick(){
        // Same snapshot approach as sureClick; refused entries are reported with the "quit" type.
        val chatInfos = ArrayList<GroupApplyInfo>().apply { addAll(mGroupMembers) }
        for (i in chatInfos.indices){
            val info = chatInfos[i]
            if (info.isSelect && info.groupApplication != null){
                TxImUtils.getInstance().refuseGroupJoinApply(info.groupApplication,object : TxImUtils.CallBack{
                    override fun success() {

                        sureNext(info.groupApplication.groupID,info.groupApplication.fromUser,"quit")
                    }

                    override fun fail() {

                    }
                })
            }
        }
    }

    /**
     * The presenter takes groupId, type, uid, a different order from this method's own parameters.
     */
    private fun sureNext(groupId : String,uid : String,type : String){
       mPresenter!!.updateUserChatInfo(groupId,type,uid)
    }

    override fun updateUserChatInfoSuccess(groupId : String?,uid : String?) {
        // Example: a result with groupId set but uid null or "" changes nothing.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(uid))return

        // A match needs both the group ID and the applicant; only the first match is removed, and
        // the return right after keeps the index loop from running past the shortened list.
        for (i in 0 until mGroupMembers.size){
            val groupApp = mGroupMembers[i].groupApplication
            if (groupApp != null){
                if (groupApp.groupID == groupId && groupApp.fromUser == uid){
                    mGroupMembers.remove(mGroupMembers[i])
                    mAdapter!!.notifyDataSetChanged()
                    // Re-evaluates the empty state, so removing the last entry shows the no-data
                    // layout.
                    if (mGroupMembers.size > 0){
                        showNoData(false)
                    }else{
                        showNoData(true)
                    }
                    return
                }
            }
        }
    }
}
