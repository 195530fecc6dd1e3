/*
 * Shows a game's new-server list. The game id comes from arguments, and initView sets up a
 * vertical RecyclerView over mNewServerDatas and then fetches the list once. getData empties the
 * list and skips the request when the id is empty. On success it appends every returned entry
 * before notifying the adapter. Errors and null responses leave the list as it was after clearing.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.GameDetailsServerAdapter;
import com.g07072.gamebox.domain.NewServerResult;
import com.g07072.gamebox.network.NetWork;
import com.g07072.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameDetailsNewServerFragment extends BaseFragment {
    private Context context;
    /**
     * Set from arguments in onCreate. While it is "", no request is made.
     */
    private String gid = "";
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private GameDetailsServerAdapter adapter;
    private List<NewServerResult> mNewServerDatas = new ArrayList<>();

    /**
     * Stores the id in arguments, where onCreate reads it back.
     */
    public static Fragment getInstance(String gid) {
        GameDetailsNewServerFragment fragment = new GameDetailsNewServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            gid = bundle.getString("gid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_gamedetail_newserver, container, false);
        context = getActivity();
        initView();
        return fragment_view;
    }

    private void initView() {
        recyclerView = fragment_view.findViewById(R.id.rv_newserver);
        recyclerView.setHasFixedSize(true);//item的尺寸是固定的
        recyclerView.setFocusable(false);
        //添加动画效果
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //LinearLayout管理器
        mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new GameDetailsServerAdapter(context, mNewServerDatas);
        recyclerView.setAdapter(adapter);
        // Runs at each view creation, so a recreated view fetches again.
        getData();
    }

    private void getData() {
        // Clearing first keeps a new fetch from stacking onto old entries; the adapter is only
        // notified once a response arrives.
        mNewServerDatas.clear();
        if (gid.equals("")) return;
        NetWork.getInstance().requestGameDetailServerUrl(gid, new OkHttpClientManager.ResultCallback<List<NewServerResult>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<NewServerResult> response) {
                if (response == null)
                    return;
                // Entries are appended in server order, and a single notify afterwards redraws the
                // whole list.
                for (int i = 0; i < response.size(); i++) {
                    mNewServerDatas.add(response.get(i));
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
