/*
 * Shows a news list for "378" that grows as the user scrolls, and opens a detail screen when an
 * item is tapped. Requests go through a separate FragmentController carrying "378", "10" and the
 * current offset. Replies come back through onModelChanged and a Handler. A what 16 reply binds
 * the first page, and a what 23 reply appends a further page and ends the loading state. Both add
 * to lists and advance pageOffset, which onLoad sends next.
 */
package com.example.sxzd.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Active.ZixunDetailActivity;
import com.example.sxzd.Adapter.zhixunlistAdapter;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.ZhixunList;
import com.example.sxzd.R;

import java.util.ArrayList;

public class Zixun_lizhiFragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private FragmentController fragmentController;
    private MyListViewUtils listView;
    /**
     * Holds every page loaded so far; the adapter shows it and clicks index into it.
     */
    private ArrayList<ZhixunList> lists = new ArrayList<>();
    /**
     * Offset of the next page; 0 before any reply, then 10, 20 and so on after each successful
     * one.
     */
    private int pageOffset = 0;
    zhixunlistAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.listlayout,container,false);
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        // Reads the field, so if the view is built again the request starts from the offset
        // already reached and its rows are appended.
        fragmentController.sendAsynMessage(13,"378","10",String.valueOf(pageOffset));
        listView= (MyListViewUtils) v.findViewById(R.id.listmodel);
        listView.setDividerHeight(0);
        // Registers the load-more callback that leads to onLoad.
        listView.setInteface(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into lists.
                String aid = lists.get(position).getId();
                Intent intent = new Intent(getActivity().getBaseContext(), ZixunDetailActivity.class);
                intent.putExtra("ID", aid);
                startActivity(intent);
            }
        });
        return v;
    }

    @Override
    public void onModelChanged(int msgWhat, Object... args) {
        // Only args[0] is forwarded, so at least one argument is required; the handler then runs
        // the update on its own thread.
        handler.obtainMessage(msgWhat, args[0]).sendToTarget();
    }
    /**
     * The no-argument Handler constructor ties it to the Looper of the thread that creates this
     * fragment.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 获取资讯列表
                case 16: {
                    // First-page reply: rows under "rows" are mapped to items and appended, then
                    // iniuUI binds them.
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject json = new JSONObject();
                        JSONObject data = JSON.parseObject(result.getData());
                        JSONArray array = (JSONArray) data.get("rows");
                        for (int i=0;i<array.size();i++){

                            json = (JSONObject)array.get(i);
                            ZhixunList list = JSON.parseObject(json.toString(),ZhixunList.class);
                            lists.add(list);
                        }
                        // Advances by a full 10 even when fewer rows came back.
                        pageOffset += 10;
                        iniuUI();
                    }
                    break;
                }
                case 23: {
                    // Further-page reply: appending to the list the adapter already holds means a
                    // notify is enough to show the rows.
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject json = new JSONObject();
                        JSONObject data = JSON.parseObject(result1.getData());
                        JSONArray array = (JSONArray) data.get("rows");
                        for (int i=0;i<array.size();i++){
                            json = (JSONObject)array.get(i);
                            ZhixunList list = JSON.parseObject(json.toString(),ZhixunList.class);
                            lists.add(list);
                        }
                        pageOffset += 10;
                    }
                    // This runs even on a non-200 code, so loadComplete always ends the loading
                    // state. The adapter exists only once a first page has arrived.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
                }
            }
        }
    };

    public void iniuUI() {
        // Binds a new adapter over the shared lists, which later pages update in place.
        adapter = new zhixunlistAdapter(getActivity(),lists);
        listView.setAdapter(adapter);
    }


    //加载更多
    @Override
    public void onLoad() {
        // Fetches the page starting at the current offset; after three successful pages that
        // offset is "30".
        fragmentController.sendAsynMessage(19,"378","10",String.valueOf(pageOffset));
    }
}
