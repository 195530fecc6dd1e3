/*
 * Shows a string list in a bottom-anchored dialog two fifths of the screen tall and passes the
 * tapped string to a registered listener. Callers build the fragment arguments with getBundle,
 * which stores the list under "list", and onViewCreated reads that key back, so the arguments must
 * be set before the dialog is shown. The inflater captured in onAttach is used by onCreateView, so
 * attachment must come first. setClickLister can be called any time before a tap; with no listener
 * the tap is dropped.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.g07072.gamebox.R
import com.g07072.gamebox.adapter.ComplaintAdapter
import com.g07072.gamebox.util.CommonUtils

class ComplaintDialog : DialogFragment() {

    @BindView(R.id.recycle)
    lateinit var mRecyclerView: RecyclerView
    private lateinit var mRootView: View
    private  var mAdapter: ComplaintAdapter? = null
    private var mInflater: LayoutInflater? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }


    companion object {
        @JvmStatic
        fun getBundle(list: ArrayList<String>): Bundle {
            val args = Bundle()
            args.putStringArrayList("list", list)
            return args
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // context!! throws if the fragment is not attached when the dialog is built.
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // Integer arithmetic: a screen height of 1920 gives 1920 * 2 / 5 = 768 pixels.
        params.height = CommonUtils.getScreenHeight(context) * 2 / 5
        params.gravity = Gravity.BOTTOM
        window.attributes = params
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = mInflater!!.inflate(R.layout.dialog_complaint, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, mRootView)
        val list = arguments!!.getStringArrayList("list")
        // list!! throws when the arguments lack the "list" key, so getBundle must have been used.
        mAdapter = ComplaintAdapter(list!!)
        mRecyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        mRecyclerView.adapter = mAdapter
        // The handler indexes the same list the adapter was built from, so the position maps
        // straight to the tapped string.
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            mLister?.itemClick(list[position])
        }
    }



    fun viewClick(view: View) {
        when (view.id) {
            else -> {
            }
        }
    }

    /**
     * Null until setClickLister runs; the ?. call in the item handler then skips the callback.
     */
    private var mLister: Lister? = null

    interface Lister {
        fun itemClick(str: String)
    }

    fun setClickLister(lister: Lister) {
        mLister = lister
    }

}
