// Stand-in for the Tencent IM SDK's V2TIMManagerImpl, the one V2TIMManager instance. The statics
// the app calls through this class name are declared here so Kotlin callers find them too.
package com.tencent.imsdk.v2;

public class V2TIMManagerImpl extends V2TIMManager {
    private static final V2TIMManagerImpl INSTANCE = new V2TIMManagerImpl();

    private V2TIMManagerImpl() {
    }

    public static V2TIMManagerImpl getInstance() {
        return INSTANCE;
    }

    public static V2TIMGroupManager getGroupManager() {
        return V2TIMManager.getGroupManager();
    }
}
