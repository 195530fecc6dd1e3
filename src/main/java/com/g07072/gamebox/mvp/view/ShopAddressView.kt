/*
 * Shows the user's shop addresses in a pull-to-refresh list and lets them pick one, add one, edit
 * one, delete one or mark one as default. initData sets everything up: it registers a result
 * launcher that reloads the list when AddAddressActivity returns code 100. It also turns the top
 * bar's right button into a switch between pick mode and manage mode, then builds the adapter over
 * mListUse. Requests go through mPresenter. Its success callbacks change mListUse in place and
 * then notify the adapter, so this view and the adapter share that single list.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.AddressAdapter
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.AddAddressActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ShopAddressContract
import com.g07072.gamebox.mvp.presenter.ShopAddressPresenter
import com.g07072.gamebox.weight.TopView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ShopAddressView(context: Context) : BaseKotView(context), ShopAddressContract.View {

    @BindView(R.id.recycle)
    lateinit var mRecycle: RecyclerView
    var mAdapter: AddressAdapter? = null
    @BindView(R.id.refresh)
    lateinit var mRefresh: SmartRefreshLayout
    private var mLauncher: ActivityResultLauncher<Intent>? = null
    @BindView(R.id.top_view)
    lateinit var mTopView: TopView

    var mPresenter: ShopAddressPresenter? = null
    var mNormalDialog: NormalDialog? = null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        // The cast is unconditional, so passing any presenter other than a ShopAddressPresenter
        // throws ClassCastException here.
        this.mPresenter = presenter as ShopAddressPresenter
    }

    override fun initData() {
        initAdapter()

        // Registration happens during setup because the Activity Result API rejects registration
        // once the activity has reached STARTED. Both the add path and the edit path reuse this
        // launcher.
        mLauncher = mActivity!!.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 100) {
                mPresenter?.getAddress("", mRefresh)
            }
        }

        mTopView.setRightClick {
            // contentDescription holds the mode: "no" means pick mode and any other value means
            // manage mode. Manage mode is refused while the list is empty, and adapter status 1 or
            // 0 mirrors the current mode.
            if (mTopView.contentDescription == "no") {
                if (mListUse.isEmpty()) {
                    showToast("您还没有可编辑的地址，快去添加吧")
                } else {
                    mTopView.contentDescription = "yes"
                    mTopView.setRightTxt("完成")
                    mAdapter?.setStatus(1)
                }
            } else {
                mTopView.contentDescription = "no"
                mTopView.setRightTxt("管理")
                mAdapter?.setStatus(0)
            }
        }
    }

    private fun initAdapter() {
        mRecycle.layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mAdapter = AddressAdapter(mListUse)
        // Only these two child views deliver child clicks. The position indexes straight into
        // mListUse because the adapter was built on that same list.
        mAdapter!!.addChildClickViewIds(R.id.delete_txt, R.id.edit_img)
        mAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.edit_img -> {
                    //编辑
                    AddAddressActivity.startSelf(mContext, mListUse[position], mLauncher!!)
                }
                R.id.delete_txt -> {
                    //删除
                    showDeleteDialog(position)
                }
            }
        }
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mTopView.contentDescription == "no") {
                val data = mListUse[position]
                val intent = Intent()
                intent.putExtra("data", data)
                mActivity?.setResult(100, intent)
                mActivity?.finish()
            }else{
                //修改默认
                switchDefault(position)
            }
        }
        mRecycle.adapter = mAdapter

        // Load-more is off, so each refresh reloads the whole list, and autoRefresh starts the
        // first load as soon as setup runs.
        mRefresh.setEnableRefresh(true)
        mRefresh.setEnableLoadMore(false)
        mRefresh.setOnRefreshListener {
            mPresenter?.getAddress("", mRefresh)
        }
        //进来做刷新👌
        mRefresh.autoRefresh()
    }

    /**
     * This list is shared with the adapter, and the shown code only ever mutates it in place,
     * which keeps the adapter's reference to it current.
     */
    var mListUse = arrayListOf<AddressBean.Item>()


    private fun showDeleteDialog(position: Int) {
        // A single dialog is reused. Each call replaces its arguments and its listener, so sure()
        // deletes the row for this call's position, and the isAdded check stops it from being
        // shown twice.
        if (mNormalDialog == null) {
            mNormalDialog = NormalDialog()
        }
        mNormalDialog!!.arguments = NormalDialog.getBundle(
            "提示",
            "地址数据删除后将无法恢复，确定立即删除吗？",
            "取消", "删除",
            false, false
        )
        mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
            override fun sure() {
                mPresenter?.deleteAddress(mListUse[position].id!!, position)
                mNormalDialog?.dismiss()
            }

            override fun cancle() {
                mNormalDialog?.dismiss()
            }
        })

        if (!mNormalDialog!!.isAdded) {
            mNormalDialog!!.show(mActivity!!.supportFragmentManager, "showDeleteDialog")
        }
    }

    //修改默认
    private fun switchDefault(position: Int) {
        mPresenter!!.setDefault(mListUse[position].id!!, position)
    }

    override fun getAddressSuccess(list: ArrayList<AddressBean.Item>) {
        // The contents are replaced rather than the list object, and the empty-state panel is
        // shown when nothing came back.
        mListUse.clear()
        if (!list.isEmpty()) {
            mListUse.addAll(list)
        }
        mAdapter!!.notifyDataSetChanged()
        if (mListUse.size > 0) showNoData(false) else showNoData(true)
    }


    //设置为默认
    override fun setDefaultSuccess(position: Int) {
        //有默认先把默认去掉 再设置这个默认的
        val size = mListUse.size
        var i = 0
        // Example: with defaults [1,0,0] and position 2, the flags become [0,0,1]. With position 0
        // on [1,0,0], they become [0,0,0], so tapping the current default clears it.
        while (i < size) {
            if (i == position) {
                if (mListUse[i].is_default() == 0) {
                    mListUse[i].set_default(1)
                } else {
                    mListUse[i].set_default(0)
                }
            } else {
                mListUse[i].set_default(0)
            }
            i++
        }
        mAdapter!!.notifyDataSetChanged()
    }

    //删除地址成功
    override fun deleteAddressSuccess(position: Int) {
        // Removes the row at the index the presenter hands back for the deleteAddress request.
        mListUse.removeAt(position)
        mAdapter?.notifyDataSetChanged()
    }

    private var mLinNoData: LinearLayout? = null

    private fun showNoData(noData: Boolean) {
        // A ViewStub removes itself from the hierarchy when inflated, so on later calls
        // findViewById returns null and the inflate is skipped. lin_nodata comes from the inflated
        // layout and is cached after the first lookup.
        val stub = mView!!.findViewById<ViewStub>(R.id.viewstub)
        stub?.inflate()
        if (mLinNoData == null) {
            mLinNoData = mView!!.findViewById<LinearLayout>(R.id.lin_nodata)
        }
        if (noData) {
            mLinNoData!!.visibility = View.VISIBLE
            mRecycle.visibility = View.GONE
        } else {
            mLinNoData!!.visibility = View.GONE
            mRecycle.visibility = View.VISIBLE
        }
    }


    /**
     * ButterKnife routes add_btn clicks here. AddAddressActivity is started with no address item,
     * unlike the edit path, and its result is handled by mLauncher.
     */
    @OnClick(R.id.add_btn)
    override fun viewClick(view: View?) {
        if (view?.id == R.id.add_btn) {
            AddAddressActivity.startSelf(mContext, null, mLauncher!!)
        }
    }


}
