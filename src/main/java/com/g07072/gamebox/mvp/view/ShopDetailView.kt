/*
 * Shows a shop product's detail page and places orders for it. initData sizes the banner, sets up
 * the page dots and asks the presenter for the product by mId. getShopDetailSuccess fills the
 * banner, the HTML description, the price and the name, and keeps the attribute and value lists.
 * The buy button orders straight away for a single-spec product. Otherwise it opens a bottom popup
 * where the chosen attributes are joined into a key that is matched against each value's attr_key,
 * which sets mSelectValue. xiaDan checks mMallId, mSelectValue and mNum, then calls placeAnOrder,
 * and placeAnOrderSuccess opens the pay screen.
 */
package com.g07072.gamebox.mvp.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.example.zhouwei.library.CustomPopWindow
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.IndicatorAdapter
import com.g07072.gamebox.adapter.ShopPopAdapter
import com.g07072.gamebox.adapter.ShopPopAdapter.OnRefreshSelect
import com.g07072.gamebox.bean.ShopDetailBean
import com.g07072.gamebox.bean.ShopDetailBean.ItemOne
import com.g07072.gamebox.bean.ShopDetailBean.ItemValue
import com.g07072.gamebox.bean.ShopOrderBean
import com.g07072.gamebox.html.HtmlImageLoader
import com.g07072.gamebox.html.HtmlText
import com.g07072.gamebox.html.OnTagClickListener
import com.g07072.gamebox.mvp.activity.ImagePreviewActivity
import com.g07072.gamebox.mvp.activity.ShopPayActivity
import com.g07072.gamebox.mvp.base.kotlin.BaseKotPresenter
import com.g07072.gamebox.mvp.base.kotlin.BaseKotView
import com.g07072.gamebox.mvp.contract.ShopDetailContract
import com.g07072.gamebox.mvp.presenter.ShopDetailPresenter
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils

/**
 * mId is the product id passed to getShopDetail. setPresenter must run before initData, because
 * every presenter call dereferences mPresenter with !!.
 */
class ShopDetailView(context: Context, val mId: String) : BaseKotView(context), ShopDetailContract.View {

    @BindView(R.id.banner)
    lateinit var mBanner: ConvenientBanner<String>

