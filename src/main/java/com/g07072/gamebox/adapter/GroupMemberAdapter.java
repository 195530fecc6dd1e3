/*
 * Shows a group's members in a RecyclerView, one swipeable row per member, with action buttons
 * whose visibility depends on the viewer's role mRole and the member's own role.
 * onCreateViewHolder inflates item_member into a MyVm, and onBindViewHolder hands the position to
 * MyVm.setData. setData reads mMemberList and fills the avatar, name, join time and role flag.
 * Tapping a row asks the IM group manager for that member and opens MemberDetailActivity only if
 * the member is still found. Button taps go back to the host through MemberClick with the row
 * position and the mIsSearch flag, then close the swipe.
 */
package com.g07072.gamebox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.g07072.gamebox.MyApplication;
import com.g07072.gamebox.R;
import com.g07072.gamebox.bean.GroupMemBerBean;
import com.g07072.gamebox.mvp.activity.MemberDetailActivity;
import com.g07072.gamebox.util.CommonUtils;
import com.g07072.gamebox.util.GlideUtils;
import com.g07072.gamebox.util.ToastUtil;
import com.g07072.gamebox.weight.deleteright.SwipeRevealLayout;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.component.gatherimage.SynthesizedImageView;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so changes the caller makes show up after a notify call. It
     * must be non-null, since getItemCount reads its size.
     */
    private List<GroupMemBerBean.MemberInfo> mMemberList;
    private MemberClick mMemberClick;
    /**
     * Role of the viewing user. 400 shows all three swipe buttons on rows of members who are not
     * 400. 300 shows two buttons on rows of members whose role is neither 300 nor 400. Any other
     * value shows none.
     */
    private int mRole;
    Context mContext;
    String mGroupId;
    /**
     * Passed back in each MemberClick call alongside the row position.
     */
    private boolean mIsSearch;
    public boolean isSearch(){
        return mIsSearch;
    }
    /**
     * memberClick is invoked without a null check, but only when role is 400 or 300.
     */
    public GroupMemberAdapter(Context context, String groupId, List<GroupMemBerBean.MemberInfo> memFriends,
                              int role, MemberClick memberClick, boolean isSearch) {
        this.mMemberList = memFriends;
        this.mMemberClick = memberClick;
        this.mRole = role;
        this.mContext = context;
        this.mGroupId = groupId;
        this.mIsSearch = isSearch;
    }

    //创建视图
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's own layout_width and layout_height attributes
        // are not applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member, null);
        MyVm myVm = new MyVm(view);
        return myVm;
    }

    //视图绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MyVm instances.
        MyVm myVm = (MyVm) holder;
        myVm.setData(position);
    }

    //获取数据源个数
    @Override
    public int getItemCount() {
        return mMemberList.size();
    }

    /**
     * Holder for one member row. ButterKnife fills its fields in the constructor and setData reads
     * them. As an inner class it reads the adapter's list, role, context, group id and callback.
     */
    public class MyVm extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.head_img)
        SynthesizedImageView head_img;
        @BindView(R.id.flag)
        TextView flag;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_stop_say)
        TextView tv_stop_say;
        @BindView(R.id.tv_guanli)
        TextView tv_guanli;
        @BindView(R.id.tv_tiren)
        TextView tv_tiren;
        @BindView(R.id.swipe)
        SwipeRevealLayout swipe;
        @BindView(R.id.left_cons)
        ConstraintLayout left_cons;

        public MyVm(View itemView) {
            super(itemView);
            // Must run before setData, which uses the bound views.
            ButterKnife.bind(this, itemView);
        }

        /**
         * For a non-null entry, rebinds the row's text and visibility and replaces its listeners.
         * Recycled holders keep the state of the member bound before, so this reset matters.
         */
        public void setData(int position) {
            //设置宽度为屏幕的宽度
            ((LinearLayout.LayoutParams) swipe.getLayoutParams()).width=CommonUtils.getScreenWith(MyApplication.getContext());
            GroupMemBerBean.MemberInfo memberInfo = mMemberList.get(position);
            if (memberInfo != null) {
                // Replaced on every bind, so the labels read the member now at this position.
                swipe.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
                    @Override
                    public void onClosed(SwipeRevealLayout view) {

                    }

                    @Override
                    public void onOpened(SwipeRevealLayout view) {

                    }

                    @Override
                    public void onSlide(SwipeRevealLayout view, float slideOffset) {
                        // Compared in seconds, because currentTime divides milliseconds by 1000. A
                        // muteTime of 0 is earlier than now and gives the "禁言" label. A muteTime
                        // equal to or later than the current second gives "取消禁言".
                        long muteTime = memberInfo.getMuteTime();
                        long currentTime = System.currentTimeMillis()/1000;
                        if (currentTime>muteTime) {
                            tv_stop_say.setText("禁言");
                        } else {
                            tv_stop_say.setText("取消禁言");
                        }
                        // Labels are recomputed while the row slides, so they follow the member's
                        // current mute time and role.
                        if (memberInfo.getRole() == 300) {
                            tv_guanli.setText("取消管理员");
                        } else {
                            tv_guanli.setText("设为管理员");
                        }
                    }
                });
                // The type-name header shows only when the member has one. GONE also removes the
                // space it would take.
                if (!TextUtils.isEmpty(memberInfo.getMemberTypeName())) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(memberInfo.getMemberTypeName());
                } else {
                    title.setVisibility(View.GONE);
                }
                head_img.setRadius(CommonUtils.dip2px(mContext,100));
                if (!TextUtils.isEmpty(memberInfo.getFaceUrl())) {
                    GlideUtils.loadImg(mContext, head_img, memberInfo.getFaceUrl(),R.drawable.default_head);
                } else {
                    // With no face URL, the default drawable goes through the view's own load call
                    // rather than Glide.
                    head_img.defaultImage(R.drawable.default_head);
                    head_img.load();
                }
                // Checks with the IM SDK that the user is still in the group before opening
                // details. A null or empty result shows a toast instead, and onError does nothing.
                left_cons.setOnClickListener(v -> {
                    List<String> list = new ArrayList<>();
                    list.add(memberInfo.getUserID());
                    V2TIMManager.getGroupManager().getGroupMembersInfo(mGroupId, list,
                            new V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>>() {
                                @Override
                                public void onSuccess(List<V2TIMGroupMemberFullInfo> v2TIMGroupMemberFullInfos) {
                                    if (v2TIMGroupMemberFullInfos != null &&
                                            v2TIMGroupMemberFullInfos.size() >= 1) {
                                        ChatInfo chatInfo = new ChatInfo();
                                        chatInfo.setId(memberInfo.getUserID());
                                        // 111 is the request code passed to startSelfForResult.
                                        MemberDetailActivity.startSelfForResult(mContext,
                                                memberInfo.getUserID(),mGroupId,111);
                                    } else {
                                        ToastUtil.toastShort("该用户已退出或被踢出群聊");
                                    }
                                }

                                @Override
                                public void onError(int code, String desc) {
                                }
                            });
                });
                if (!TextUtils.isEmpty(memberInfo.getNickName())) {
                    nickname.setText(memberInfo.getNickName());
                } else {
                    // Falls back to the user ID. Concatenating with "" turns a null ID into the
                    // text "null" rather than passing null.
                    nickname.setText(memberInfo.getUserID() + "");
                }
                // The date is formatted twice: once to test for an empty result and once to
                // display it. An empty result shows a not-found message instead.
                if (!TextUtils.isEmpty(CommonUtils.getDateToStringTimeForm(memberInfo.getJoinTime(), false))) {
                    time.setText("加群时间：" + CommonUtils.getDateToStringTimeForm(memberInfo.getJoinTime(), false));
                } else {
                    time.setText("未查到入群时间");
                }
                // All three buttons are hidden first, so a recycled row never keeps buttons from
                // the member bound before.
                tv_stop_say.setVisibility(View.GONE);
                tv_guanli.setVisibility(View.GONE);
                tv_tiren.setVisibility(View.GONE);
                // A 400 viewer sees the buttons on every row except one whose member is also 400.
                // All three click handlers are set even when the buttons are hidden.
                if (mRole == 400) {
                    if (memberInfo.getRole() == 400) {
                        tv_stop_say.setVisibility(View.GONE);
                        tv_guanli.setVisibility(View.GONE);
                        tv_tiren.setVisibility(View.GONE);
                    } else {
                        tv_stop_say.setVisibility(View.VISIBLE);
                        tv_guanli.setVisibility(View.VISIBLE);
                        tv_tiren.setVisibility(View.VISIBLE);
                    }
                    // Each handler passes the bind-time position, the user ID and the member's
                    // current values to MemberClick, then closes the swipe with animation.
                    tv_stop_say.setOnClickListener(v -> {
                        mMemberClick.stopSay(position,memberInfo.getUserID(),memberInfo.getMuteTime(), memberInfo.getNickName(),mIsSearch);
                        swipe.close(true);
                    });
                    tv_tiren.setOnClickListener(v -> {
                        mMemberClick.tiRen(position,memberInfo.getUserID(), memberInfo.getNickName(),mIsSearch);
                        swipe.close(true);
                    });
                    tv_guanli.setOnClickListener(v -> {
                        mMemberClick.guanLi(position,memberInfo.getUserID(), memberInfo.getRole(), memberInfo.getNickName(), memberInfo,mIsSearch);
                        swipe.close(true);
                    });
                } else if (mRole == 300) {
                    if (memberInfo.getRole() == 400 || memberInfo.getRole() == 300) {
                        tv_stop_say.setVisibility(View.GONE);
                        tv_guanli.setVisibility(View.GONE);
                        tv_tiren.setVisibility(View.GONE);
                    } else {
                        tv_stop_say.setVisibility(View.VISIBLE);
                        tv_guanli.setVisibility(View.GONE);
                        tv_tiren.setVisibility(View.VISIBLE);
                    }
                    tv_stop_say.setOnClickListener(v -> {
                        mMemberClick.stopSay(position,memberInfo.getUserID(), memberInfo.getMuteTime(), memberInfo.getNickName(),mIsSearch);
                        swipe.close(true);
                    });
                    tv_tiren.setOnClickListener(v -> {
                        mMemberClick.tiRen(position,memberInfo.getUserID(), memberInfo.getNickName(),mIsSearch);
                        swipe.close(true);
                    });
                } else{
                    tv_stop_say.setVisibility(View.GONE);
                    tv_guanli.setVisibility(View.GONE);
                    tv_tiren.setVisibility(View.GONE);
                }
                // The flag names the member's own role: 400 shows "群主", 300 shows "管理员", and any
                // other role hides the flag.
                if (memberInfo.getRole()==400) {
                    flag.setText("群主");
                    flag.setVisibility(View.VISIBLE);
                } else if (memberInfo.getRole()==300) {
                    flag.setText("管理员");
                    flag.setVisibility(View.VISIBLE);
                } else {
                    flag.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Callbacks for the three swipe buttons. index is the adapter position captured at bind time,
     * and isSearch is the adapter's mIsSearch.
     */
    public interface MemberClick {
        //禁言
        void stopSay(int index,String userId, long muteTime, String nickName,boolean isSearch);

        //踢人
        void tiRen(int index,String userId, String nickName,boolean isSearch);

        //管理
        void guanLi(int index,String userId, int role, String nickName, GroupMemBerBean.MemberInfo memberInfo,boolean isSearch);
    }
}
