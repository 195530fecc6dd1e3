/*
 * Drives a form for creating or editing a shipping address. initData loads the province, city and
 * county tree from an asset, registers a result launcher and, when an AddressBean.Item is given,
 * prefills every field. The region lands in mProvince, mCity and mCounty from the options picker,
 * the launcher result or the bean, and the address text mirrors it. On submit, commitAddress
 * validates the fields and hands them to AddAddressPresenter.editAddress, which reports back
 * through editAddressSuccess.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.graphics.Color
import android.text.Editable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import butterknife.BindView
import butterknife.OnClick
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.AddressBean
import com.g07072.gamebox.bean.ChinaCityBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.AddAddressContract
import com.g07072.gamebox.mvp.presenter.AddAddressPresenter
import com.g07072.gamebox.util.CommonUtils
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

/**
 * A null mBean means a new address; a non-null one prefills the form and supplies the id sent on
 * submit.
 */
class AddAddressView(
    context:Context,
    val mBean: AddressBean.Item?
) : BaseKotView(context) ,AddAddressContract.View{

    @BindView(R.id.name_txt)
    lateinit var mNameTxt:EditText
    @BindView(R.id.phone_txt)
    lateinit var mPhoneTxt:EditText
    @BindView(R.id.address_txt)
    lateinit var mAddressTxt:TextView
    @BindView(R.id.detail_txt)
    lateinit var mDetailAddressTxt:EditText
    @BindView(R.id.switch_img)
    lateinit var mSwitchImg: ImageView
    private var mLauncher: ActivityResultLauncher<Intent>?=null
    /**
     * Picker data, aligned by province index: mData1 holds province names, mData2 the city names
     * per province, mData3 the area-name lists per province and city. The empty inner lists they
     * start with are cleared when getCityList runs.
     */
    var mData1: MutableList<String> = ArrayList()
    var mData2: MutableList<List<String>> = mutableListOf(ArrayList())
    var mData3: MutableList<List<List<String>>> = mutableListOf(mutableListOf(ArrayList()))
    /**
     * Current region selection; nullable because the launcher result may lack an extra, and
     * commitAddress rejects null or empty values.
     */
    var mProvince:String? = ""
    var mCity:String? = ""
    var mCounty:String? = ""
    /**
     * Built on first use and reused afterwards.
     */
    var mOption: OptionsPickerView<String>? = null
    var mPresenter: AddAddressPresenter?=null

    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as AddAddressPresenter
    }

    override fun initData() {
        // Loads the picker data now without opening it, so a later tap can show the picker at
        // once.
        getCityList(false)

        mLauncher = mActivity!!.registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            // Only result code 100 is handled; it replaces the region parts and detail text with
            // the returned extras, and any other code leaves the form untouched.
            if (it.resultCode == 100){
                mProvince = it.data?.getStringExtra("province")
                mCity = it.data?.getStringExtra("city")
                mCounty = it.data?.getStringExtra("county")
                val detailTxt = it.data?.getStringExtra("detail")
                mAddressTxt.text = mProvince + " " + mCity + " " + mCounty
                mDetailAddressTxt.text = Editable.Factory.getInstance().newEditable(detailTxt+"")
            }
        }
        if (mBean != null){
            mNameTxt.text = Editable.Factory.getInstance().newEditable(mBean.realname)
            mPhoneTxt.text = Editable.Factory.getInstance().newEditable(mBean.mobile)
            // The bean's region parts are shown joined with no separator, unlike the spaced picker
            // and launcher text; only the three fields are submitted.
            mAddressTxt.text = mBean.province+mBean.city+mBean.county
            mProvince = mBean.province
            mCity = mBean.city
            mCounty = mBean.county
            mDetailAddressTxt.text = Editable.Factory.getInstance().newEditable(mBean.address)
            // is_default 1 turns the switch on and any other value turns it off; the description
            // set here is what switchImg and commitAddress read back.
            if (mBean.is_default == 1){
                mSwitchImg.setImageResource(R.drawable.icon_switch_on)
                mSwitchImg.contentDescription = "yes"
            }else{
                mSwitchImg.setImageResource(R.drawable.icon_switch_off)
                mSwitchImg.contentDescription = "no"
            }
        }
    }

    override fun editAddressSuccess() {
        // Returns result code 100 before finishing, the same code this view's own launcher listens
        // for.
        mActivity!!.setResult(100)
        mActivity?.finish()
    }

    private fun commitAddress(){
        val name = mNameTxt.text.toString()
        // Checks run in form order and stop at the first failure, so one tap shows at most one
        // toast.
        if (name.isEmpty()){
            showToast("请输入收货人姓名")
            return
        }
        val phone = mPhoneTxt.text.toString()
        if (phone.isEmpty()){
            showToast("请输入收货人手机号")
            return
        }
        val province = mProvince
        val city = mCity
        val couty = mCounty
        // The form is rejected unless all three region parts are set, whether they come from the
        // picker, the launched screen or the address being edited.
        if (province.isNullOrEmpty() || city.isNullOrEmpty() || couty.isNullOrEmpty()){
            showToast("请输入收货人所在地区")
            return
        }

        val detail = mDetailAddressTxt.text.toString()
        if (detail.isEmpty()){
            showToast("请输入收货人详细地址")
            return
        }
        // Only an exact "no" description gives is_default 0; "yes" or a description never set
        // gives 1.
        val tagBack = mSwitchImg.contentDescription == "no"
        val is_default = if (tagBack){
            0
        }else{
            1
        }

        // An empty id is sent when there is no bean or it has no id, as for a new address.
        var id = ""
        if (mBean != null && !mBean.id.isNullOrEmpty()){
            id = mBean.id!!
        }
        mPresenter?.editAddress(id,phone,name,province,city,couty,detail,is_default)
    }

    private fun switchImg(){
        // Flips between "yes" and "no" and swaps the icon to match; the description is the only
        // record of the toggle state.
        if (mSwitchImg.contentDescription == "yes"){
            mSwitchImg.contentDescription = "no"
            mSwitchImg.setImageResource(R.drawable.icon_switch_off)
        }else{
            mSwitchImg.contentDescription = "yes"
            mSwitchImg.setImageResource(R.drawable.icon_switch_on)
        }

    }

    private fun showAddressPop() {
        if (mOption == null) {
            mOption = OptionsPickerBuilder(mContext,
                OnOptionsSelectListener { options1, options2, options3, v ->
                    mProvince = mData1[options1]
                    mCity = mData2[options1][options2]
                    mCounty = mData3[options1][options2][options3]
                    mAddressTxt.text = mProvince + " " + mCity + " " + mCounty
                }
            )
                .setOptionsSelectChangeListener { options1, options2, options3 -> }
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .setSubCalSize(18)
                .setTitleSize(20)
                .setTitleColor(CommonUtils.getColor(R.color.color_select_3))
                .setSubmitColor(CommonUtils.getColor(R.color.color_all_yellow))
                .setCancelColor(CommonUtils.getColor(R.color.color_all_yellow))
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0, 0, 0)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build()
            mOption!!.setPicker(mData1,mData2,mData3)
        }

        mOption!!.show()
    }

    /**
     * Reads province.json from assets as UTF-8, joins its lines without separators and parses it
     * with Gson as an array of ChinaCityBean. Any exception is only printed, which can leave the
     * lists empty or partly filled, and isShow still opens the picker afterwards.
     */
    private fun getCityList(isShow:Boolean) {
        try {
            val assetManager: AssetManager = mContext.applicationContext.assets
            val inputStream = assetManager.open("province.json")
            val reader = BufferedReader(InputStreamReader(inputStream, StandardCharsets.UTF_8))
            val builder = StringBuilder()
            var tmp: String?
            while (reader.readLine().also { tmp = it } != null) {
                builder.append(tmp)
            }
            val itemBeanArr: Array<ChinaCityBean> =
                Gson().fromJson(builder.toString(), Array<ChinaCityBean>::class.java)

            val itemBeans: MutableList<ChinaCityBean> = itemBeanArr.toMutableList()
            mData1.clear()
            mData2.clear()
            mData3.clear()
            // Each province adds one entry to every list, keeping the first index aligned; a city
            // with no areas adds its name but no area list.
            if (itemBeans.isNotEmpty()) {
                for (itemBean1 in itemBeans) {
                    mData1.add(itemBean1.name)
                    val itemBean2s: List<ChinaCityBean.CityBean>? =
                        itemBean1.city
                    val opData3:MutableList<List<String>> = ArrayList()
                    val opData2 = ArrayList<String>()
                    opData2.clear()
                    opData3.clear()
                    if (!itemBean2s.isNullOrEmpty()) {
                        for (itemBean2 in itemBean2s) {
                            opData2.add(itemBean2.name)
                            val areas = itemBean2.area
                            if (!areas.isNullOrEmpty()) {
                                val mData: MutableList<String> = ArrayList()
                                for (serverBean in areas) {
                                    mData.add(serverBean)
                                }
                                if (mData.isNotEmpty()) {
                                    opData3.add(mData)
                                }
                            }
                        }
                    }
                    mData2.add(opData2)
                    mData3.add(opData3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (isShow){
            showAddressPop()
        }

    }

    /**
     * Since initData already tried to load, a reload happens only when that first load gave no
     * provinces.
     */
    private fun operateCity() {
        if (mData1.size > 0) {
            //弹出省市区选择器
            showAddressPop()
        } else {
            getCityList(true)
        }
    }

    /**
     * Butter Knife routes taps on view_3, the add button and the switch image here by view id.
     */
    @OnClick(R.id.view_3,R.id.add_btn,R.id.switch_img)
    override fun viewClick(view: View?) {
        val id = view?.id
        if (id == R.id.add_btn){
            commitAddress()
        }else if (id == R.id.switch_img){
            switchImg()
        }else if (id == R.id.view_3){
            operateCity()
        }
    }
}
