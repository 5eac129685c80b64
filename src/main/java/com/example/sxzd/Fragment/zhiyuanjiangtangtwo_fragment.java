/*
 * Shows a paged list of rows and opens a detail screen when a row is tapped. onCreateView wires up
 * the list view, clears the shared list and asks for the first page. onLoad is called by the list
 * view when it wants more, and asks for the next page at the current offset. Each result comes
 * back through onModelChanged, which posts it to the handler so that the list and adapter are
 * changed on the handler's thread. Both result paths append to the same list and advance offset,
 * so a next-page request sent before the previous result arrives reuses the old offset.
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
import com.example.sxzd.Active.Xuekejiaocai_detail_Activity;
import com.example.sxzd.Adapter.zhiyuanjiangtang_list_adaper;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.zhiyuanjinagtang_list_model;
import com.example.sxzd.R;

import java.util.ArrayList;
import java.util.List;

public class zhiyuanjiangtangtwo_fragment extends FragmentController implements ModelChangeListener, MyListViewUtils.LoadListener {
    private MyListViewUtils listView;
    /**
     * Rebuilt on every first-page result. It stays null until then, which is why the next-page
     * path checks it before notifying.
     */
    zhiyuanjiangtang_list_adaper adapter;
    /**
     * Backs both the adapter and the click handler, so a row position is an index into this list.
     * It is cleared only when the view is built, and otherwise only grows.
     */
    private List<zhiyuanjinagtang_list_model> list = new ArrayList<>();
    private FragmentController fragmentController;
    /**
     * Start index for the next page. It is reset to 0 with the view and raised by 10 after each
     * successful page (first page gives 10, the next gives 20). The step matches the "10" passed
     * as the first string argument of each request.
     */
    int offset = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.listlayout, container, false);
        // A separate controller instance, not this fragment itself, makes the requests.
        // Registering this fragment as its listener routes the results back to onModelChanged.
        fragmentController = new FragmentController();
        fragmentController.setModelChangeListener(this);
        listView = (MyListViewUtils) view.findViewById(R.id.listmodel);
        // Lets the list view call onLoad when it needs the next page.
        listView.setInteface(this);
        listView.setDividerHeight(0);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared list directly. The row's id goes to the detail
                // activity as the "VID" extra, with a fixed "type" value alongside it.
                String str = list.get(position).getId();
                Intent intent = new Intent(getActivity().getBaseContext(), Xuekejiaocai_detail_Activity.class);
                intent.putExtra("VID", str);
                intent.putExtra("type", "zhiyuanjiangtang2");
                startActivity(intent);
            }
        });

        // first page; the result arrives with what == 101
        list.clear();
        offset = 0;
        fragmentController.sendAsynMessage(100, "10", "0", "9");
        return view;
    }

    @Override
    public void onModelChanged(int what, Object... msg) {
        // Forwards only the first payload element, so every caller must pass at least one. The
        // what code is kept so that handleMessage can tell a first-page result (101) from a
        // next-page one (105).
        handler.obtainMessage(what, msg[0]).sendToTarget();
    }
    @Override
    public void onLoad() {
        // next page; the result arrives with what == 105
        fragmentController.sendAsynMessage(104, "10", offset + "", "9");
    }
    /**
     * Built with the no-argument constructor, so it runs messages on the looper of the thread that
     * created the fragment, and every list and adapter change happens there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONObject data = JSON.parseObject(result.getData());
                        // Expects the parsed data object to hold its rows under "rows" as a JSON
                        // array. Each element is turned back into text and bound to the model
                        // class by fastjson.
                        JSONArray res = (JSONArray) data.get("rows");
                        zhiyuanjinagtang_list_model model;
                        JSONObject json;
                        for (int i = 0; i < res.size(); i++) {
                            json = (JSONObject) res.get(i);
                            model = JSON.parseObject(json.toString(), zhiyuanjinagtang_list_model.class);
                            list.add(model);
                        }
                        // Advances by a fixed 10 whatever the row count, so even a short first
                        // page moves the next request to offset 10.
                        offset += 10;
                        // A new adapter over the same list replaces any earlier one. The cast
                        // holds because list is created as an ArrayList.
                        adapter = new zhiyuanjiangtang_list_adaper(getActivity(), (ArrayList<zhiyuanjinagtang_list_model>) list);
                        listView.setAdapter(adapter);
                    }
                    break;
                case 105:
                    Result1 result1 = (Result1) msg.obj;
                    if (result1.getCode() == 200) {
                        JSONObject data1 = JSON.parseObject(result1.getData());
                        JSONArray res = (JSONArray) data1.get("rows");
                        zhiyuanjinagtang_list_model model;
                        JSONObject json;
                        for (int i = 0; i < res.size(); i++) {
                            json = (JSONObject) res.get(i);
                            model = JSON.parseObject(json.toString(), zhiyuanjinagtang_list_model.class);
                            list.add(model);
                        }
                        offset += 10;
                    }
                    // Runs whether or not the code is 200, so loadComplete is reached on every
                    // next-page result. If no first page has loaded yet, adapter is null and only
                    // loadComplete runs.
                    if (adapter != null) adapter.notifyDataSetChanged();
                    listView.loadComplete();
                    break;
            }
        }
    };
}
