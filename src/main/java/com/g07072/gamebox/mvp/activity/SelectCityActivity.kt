/*
 * Shows a city picker started through an ActivityResultLauncher, with a city passed in the "city"
 * extra. The screen lives entirely in SelectCityView, and no presenter is attached.
 */
package com.g07072.gamebox.mvp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.g07072.gamebox.R
import com.g07072.gamebox.mvp.base.kotlin.BaseKotActivity
import com.g07072.gamebox.mvp.view.SelectCityView

class SelectCityActivity : BaseKotActivity() {

    var mView: SelectCityView? = null

    override fun initPresenters() {
        // city may be null, either because the caller passed null to startSelf or because the
        // extra is absent, and it is handed on unchanged.
        val city = intent.getStringExtra("city")
        mView = SelectCityView(this, city)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mView?.obtainRootView(R.layout.activity_select_city))

    }

    companion object {
        @JvmStatic
        fun startSelf(context: Context, city: String?, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, SelectCityActivity::class.java).putExtra("city", city))
        }
    }

}
