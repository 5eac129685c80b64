/*
 * Shows a paged list of items fetched through a separate FragmentController: creating the view
 * sends request 13 with the current offset, and replies come back through onModelChanged, which
 * posts the first argument to a Handler under the reply's model id. Reply 15 fills the list and
 * builds the adapter, while reply 22 appends rows, refreshes the adapter and ends the list's
 * loading state. When the list asks for more, onLoad sends request 19 with the advanced offset.
 * Tapping a row opens the detail activity with that row's id.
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

public class Zixun_tifenFragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    private FragmentController fragmentController;
    /**
     * Shared by the handler, the adapter and the click listener; the adapter wraps this same list,
     * so appended rows appear after notifyDataSetChanged.
     */
    private ArrayList<ZhixunList> lists = new ArrayList<>();
    /**
     * Paging offset sent with each request; it grows by 10 after each successful reply, whatever
     * the row count, so the first page uses 0 and the next 10.
     */
    private int offset = 0;
    zhixunlistAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listlayout, container, false);
        fragmentController = new FragmentController();
        // Replies from this controller arrive in onModelChanged below.
        fragmentController.setModelChangeListener(this);
        listView = view.findViewById(R.id.listmodel);
        listView.setInteface(this);
        listView.setDividerHeight(0);
        fragmentController.sendAsynMessage(13, "24", "10", String.valueOf(offset));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long rowId) {
                // The position indexes lists directly, because the adapter is built over the same
                // list.
                String id = lists.get(position).getId();
                Intent intent = new Intent(getActivity().getBaseContext(), ZixunDetailActivity.class);
                intent.putExtra("ID", id);
                startActivity(intent);
            }

        });
        return view;
    }

    /**
     * A Handler built without a Looper binds to the creating thread, so replies posted from
     * onModelChanged run there and may touch the views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // first page loaded
                case 15: {
                    Result1 result = (Result1) msg.obj;
                    // Any other code leaves the list and offset unchanged and builds no adapter.
                    if (result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray datas = (JSONArray) jsonObject.get("rows");
                        JSONObject homeList;
                        for (int i = 0; i < datas.size(); i++) {
                            homeList = (JSONObject) datas.get(i);
                            ZhixunList zhixunList = JSON.parseObject(homeList.toString(), ZhixunList.class);
                            lists.add(zhixunList);
                        }
                        offset = offset + 10;
                        iniuUI();
                    }
                }
                break;
                // next page loaded
                case 22: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject jsonObject = JSON.parseObject(result.getData());
                        JSONArray datas = (JSONArray) jsonObject.get("rows");
                        JSONObject homeList;
                        for (int i = 0; i < datas.size(); i++) {
                            homeList = (JSONObject) datas.get(i);
                            ZhixunList zhixunList = JSON.parseObject(homeList.toString(), ZhixunList.class);
                            lists.add(zhixunList);
                        }
                        offset = offset + 10;
                    }
                    // The adapter is still null if the first page never succeeded; loadComplete
                    // runs even on failure so the list leaves its loading state.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    listView.loadComplete();
                }

            }
        }
    };

    @Override
    public void onModelChanged(int modelId, Object... args) {
        // Only args[0] is forwarded, so every callback must pass at least one argument.
        handler.obtainMessage(modelId, args[0]).sendToTarget();

    }

    public void iniuUI() {
        // Each call builds a fresh adapter over the shared list.
        adapter = new zhixunlistAdapter(getActivity(), lists);
        listView.setAdapter(adapter);
    }

    @Override
    public void onLoad() {
        fragmentController.sendAsynMessage(19, "24", "10", String.valueOf(offset));
    }
}
