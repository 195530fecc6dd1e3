// Stand-in for TUIKit's StartGroupMemberSelectActivity, built in code: picks a member of the group
// in the "groupInfo" extra to @ mention (admins may also pick everyone). Result code 3 carries
// "user_id_select" and "user_namecard_select".
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class StartGroupMemberSelectActivity extends Activity {
    private final List<String> mIds = new ArrayList<>();
    private final List<String> mNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        setContentView(list);
        GroupInfo info = (GroupInfo) getIntent().getSerializableExtra("groupInfo");
        String me = V2TIMManager.getInstance().getLoginUser();
        V2TIMManager.getGroupManager().getGroupMemberList(info.getId(), V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL, 0,
                new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                    @Override
                    public void onSuccess(V2TIMGroupMemberInfoResult result) {
                        for (V2TIMGroupMemberFullInfo m : result.getMemberInfoList()) {
                            if (m.getUserID().equals(me)) {
                                if (m.getRole() >= V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_ROLE_ADMIN) {
                                    mIds.add(0, V2TIMGroupAtInfo.AT_ALL_TAG);
                                    mNames.add(0, "所有人");
                                }
                                continue;
                            }
                            mIds.add(m.getUserID());
                            mNames.add(!TextUtils.isEmpty(m.getNameCard()) ? m.getNameCard()
                                    : !TextUtils.isEmpty(m.getNickName()) ? m.getNickName() : m.getUserID());
                        }
                        list.setAdapter(new ArrayAdapter<>(StartGroupMemberSelectActivity.this, android.R.layout.simple_list_item_1, mNames));
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage(desc);
                        finish();
                    }
                });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("user_id_select", mIds.get(position));
            data.putExtra("user_namecard_select", mNames.get(position));
            setResult(3, data);
            finish();
        });
    }
}
