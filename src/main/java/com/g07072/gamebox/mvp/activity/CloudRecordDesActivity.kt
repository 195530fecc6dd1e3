/*
 * Shows the details of one CloudRecordBean.Item taken from the intent, using a view alone with no
 * presenter or model.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.CloudRecordBean
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.CloudRecordDesView
import java.io.Serializable

class CloudRecordDesActivity : BaseKotActivity(){
    companion object {
        fun startSelf(context: Context, item: CloudRecordBean.Item) {
            val intent = Intent(context, CloudRecordDesActivity::class.java)
            // The item is stored as a Serializable under the key data, which initPresenters reads
            // back and casts.
            intent.putExtra("data", item as Serializable)
            context.startActivity(intent)
        }
    }

    var mView: CloudRecordDesView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView!!.obtainRootView(R.layout.activity_cloud_record_des))
    }

    override fun initPresenters() {
        val data =
            intent.getSerializableExtra("data") as CloudRecordBean.Item
        mView = CloudRecordDesView(this,data)
    }
}
