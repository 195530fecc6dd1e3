/*
 * Lists cities in two row types: a header showing mCity, and city rows showing each CityBean's
 * cityZh. It also maps an index-bar section to the first row whose letter matches.
 */
package com.g07072.gamebox.adapter

import android.content.Context
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CityBean
import java.util.Locale

class SelectCityAdapter(val mContext:Context, data: MutableList<CityBean>, val mCity:String?) : BaseMultiItemQuickAdapter<CityBean, BaseViewHolder>(data) {
    init {
        addItemType(CityBean.ITEM_TOP,R.layout.item_hot_city)
        addItemType(CityBean.ITEM_BOTTOM,R.layout.item_bottom)
    }

    override fun convert(helper: BaseViewHolder, item: CityBean) {
        when(helper.itemViewType){
            CityBean.ITEM_TOP->{
                helper.getView<TextView>(R.id.city_txt).text = ""+mCity
            }
            CityBean.ITEM_BOTTOM->{
                helper.getView<TextView>(R.id.city_name).text = ""+item.cityZh
            }
        }
    }
    /**
     * Returns the first index whose uppercased letter begins with the character whose code is
     * section. For example, 66 finds the first row starting with "b" or "B". It returns -1 when
     * nothing matches, and a null or empty letter throws.
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            if (data[i].letter!!.uppercase(Locale.ROOT)[0].code == section) {
                return i
            }
        }
        return -1
    }

}
