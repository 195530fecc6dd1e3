/*
 * Acts as a tap-and-seek control layer for a doikki VideoView: it inflates a small-video layout,
 * toggles playback on a tap, shows the play button only while paused, and keeps a seek bar in step
 * with playback and buffering. attach must run before any tap or player callback, because the
 * click listener and most methods read the lateinit mControlWrapper. The public mSeekBar is
 * dereferenced with !! by the progress, reset and drag methods, so it has to be assigned first.
 * The drag-start and drag-stop methods share the mIsDragging flag with setProgress, so automatic
 * updates do not fight the user's thumb position.
 */
package com.g07072.gamebox.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import com.g07072.gamebox.R
import com.g07072.gamebox.util.CommonUtils
import com.g07072.gamebox.util.LogUtils

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.PlayerUtils

class SmallVideoView : FrameLayout, IControlComponent {

    /**
     * Each constructor inflates the layout into this view, finds the child views, installs a click
     * listener that reads mControlWrapper only when a click fires, and caches the system touch
     * slop for onTouchEvent.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_small_video, this, true)
        mPlayBtn = findViewById(R.id.play_btn)
        mTimeShow = findViewById(R.id.time_show)
        mGroupInfo = findViewById(R.id.group_info)
        mRightPart = findViewById(R.id.controll_lin)
        setOnClickListener { mControlWrapper.togglePlay() }
        val configuration = ViewConfiguration.get(context)
        mScaledTouchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_small_video, this, true)
        mPlayBtn = findViewById(R.id.play_btn)
        mTimeShow = findViewById(R.id.time_show)
        mGroupInfo = findViewById(R.id.group_info)
        mRightPart = findViewById(R.id.controll_lin)
        setOnClickListener { mControlWrapper.togglePlay() }
        val configuration = ViewConfiguration.get(context)
        mScaledTouchSlop = configuration.scaledTouchSlop
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.layout_small_video, this, true)
        mPlayBtn = findViewById(R.id.play_btn)
        mTimeShow = findViewById(R.id.time_show)
        mGroupInfo = findViewById(R.id.group_info)
        mRightPart = findViewById(R.id.controll_lin)
        setOnClickListener { mControlWrapper.togglePlay() }
        val configuration = ViewConfiguration.get(context)
        mScaledTouchSlop = configuration.scaledTouchSlop
    }

    /**
     * 和父控制器建立关联
     */
    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper;
    }

    /**
     * 获取控制器视图
     */
    override fun getView(): View {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        return
    }

    /**
     * 播放器状态改变时（无需处理）
     */
    override fun onPlayerStateChanged(playerState: Int) {
    }

    /**
     * A tap is detected by hand. ACTION_DOWN returns true so the rest of the gesture is delivered
     * here. On ACTION_UP, a movement below the slop on both axes counts as a tap: with slop 8,
     * down (100,100) and up (105,103) calls performClick, while up (120,100) does not. A null
     * event throws at the !!.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val action = event!!.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = event.x.toInt()
                mStartY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_UP -> {
                val endX = event.x.toInt()
                val endY = event.y.toInt()
                val disX = Math.abs(endX - mStartX)
                val disY = Math.abs(endY - mStartY)
                if (disX < mScaledTouchSlop && disY < mScaledTouchSlop) {
                    performClick()
                }
            }

        }
        return false
    }

    /**
     * 播放状态改变时
     */
    override fun onPlayStateChanged(playState: Int) {
        // Only the error, playing, paused, idle and completed states change the UI; preparing and
        // prepared are deliberately no-ops.
        when (playState) {
            //错误状态
            VideoView.STATE_ERROR -> CommonUtils.showToast("出了点小问题，请稍后重试")
            //开始准备中
            VideoView.STATE_PREPARING -> {}
            //准备就绪
            VideoView.STATE_PREPARED -> {}
            //播放中
            VideoView.STATE_PLAYING -> {
                mPlayBtn.visibility = View.GONE
                mControlWrapper.startProgress()
            }

            //暂停中
            VideoView.STATE_PAUSED -> mPlayBtn.visibility = View.VISIBLE
            //初始化或播放完成时重置
            VideoView.STATE_IDLE, VideoView.STATE_PLAYBACK_COMPLETED -> {
                // Both bars go back to zero on idle and completion, so a finished or reset video
                // starts from an empty bar.
                mSeekBar!!.progress = 0
                mSeekBar!!.secondaryProgress = 0
            }

        }
    }

    /**
     * 设置播放进度
     */
    override fun setProgress(duration: Int, position: Int) {
        // 如果正在拖动进度条则不设置
        if (mIsDragging) {
            return
        }
        // A non-positive duration pins the bar to 0, which also avoids dividing by zero.
        if (duration <= 0) {
            mSeekBar!!.progress = 0
        } else {
            // Multiplying before dividing keeps integer precision. With max 1000, position 30000
            // and duration 120000, this gives 1000*30000/120000 = 250.
            var pos = mSeekBar!!.max * position / duration
            LogUtils.e("duration->$duration  position->$position  pos->$pos")
            mSeekBar!!.progress = pos
        }

        val percent = mControlWrapper!!.bufferedPercentage;
        // At 95 percent or more buffered, the bar fills completely; below that, the percent is
        // scaled by 10, so 40 becomes 400.
        if (percent >= 95) {
            mSeekBar!!.secondaryProgress = mSeekBar!!.max
        } else {
            mSeekBar!!.secondaryProgress = percent * 10;
        }
    }

    /**
     * 锁定状态改变时回调
     */
    override fun onLockStateChanged(isLocked: Boolean) {
        return
    }

    /**
     * 进度变化时
     */
    fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Only user-initiated changes update the time label. With duration 120000, progress 250
        // and max 1000, newPosition is 30000, which is shown against the total 120000.
        if (!fromUser) {
            return;
        }
        var duration = mControlWrapper!!.duration
        var newPosition = (duration * progress) / mSeekBar!!.max
        mTimeShow.text = (PlayerUtils.stringForTime(newPosition.toInt())
                + " / " + PlayerUtils.stringForTime(duration.toInt()))
    }

    /**
     * 开始拖动进度
     */
    fun onStartTrackingTouch(p0: SeekBar?) {
        // The flag is raised first so that setProgress ignores player updates. Progress polling
        // and auto-hide are stopped so the controls stay visible and the thumb does not jump
        // mid-drag.
        mIsDragging = true
        mControlWrapper!!.stopProgress()
        mControlWrapper!!.stopFadeOut()
        mGroupInfo.visibility = View.GONE
        mRightPart.visibility = View.GONE
        mTimeShow.visibility = View.VISIBLE
        mSeekBar!!.thumb = context.getDrawable(R.drawable.smallvideo_seekbar_thumb)
        mSeekBar!!.thumbOffset = 0
    }

    /**
     * 停止拖动进度
     */
    fun onStopTrackingTouch(p0: SeekBar?) {
        // The seek target uses the same duration*progress/max formula. seekTo runs before polling
        // restarts, so the first update after release reflects the new position. The thumb is then
        // removed, so a bar without a knob shows outside drags.
        var duration = mControlWrapper!!.duration
        var newPosition = (duration * mSeekBar!!.progress)
        newPosition = newPosition / mSeekBar!!.max
        mControlWrapper!!.seekTo(newPosition)
        mIsDragging = false
        mControlWrapper!!.startProgress();
        mControlWrapper!!.startFadeOut();
        mGroupInfo.visibility = View.VISIBLE
        mRightPart.visibility = View.VISIBLE
        mTimeShow.visibility = View.GONE
        mSeekBar!!.thumb = null
        mSeekBar!!.thumbOffset = 0
    }

    private lateinit var mPlayBtn: ImageView
    /**
     * Set only by attach; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mControlWrapper: ControlWrapper
    private var mIsDragging = false
    /**
     * Kept nullable and public, yet every use asserts non-null with !!.
     */
    var mSeekBar: SeekBar? = null
    private lateinit var mTimeShow: TextView
    private lateinit var mGroupInfo: Group
    private lateinit var mRightPart: LinearLayout

    /**
     * These hold the ACTION_DOWN coordinates of the current gesture and are compared on ACTION_UP.
     */
    private var mStartX = 0
    private var mStartY = 0
    private var mScaledTouchSlop = 0

}
