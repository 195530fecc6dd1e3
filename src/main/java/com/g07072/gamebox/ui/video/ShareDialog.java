/*
 * Builder for a share-target dialog: a four-column grid of four entries created in initData.
 * Clicking an entry dismisses the dialog and passes the collected ShareInfo to ShareUtil.doShare
 * for the matching platform. The fluent setters fill shareInfo, and doShare reads it only when an
 * entry is clicked. So they must be called before the user picks a target.
 */
package com.g07072.gamebox.ui.video;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.g07072.gamebox.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {

    private RecyclerView rvShare;
    private List<ShareListBean> data;
    private ShareAdapter adapter;
    private ShareInfo shareInfo;


    public ShareDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_share);
        shareInfo = new ShareInfo();
        rvShare = findViewById(R.id.rv_share);
        // initData must run before the adapter is created, because the adapter takes the data list
        // it builds.
        initData();
        adapter = new ShareAdapter(R.layout.item_share, data);
        rvShare.setAdapter(adapter);
        // Four columns fit all four entries on a single row.
        rvShare.setLayoutManager(new GridLayoutManager(activity, 4));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // Positions follow the order of entries in initData: 0 QQ, 1 QZone, 2 WeChat, 3
                // Moments. Reordering that list without updating this switch sends shares to the
                // wrong platform. Any other position only dismisses the dialog.
                switch (position) {
                    case 0:
                        ShareUtil.doShare(QQ.Name, shareInfo);
                        break;
                    case 1:
                        ShareUtil.doShare(QZone.Name, shareInfo);
                        break;
                    case 2:
                        ShareUtil.doShare(Wechat.Name, shareInfo);
                        break;
                    case 3:
                        ShareUtil.doShare(WechatMoments.Name, shareInfo);
                        break;
                }
            }
        });
    }

    private void initData() {
        data = new ArrayList<>();
        data.add(new ShareListBean(R.mipmap.jiguang_socialize_qq, "QQ"));
        data.add(new ShareListBean(R.mipmap.jiguang_socialize_qzone, "QQ空间"));
        data.add(new ShareListBean(R.mipmap.jiguang_socialize_wechat, "微信"));
        data.add(new ShareListBean(R.mipmap.jiguang_socialize_wxcircle, "朋友圈"));
    }


    public ShareDialog setTitle(String title) {
        shareInfo.setTitle(title);
        return this;
    }

    public ShareDialog setDescribe(String describe) {
        shareInfo.setDescribe(describe);
        return this;
    }

    public ShareDialog setUrl(String url) {
        shareInfo.setUrl(url);
        return this;
    }

    public ShareDialog setImgUrl(String imgUrl) {
        shareInfo.setImgUrl(imgUrl);
        return this;
    }
}
