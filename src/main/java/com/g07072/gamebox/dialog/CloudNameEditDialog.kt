/*
 * Shows a full-width bottom dialog for renaming a cloud device and passes the new name back to the
 * caller. A caller builds the arguments with getBundle and registers a Lister with setLister. Then
 * onAttach caches an inflater, onCreateView inflates the layout and onViewCreated binds the views,
 * reads the arguments, prefills the name and shows or hides the clear icon. Confirming with a
 * non-empty name sends it to the Lister, together with the position and vmId it came with, and
 * closes the dialog.
 */
package com.g07072.gamebox.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils
import kotlin.jvm.JvmStatic

/**
 *  云设备修改名称
 */
class CloudNameEditDialog : DialogFragment() {

    /**
     * Cached in onAttach and used by onCreateView in place of that method's own inflater
     * parameter.
     */
    private var mInflater: LayoutInflater? = null
    private lateinit var mRootView: View

    /**
     * Optional. Without it, confirming only closes the dialog.
     */
    private var mLister: Lister? = null

    @BindView(R.id.edit_view)
    lateinit var mEditView: EditText

    @BindView(R.id.delete_img)
    lateinit var mDeleteImg: ImageView

    var mPosition = 0
    var mVmId = ""
    var mName: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mInflater = LayoutInflater.from(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The window is set to full width, content height and bottom gravity, with a bottom
        // animation style.
        val dialog = Dialog(context!!, R.style.dialog_pys_2_1)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window.attributes = lp
        window.setWindowAnimations(R.style.DialogBottomAnim)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mRootView = mInflater!!.inflate(R.layout.dialog_cloud_name_edit, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ButterKnife.bind(this, mRootView)

        // If no arguments were set, the !! throws. A missing "position" key yields 0.
        mPosition = arguments?.getInt("position")!!
        // A missing vmId becomes the text "null" through toString.
        mVmId = arguments?.getString("vmId").toString()
        mName = arguments?.getString("name")

        // The field is prefilled only for a non-empty name. Otherwise it starts blank.
        if (mName.isNullOrEmpty().not()) {
            mEditView.text = Editable.Factory.getInstance().newEditable(mName)
        }
        mEditView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Shows the clear icon while there is text and hides it once the field is empty, for
            // example after the clear icon sets empty text.
            override fun afterTextChanged(p0: Editable?) {

                if (!p0.isNullOrEmpty()) {
                    mDeleteImg.visibility = View.VISIBLE
                }else{
                    mDeleteImg.visibility = View.GONE
                }
            }

        })
    }

    /**
     * ButterKnife routes clicks on cancel, confirm and the clear icon to this method.
     */
    @OnClick(R.id.cancel_txt, R.id.sure_txt, R.id.delete_img)
    fun clickView(view: View) {
        when (view.id) {
            R.id.cancel_txt -> {
                dismiss()
            }
            R.id.sure_txt -> {
                // An empty name shows a toast and returns early, so the dialog stays open.
                if (mEditView.text.isNullOrEmpty()) {
                    CommonUtils.showToast("请输入设备名称")
                    return
                }
                if (mLister != null) {
                    mLister!!.sure(mEditView.text.toString(), mPosition, mVmId)
                }
                dismiss()
            }
            R.id.delete_img ->{
                // Replacing the text with an empty Editable fires afterTextChanged, which hides
                // this icon.
                mEditView.text = Editable.Factory.getInstance().newEditable("")
            }
        }
    }

    fun setLister(lister: Lister) {
        mLister = lister
    }

    interface Lister {
        /**
         * Receives the edited name plus the position and vmId that were passed in through
         * getBundle.
         */
        fun sure(name: String, position: Int, vmId: String)
    }

    companion object {
        /**
         * @param position  位置
         * @param vmId  device id
         * @param name  当前设备名称
         */
        @JvmStatic
        fun getBundle(position: Int, vmId: String, name: String?): Bundle {
            // These keys must match the ones read in onViewCreated.
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putString("vmId", vmId)
            bundle.putString("name", name)
            return bundle
        }
    }
}
