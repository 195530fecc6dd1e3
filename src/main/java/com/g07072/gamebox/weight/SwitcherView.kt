/*
 * Rotates chat items through a ViewSwitcher, with the next item sliding up every 3 seconds.
 * setSwitcherLayout must be called before setData, because each step fills the factory-made hidden
 * view, whose root must be a ViewGroup with a BaseImageView at child 0 and a TextView at child 1.
 * setData replaces the list and starts a loop: showNextView fills and shows one item, then posts a
 * delayed message whose handler calls showNextView again, until stopPlay clears the queue.
 */
package com.g07072.gamebox.weight

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher

import com.g07072.gamebox.MyApplication
import com.g07072.gamebox.R
import com.g07072.gamebox.bean.GameChatBean
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.GlideUtils

import java.lang.ref.WeakReference

class SwitcherView : ViewSwitcher {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setInAnimation(context, R.anim.push_up_in)
        setOutAnimation(context, R.anim.push_up_out)
    }

    private val data: MutableList<GameChatBean.Item> = ArrayList() //切换数据
    private val mHandler = SwitchHandler(this) //Handler消息机制
    private val delayTime: Long = 3000 //延时
    private var mIndex = 0 //数据索引

    fun setSwitcherLayout(resId: Int) {
        setFactory(object : ViewFactory {
            override fun makeView(): View {
                return LayoutInflater.from(context).inflate(resId, null)
            }
        })
    }

    fun setData(newData: List<GameChatBean.Item>) {
        data.clear()
        data.addAll(newData)
        startPlay()
    }

    /**
     * The hidden nextView is filled with a 26dp avatar and the message text, then showNext
     * animates it in.
     */
    private fun setData(item: GameChatBean.Item) {
        //设置View
        val ivAvatar = (nextView as ViewGroup).getChildAt(0) as BaseImageView
        val tvMsg = (nextView as ViewGroup).getChildAt(1) as TextView
        val size = CommonUtils.dip2px(MyApplication.getContext(), 26f)
        GlideUtils.loadImgWith(context, ivAvatar, item.avatar, R.drawable.default_head, size, size)
        tvMsg.text = item.msg

        showNext()
    }

    fun startPlay() {
        showNextView()
    }

    /**
     * This only drops pending messages; startPlay resumes at once with the next index.
     */
    fun stopPlay() {
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun showNextView() {
        if (data.size <= 0) {
            return
        }
        // The index wraps around, so three items show 0, 1, 2, 0, and so on. mIndex survives
        // setData, so a new list continues from the old position.
        if (mIndex >= data.size) {
            mIndex = 0
        }
        // Clearing first keeps at most one pending tick, so repeated setData or startPlay calls do
        // not stack timers.
        mHandler.removeCallbacksAndMessages(null)
        setData(data[mIndex])
        mIndex++
        mHandler.sendEmptyMessageDelayed(0, delayTime)
    }

    companion object {
        /**
         * The view is held weakly, so a queued message cannot keep a detached view alive. The
         * handler binds to the Looper of the thread that creates the view.
         */
        private class SwitchHandler(view: SwitcherView) : Handler() {
            val view: WeakReference<SwitcherView> = WeakReference(view)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                val view: SwitcherView? = view.get()
                view?.showNextView()
            }

        }
    }
}
