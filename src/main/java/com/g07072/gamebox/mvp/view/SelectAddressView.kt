/*
 * Drives an address-picking screen: initData wires a city-picker result launcher, the search box's
 * keyboard and text listeners, the top-bar right button and the bottom list's size, then asks for
 * location permission. The view switches between a bottom list panel and a full-screen search
 * panel, and mIsFull records which one is active. Both the cancel click and a returned city clear
 * the search and restore the bottom panel. The picked city's coordinates and name, and the page
 * counters, are shared state reset by these handlers. initData must run before any click, since
 * the city click dereferences mLauncher.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewStub
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CityBean
import com.g07072.gamebox.dialog.NormalDialog
import com.g07072.gamebox.mvp.activity.SelectCityActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.weight.TopView
import com.hjq.permissions.OnPermission
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 选择地址
 */
class SelectAddressView(context: Context) : BaseKotView(context) {
    /*城市选择的回调*/
    private var mLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * 当前城市
     */
    var mNowCity: String? = null
    /**
     * Latitude and longitude of the chosen city, copied from the CityBean returned by the city
     * picker; both stay 0.0 until a city comes back.
     */
    var mNowLat: Double = 0.0
    var mNowLong: Double = 0.0
    /**
     * City that searches are tied to; it starts empty, so searchAboutCity rejects searches until
     * the picker returns a city.
     */
    var mSearchCity: String? = ""

    /*当前下拉刷新的页面*/
    var mNowPage: Int = 0
    /**
     * Page counters for the bottom list and the full-screen search list; all four are zeroed when
     * a city is picked, and the two full counters are zeroed again on each new search.
     */
    var mAllPage = 0
    var mFullNowPage = 0
    var mFullAllPage = 0

    /**
     * 输入关键字
     */
    var mFullKey: String = ""

    /*是否处于搜索状态,true搜索状态*/
    var mIsFull: Boolean = false

    //子视图列表
    @BindView(R.id.bottom_recycle)
    lateinit var mBottomRecycle: RecyclerView

    @BindView(R.id.full_recycle)
    lateinit var mFullRecycle: RecyclerView

    @BindView(R.id.full_refresh)
    lateinit var mFullRefresh: SmartRefreshLayout

    @BindView(R.id.bottom_refresh)
    lateinit var mBottomRefresh: SmartRefreshLayout

    @BindView(R.id.topview)
    lateinit var mTopView: TopView

    @BindView(R.id.nes_full)
    lateinit var mNestFull: NestedScrollView

    @BindView(R.id.city_name_txt)
    lateinit var mCityNameTxt: TextView

    @BindView(R.id.cancle_txt)
    lateinit var mCancelTxt: TextView

    @BindView(R.id.search_edit)
    lateinit var mSearchEdit: EditText

    @BindView(R.id.delete_img)
    lateinit var mDeleteImg: ImageView

    /*bottom无数据*/
    var mBottomLinNoData: LinearLayout? = null


    /*全屏无数据*/
    var mFullLinNoData: LinearLayout? = null


    /*定位权限申请提示框*/
    var mNormalDialog: NormalDialog? = null

    fun onResume() {
    }

    fun onPause() {
    }

    fun onDestroy() {
    }

