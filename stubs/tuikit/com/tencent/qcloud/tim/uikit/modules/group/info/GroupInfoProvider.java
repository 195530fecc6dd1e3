// Stand-in for TUIKit's GroupInfoProvider: loads the pending join requests.
package com.tencent.qcloud.tim.uikit.modules.group.info;

import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.group.apply.GroupApplyInfo;

import java.util.ArrayList;
import java.util.List;

public class GroupInfoProvider {
    /** Hands a List<GroupApplyInfo> of the requests to groups the user owns or administers. */
    public void loadGroupApplies(IUIKitCallBack callBack) {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<List<V2TIMGroupApplication>>() {
            @Override
            public void onSuccess(List<V2TIMGroupApplication> applications) {
                List<GroupApplyInfo> list = new ArrayList<>();
                for (V2TIMGroupApplication a : applications) list.add(new GroupApplyInfo(a));
                callBack.onSuccess(list);
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("GroupInfoProvider", code, desc);
            }
        });
    }
}