    @BindView(R.id.indicator_recycle)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.html_txt)
    lateinit var mHtmlTxt: TextView

    @BindView(R.id.money_txt)
    lateinit var mMoneyTxt: TextView

    @BindView(R.id.content_txt)
    lateinit var mContentTxt: TextView

    @BindView(R.id.buy_btn)
    lateinit var mBuyBtn: TextView

    var mPresenter: ShopDetailPresenter? = null
    /**
     * mIndicatorList holds one flag per banner image, with "1" on the current page and "0" on the
     * rest. The same list instance is handed to IndicatorAdapter, so it is changed in place and
     * then notifyDataSetChanged redraws the dots.
     */
    var mIndicatorAdapter: IndicatorAdapter? = null
    var mIndicatorList = arrayListOf<String>()
    val mImgs = arrayListOf<String>()

    /**
     * Purchase quantity. The popup buttons keep it at 1 or more, and it is not reset when the
     * popup opens again. A single-spec product never opens the popup, so it orders 1.
     */
    var mNum = 1
    var mPopWindow: CustomPopWindow? = null
    var mProductAttr = arrayListOf<ItemOne>()//单规则信息
    var mProductValue = arrayListOf<ItemValue>()
    /**
     * Stays null until a spec combination matches a value, and xiaDan refuses to order while it is
     * null.
     */
    var mSelectValue: ItemValue? = null//当前选择的规则
    var mProductAttrImage: Int = 1//0不显示图片 1 显示图片
    var mProductAttrSingle: Int = 0//1单规格 0多规格
    var mMallId: String = ""
    override fun setPresenter(presenter: BaseKotPresenter<*, *>?) {
        mPresenter = presenter as ShopDetailPresenter
    }

    override fun initData() {
        // Setting the height to the screen width makes the banner square. initBanner runs before
        // the request so that mIndicatorAdapter exists when setBannerData dereferences it.
        mBanner.layoutParams.height = CommonUtils.getScreenWith(mContext!!)
        initBanner()
        mPresenter!!.getShopDetail(mId)
    }

    override fun getShopDetailSuccess(bean: ShopDetailBean) {
        mMallId = bean.id
        mProductAttrSingle = bean.product_attr_single
        mProductAttrImage = bean.product_attr_image
        // For a single-spec product the first value is preselected, so the buy button can order
        // without the popup.
        if (mProductAttrSingle == 1) {
            if (!bean.product_value.isNullOrEmpty()) {
                mSelectValue = bean.product_value!![0]
            }
        }
        // The lists are cleared before refilling, so a repeated response replaces the old data
        // instead of appending to it.
        mProductAttr.clear()
        mProductValue.clear()
        if (!bean.product_attr.isNullOrEmpty()) {
            mProductAttr.addAll((bean.product_attr) as ArrayList<ItemOne>)
        }
        if (!bean.product_value.isNullOrEmpty()) {
            mProductValue.addAll((bean.product_value) as ArrayList<ItemValue>)
        }
        if (!bean.image.isNullOrEmpty()) {
            setBannerData(bean.image)
        }
        if (!bean.detail.isNullOrEmpty()) {
            setHtmlTxt(bean.detail)
        }
        if (!bean.price.isNullOrEmpty()) {
            mMoneyTxt.text = bean.price
        }
        if (!bean.name.isNullOrEmpty()) {
            mContentTxt.text = bean.name
        }
    }

    /**
     * 设置富文本
     */
    private fun setHtmlTxt(str: String?) {
        if (str.isNullOrEmpty()) {
            return
        }
        // LinkMovementMethod lets the clickable spans in the rendered HTML receive taps.
        mHtmlTxt.movementMethod = LinkMovementMethod.getInstance()
        HtmlText.from(str).setImageLoader(object : HtmlImageLoader {
            override fun fitWidth(): Boolean {
                return false
            }

            override fun getErrorDrawable(): Drawable {
                return ContextCompat.getDrawable(mContext, R.drawable.default_img_heng) as Drawable
            }

            override fun getMaxWidth(): Int {
                return mHtmlTxt.width
            }

            override fun getDefaultDrawable(): Drawable {
                return ContextCompat.getDrawable(mContext, R.drawable.default_img_heng) as Drawable
            }

            // Each inline image is fetched as a Bitmap through Glide. Success and failure are both
            // passed to the HtmlText callback, which decides what to draw.
            override fun loadImage(url: String, callback: HtmlImageLoader.Callback) {
                Glide.with(mContext!!)
                    .asBitmap()
                    .load(url)
                    .into(object : SimpleTarget<Bitmap?>() {

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            callback.onLoadFailed()
                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap?>?
                        ) {
                            callback.onLoadComplete(resource)
                        }
                    })
            }
        }).setOnTagClickListener(object : OnTagClickListener {
            // Tapping an inline image opens the preview on all of the description's image URLs,
            // starting at the tapped position.
            override fun onImageClick(context: Context?, imageUrls: MutableList<String>?, position: Int) {
                if (imageUrls != null) {
                    ImagePreviewActivity.startSelf(mContext, imageUrls as ArrayList<String>?, position)
                }
            }

            override fun onLinkClick(context: Context?, url: String?) {

            }
        }).into(mHtmlTxt)
    }

    /**
     * 设置banner数据源
     */
    private fun setBannerData(list: ArrayList<String>?) {
        if (list == null) {
            return
        }
        // Example: three images give mImgs of three URLs and flags ["1","0","0"]. Setting index 0
        // needs a non-empty list, which the caller ensures by passing only non-empty image lists.
        mImgs.clear()
        mIndicatorList.clear()
        for (i in list.indices) {
            mImgs.add(list[i])
            mIndicatorList.add("0")
        }
        mIndicatorList[0] = "1"
        mIndicatorAdapter!!.notifyDataSetChanged()
        mBanner.setPages(object : CBViewHolderCreator {
            override fun createHolder(itemView: View): Holder<*> {
                return NetworkImageHolderView(mContext, itemView)
            }

            override fun getLayoutId(): Int {
                return R.layout.item_img_banner
            }
        }, mImgs)
            .setPointViewVisible(false)
            .setOnItemClickListener { position ->

            }
    }

    /**
     * banner指示器配置
     */
    private fun initBanner() {
        mRecyclerView.layoutManager = LinearLayoutManager(mActivity!!, LinearLayoutManager.HORIZONTAL, false)
        mIndicatorAdapter = IndicatorAdapter(R.layout.indicator_item, mIndicatorList)
        mRecyclerView.adapter = mIndicatorAdapter
        mBanner.setOnPageChangeListener(object : OnPageChangeListener {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Only positions inside the flag list are accepted. With 3 images that is 0 to 2,
                // and all flags are reset before the selected one is set to "1".
                if (mIndicatorList.size != 0 && mIndicatorList.size >= position + 1) {
                    for (i in mIndicatorList.indices) {
                        mIndicatorList[i] = "0"
                    }
                    mIndicatorList[position] = "1"
                    mIndicatorAdapter!!.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * Binds one banner page. initView casts the item root to ImageView, so item_img_banner's root
     * view must be an ImageView.
     */
    class NetworkImageHolderView(val context: Context, itemView: View) :
        Holder<String?>(itemView) {
        private var imageView: ImageView? = null


        override fun initView(itemView: View) {
            imageView = itemView as ImageView
        }

        override fun updateUI(data: String?) {
            GlideUtils.loadImg(context, imageView, data, R.drawable.default_img_heng)
        }
    }

    fun showPop() {
        val popView = mInflater!!.inflate(R.layout.layout_pop_shop, null)
        val reduce = popView.findViewById<ImageView>(R.id.img_reduce)
        val add = popView.findViewById<ImageView>(R.id.img_add)
        val txtNum = popView.findViewById<TextView>(R.id.txt_num)
        txtNum.text = "$mNum"
        val recycle = popView.findViewById<RecyclerView>(R.id.recycle)
        val img = popView.findViewById<ImageView>(R.id.img)
        val stock_txt = popView.findViewById<TextView>(R.id.stock_txt)
        val num_lin = popView.findViewById<LinearLayout>(R.id.num_lin)
        val buyBtn = popView.findViewById<TextView>(R.id.buy_btn)
        val money_txt = popView.findViewById<TextView>(R.id.money_txt)
        // A mProductAttrImage of 0 hides the spec image in the popup, and any other value shows
        // it.
        if (mProductAttrImage == 0) {
            img.visibility = View.GONE
        } else {
            img.visibility = View.VISIBLE
        }
        initGuige(recycle, stock_txt, num_lin, img,money_txt)
        reduce.setOnClickListener {
            // Decreasing stops at 1, and the toast tells the user at least one item is required.
            if (mNum > 1) {
                mNum -= 1
                txtNum.text = "$mNum"
            } else {
                mNum = 1
                txtNum.text = "1"
                showToast("最少购买一件哦")
            }
        }
        add.setOnClickListener {
            mNum += 1
            txtNum.text = "$mNum"
        }
        buyBtn.setOnClickListener {
            xiaDan()
        }
        // The popup is half the screen height plus 60dp, is anchored to the bottom of mView, and
        // dims the background while open.
        mPopWindow = CustomPopWindow.PopupWindowBuilder(mContext)
            .setView(popView)
            .setOutsideTouchable(true)
            .setFocusable(true)
            .enableBackgroundDark(true)
            .setInputMethodMode(PopupWindow.INPUT_METHOD_FROM_FOCUSABLE)
            .size(
                ViewGroup.LayoutParams.MATCH_PARENT,
                CommonUtils.getScreenHeight(mContext!!) / 2 + CommonUtils.dip2px(
                    mContext!!,
                    60f
                )
            )
            .create()
            .showAtLocation(mView, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 初始化规则信息
     */
    fun initGuige(recycle: RecyclerView, stock_txt: TextView, num_lin: LinearLayout, img: ImageView, money_txt: TextView) {
        recycle.layoutManager = LinearLayoutManager(mContext!!, LinearLayoutManager.VERTICAL, false)
        // With no attributes, no adapter is set and operateSelect does not run, so mSelectValue
        // keeps its earlier value, such as the single-spec preselection.
        if (mProductAttr.size > 0) {
            val adapter = ShopPopAdapter(mProductAttr)
            adapter.setOnRefreshLister(object : OnRefreshSelect {
                override fun refresh() {
                    operateSelect(stock_txt, num_lin, img, money_txt)
                }
            })
            // The initial call matches the default selectPosition of each attribute before the
            // adapter is attached. The adapter's refresh callback then repeats the match after
            // every change.
            operateSelect(stock_txt, num_lin, img, money_txt)
            recycle.adapter = adapter
        }
    }

    fun operateSelect(stock_txt: TextView, num_lin: LinearLayout, img: ImageView, money_txt: TextView) {
        // Resetting first means a combination with no matching value leaves mSelectValue null.
        mSelectValue = null
        var chooseKey = ""
        // The key is built from the selected item id of each attribute, in mProductAttr order. For
        // example, selections with ids "3" and "7" give "3,7". The !! throws if an attribute's
        // list is null.
        for (i in mProductAttr.indices) {
            val two = mProductAttr[i].list?.get(mProductAttr[i].selectPosition)!!
            chooseKey = if (chooseKey.isEmpty()) {
                two.id
            } else
                "$chooseKey,${two.id}"
        }
        // The first value whose attr_key matches wins. If nothing matches, the stock, image and
        // price labels keep their old text, but xiaDan still refuses because mSelectValue is null.
        for (i in mProductValue.indices) {
            if (mProductValue[i].attr_key == chooseKey) {
                mSelectValue = mProductValue[i]
                stock_txt.text = "库存：${mSelectValue?.stock}"
                num_lin.visibility = View.VISIBLE
                GlideUtils.loadImg(mContext, img, mSelectValue?.image, R.drawable.default_img_heng)
                money_txt.text=mSelectValue?.price
                break
            }
        }
    }

    @OnClick(R.id.buy_btn)
    override fun viewClick(view: View?) {
        // A single-spec product orders directly. Otherwise the popup is shown so a spec and
        // quantity can be chosen, and its own buy button calls xiaDan.
        when (view!!.id) {
            R.id.buy_btn ->
                if (mProductAttrSingle == 1) {
                    xiaDan()
                }else{
                    showPop()
                }
        }
    }

    /**
     * 下单
     */
    fun xiaDan() {
        // The checks run in order: product loaded, spec chosen, enough stock, spec id present. For
        // example, stock 2 with mNum 3 stops with the out-of-stock toast.
        if (mMallId.isEmpty()) {
            showToast("获取商品信息失败")
            return
        }
        if (mSelectValue == null) {
            showToast("请选择规格")
            return
        }
        if (mSelectValue!!.stock < mNum){
            showToast("库存不足")
            return
        }
        if (mSelectValue!!.id.isNullOrEmpty()) {
            showToast("获取规格信息失败")
            return
        }
        // The quantity is sent as a string along with the product id and the chosen value's id.
        mPresenter!!.placeAnOrder(mMallId, mNum.toString(), mSelectValue!!.id)
    }

    /**
     * The returned order bean is passed to the pay activity.
     */
    override fun placeAnOrderSuccess(bean: ShopOrderBean) {
        ShopPayActivity.startSelf(mContext, bean)
    }
}