    override fun initData() {
        // registerForActivityResult is only allowed before the activity reaches STARTED, so this
        // relies on initData running during creation with mActivity already set.
        mLauncher = mActivity!!.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            //接收result返回的数据
            if (result.resultCode == 100) {
                // Only result code 100 is handled, and any other return leaves the screen
                // unchanged; the reset below matches the cancel click before the city is applied.
                mIsFull = false
                mSearchEdit.setText("")
                mCancelTxt.visibility = View.GONE
                mDeleteImg.visibility = View.GONE
                mFullRefresh.visibility = View.GONE
                mBottomRefresh.visibility = View.VISIBLE
                mFullRecycle.requestFocus()
                // The returned intent must carry a CityBean under the "cityBean" extra; if it is
                // missing, this non-null cast throws.
                val cityBean: CityBean = (result.data?.getSerializableExtra("cityBean")) as CityBean
                mNowLat = cityBean.lat
                mNowLong = cityBean.lon
                mSearchCity = cityBean.cityZh
                mCityNameTxt.text = "" + cityBean.cityZh
                //获取到选择的城市
                mNowPage = 0
                // Paging restarts because results for the previous city no longer apply.
                mAllPage = 0
                mFullNowPage = 0
                mFullAllPage = 0
            }
        }
        // Only the keyboard search action starts a search: it resets search paging, sets
        // full-screen mode and copies the typed text into mFullKey before validation. Returning
        // false lets the keyboard still run its default handling for the action.
        mSearchEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mFullNowPage = 0
                mFullAllPage = 0
                mIsFull = true
                mFullKey = mSearchEdit.text.toString()
                searchAboutCity()
            }
            false
        }

        mSearchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The cancel text and delete icon appear once the text is non-empty; emptying the
                // text does not hide them here, and only the cancel click and the city result set
                // them back to GONE.
                if (!s?.toString().isNullOrEmpty()) {
                    mCancelTxt.visibility = View.VISIBLE
                    mDeleteImg.visibility = View.VISIBLE
                }
            }

        })
        // The right button finishes the activity with result code 100 and an empty intent; each
        // step is skipped if mActivity is null.
        mTopView.setRightClick {
            run {
                val intent: Intent? = Intent()
                if (mActivity != null) {
                    mActivity!!.setResult(100, intent)
                }
                if (mActivity != null) {
                    mActivity!!.finish()
                }
            }
        }
        // Refresh and load-more are both off for the bottom panel, so gestures never trigger
        // paging there.
        mBottomRefresh.setEnableRefresh(false)
        mBottomRefresh.setEnableLoadMore(false)

        // Integer math: on a 2000-pixel-tall screen, 2000 * 2 / 5 gives an 800-pixel panel;
        // multiplying first keeps 2 / 5 from truncating to zero.
        mBottomRefresh.getLayoutParams().height = CommonUtils.getScreenHeight(mContext) * 2 / 5


        showPermissionNotice()
    }


    private fun searchAboutCity() {
        // A city must be chosen first; without one, the user is prompted and the method returns.
        if (mSearchCity.isNullOrEmpty()) {
            showToast("请选择搜索城市")
            return
        }

        // An empty keyword only brings up a prompt.
        if (mFullKey.isNullOrEmpty()) {
            showToast("请输入搜索内容")
        }
    }

    private fun showPermissionNotice() {
        val permissionsList = ArrayList<String>()
        permissionsList.add(Permission.ACCESS_COARSE_LOCATION)
        permissionsList.add(Permission.ACCESS_FINE_LOCATION)
        // The dialog and request run only when coarse or fine location is not yet granted; with
        // both granted the method does nothing.
        if (!XXPermissions.isHasPermission(mContext, permissionsList)) {
            // The dialog is created once and reused, while its listener and arguments are set
            // again on every call.
            if (mNormalDialog == null) {
                mNormalDialog = NormalDialog()
            }
            if (mNormalDialog != null) {
                mNormalDialog!!.setLister(object : NormalDialog.BtnLister {
                    override fun sure() {
                        if (mNormalDialog != null) {
                            mNormalDialog!!.dismiss()
                        }
                        // The system permission request is made only after the user confirms the
                        // explanatory dialog.
                        XXPermissions.with(mActivity)
                            .constantRequest() //可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                            .permission(permissionsList)
                            .request(object : OnPermission {
                                override fun hasPermission(
                                    granted: MutableList<String>,
                                    isAll: Boolean
                                ) {
                                }

                                // A denial toasts and closes the activity, the same outcome as
                                // pressing cancel on the dialog.
                                override fun noPermission(
                                    denied: MutableList<String>,
                                    quick: Boolean
                                ) {
                                    showToast("获取权限失败")
                                    if (mActivity != null) {
                                        mActivity!!.finish()
                                    }
                                }
                            })

                    }

                    override fun cancle() {
                        if (mNormalDialog != null) {
                            mNormalDialog!!.dismiss()
                        }
                        showToast("获取权限失败")
                        if (mActivity != null) {
                            mActivity!!.finish()
                        }
                    }

                })
            }
            if (mNormalDialog != null) {
                mNormalDialog!!.setArguments(
                    NormalDialog.getBundle(
                        "温馨提示",
                        "为获取当前位置地址信息，我们将向您申请下列权限：\n1.设备定位权限-获取当前定位信息。",
                        "取消",
                        "一键获取",
                        false,
                        false
                    )
                )
            }
            // isAdded prevents showing the same dialog fragment twice if this runs while it is
            // still on screen.
            if (!mNormalDialog!!.isAdded) {
                if (mNormalDialog != null) {
                    mNormalDialog!!.show(
                        mActivity!!.supportFragmentManager,
                        "permissionDialogShow"
                    )
                }

            }
        }
    }

    /*是否展示bottom无数据页面*/
    private fun showBottomNoData(isShow: Boolean) {
        (mView!!.findViewById(R.id.bottom_viewstub) as ViewStub?)?.inflate()
        // The stub inflates on the first call; after that its id no longer resolves, findViewById
        // returns null and the safe call skips inflation. The inflated layout is looked up once
        // and cached.
        if (mBottomLinNoData == null) {
            mBottomLinNoData = mView!!.findViewById(R.id.lin_nodata) as LinearLayout?
        }
        if (isShow) {
            mBottomLinNoData!!.visibility = View.VISIBLE
            mBottomRecycle.visibility = View.GONE
        } else {
            mBottomLinNoData!!.visibility = View.GONE
            mBottomRecycle.visibility = View.VISIBLE

        }
    }


    /*是否展示FULL 无数据页面*/
    private fun showFullNoData(isShow: Boolean) {
        // The nested scroll view is the search panel's empty state, swapped against the result
        // list.
        if (isShow) {
            mNestFull.visibility = View.VISIBLE
            mFullRecycle.visibility = View.GONE
        } else {
            mNestFull.visibility = View.GONE
            mFullRecycle.visibility = View.VISIBLE
        }
    }

    @OnClick(R.id.left_city_lin, R.id.cancle_txt, R.id.delete_img)
    override fun viewClick(v: View?) {
        // mLauncher!! requires initData to have run; mNowCity is passed to the picker as the
        // current selection.
        when (v?.id) {
            R.id.left_city_lin -> {
                SelectCityActivity.startSelf(mContext, mNowCity, mLauncher!!)
            }
            // Cancel leaves search mode and restores the bottom panel; requesting focus on the
            // full list moves focus away from the search box.
            R.id.cancle_txt -> {
                mIsFull = false
                mSearchEdit.setText("")
                mCancelTxt.visibility = View.GONE
                mDeleteImg.visibility = View.GONE
                mFullRefresh.visibility = View.GONE
                mBottomRefresh.visibility = View.VISIBLE
                mFullRecycle.requestFocus()
            }

            R.id.delete_img -> {
                // Delete only clears the text; search mode and panel visibility are left as they
                // are.
                mSearchEdit.setText("")
            }
        }
    }

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
    }
}
