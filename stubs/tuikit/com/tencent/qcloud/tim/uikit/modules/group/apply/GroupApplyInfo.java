// Stand-in for TUIKit's GroupApplyInfo: a join request as a list row, with a selection flag.
package com.tencent.qcloud.tim.uikit.modules.group.apply;

import com.tencent.imsdk.v2.V2TIMGroupApplication;

public class GroupApplyInfo {
    private final V2TIMGroupApplication mApplication;
    private boolean mSelect;

    public GroupApplyInfo(V2TIMGroupApplication application) {
        mApplication = application;
    }

    public V2TIMGroupApplication getGroupApplication() {
        return mApplication;
    }

    public boolean isSelect() {
        return mSelect;
    }

    public void setSelect(boolean select) {
        mSelect = select;
    }
}
