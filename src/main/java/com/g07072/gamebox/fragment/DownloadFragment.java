/*
 * Inflates the download list layout and keeps references to its ListView, an empty MyAppInfo list
 * and the hosting activity as context.
 */
package com.g07072.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.g07072.gamebox.R;
import com.g07072.gamebox.adapter.ListDownloadedAdapter;
import com.g07072.gamebox.domain.MyAppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载列表
 */
public class DownloadFragment extends Fragment {
    /**
     * Public and created together with the fragment, so other code can post work through it; it is
     * bound to the looper of the thread that constructs the fragment.
     */
    public Handler mHandler=new Handler();
    private View view;
    private Context context;
    private ListView listView;
    private ListDownloadedAdapter adapter;
    private List<MyAppInfo> datas;
    public DownloadFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view=inflater.inflate(R.layout.fragment_download, container, false);
        listView = view.findViewById(R.id.lv_download);
        // A new empty list on every view creation, so entries from an earlier view are not carried
        // over.
        datas=new ArrayList<>();
        context=getActivity();
        return view;
    }

}
