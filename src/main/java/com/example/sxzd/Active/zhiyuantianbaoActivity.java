/*
 * Drives the volunteer-filling form and its paged college list. On create it asks for the
 * province's years (611) and colleges (621). The years reply sets the first year, and each change
 * of year or 本科/专科 asks for batches (613), whose reply picks the first batch. A college query goes
 * through chaxun, which snapshots the form into the q fields and type, resets offset and calls
 * onLoad; onLoad sends 615 or 617 for ten rows from offset. onLoad is also the LoadListener
 * registered with the list view, so it runs when the list needs more. Replies arrive through
 * onModelChanged and are handled on the main thread, where the 616 and 618 cases add rows to list,
 * the object the adapter shows.
 */
package com.example.sxzd.Active;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.sxzd.Adapter.zhiyuantianbao_chaxun_Adaper;
import com.example.sxzd.Controller.LoginController;
import com.example.sxzd.Controller.ModelChangeListener;
import com.example.sxzd.Controller.MyListViewUtils;
import com.example.sxzd.Model.RLoginResult;
import com.example.sxzd.Model.Result1;
import com.example.sxzd.Model.fenmingzhuanhuan_model;
import com.example.sxzd.Model.zhiyuantianbao_chaxun_model;
import com.example.sxzd.R;
import com.example.sxzd.SXZDApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Volunteer filling for a province with the old gaokao (文理): the user picks 科类, 本科/专科, year
 * and batch, then finds colleges by score (type 1), rank (type 2), region (type 5) or the
 * recommendation for the score (type 11), converts a score to its rank and back, searches a major
 * by name (type 6) or one college's major over the years (equlzhuanyeActivity). A college row
 * opens its majors with the extras of the query that found it. zhiyuantianbao2Activity is the
 * same screen with 首选科目 in place of 科类.
 */
public class zhiyuantianbaoActivity extends BaseActivity implements ModelChangeListener, MyListViewUtils.LoadListener {

    private Button fanhui;
    private RLoginResult loginResult;
    private LoginController mlogincontroller;
    /**
     * Holds 科类 or 首选科目; the label of its checked button is what wenli() sends.
     */
    private RadioGroup kelei;
    private RadioGroup benzhuangroup;
    private TextView yeartext, picitext, diqutext, schooltext, zhuanhuan;
    private EditText fenshu, weici, zhuanye;
    private MyListViewUtils listView;
    /**
     * Years from the 612 reply, shown in the year picker in that order.
     */
    private List<String> years = new ArrayList<>();
    /**
     * Parallel lists from the 614 reply: the picker shows picinames, and index i puts piciids[i]
     * into pici.
     */
    private List<String> piciids = new ArrayList<>();
    private List<String> picinames = new ArrayList<>();
    /**
     * Colleges from the 622 reply; their cname values fill the school picker, and school is an
     * index into this list.
     */
    private List<JSONObject> schools = new ArrayList<>();
    /**
     * The chosen year; empty until the 612 reply sets the first one.
     */
    private String year = "";
    /**
     * The chosen batch id; stays -1 until a 614 reply carries at least one batch.
     */
    private String pici = "-1";
    /**
     * The chosen region id; "0" means none has been picked yet, which blocks the 按地区 query.
     */
    private String proid = "0";
    /**
     * Index into schools of the chosen college; stays -1 until one is picked, which blocks the 历年
     * query.
     */
    private int school = -1;
    /**
     * The query the list shows: its type ("1", "2", "5" or "11") and what was sent with it, kept so
     * that a further page and a tapped college use the same values.
     */
    private String type = "";
    private String qfenshu = "", qweici = "", qwenli = "", qbenzhuan = "", qyear = "", qpici = "", qproid = "";
    /**
     * Offset of the next page to request; chaxun resets it to 0 and each successful 616 or 618
     * reply adds 10.
     */
    private int offset = 0;
    /**
     * The same object the adapter wraps, so replies must clear it and add to it in place rather
     * than replace it.
     */
    private List<zhiyuantianbao_chaxun_model> list = new ArrayList<>();
    private zhiyuantianbao_chaxun_Adaper adaper;
    /**
     * Parallel to provinceID: picking index i in the region picker shows provinceArr[i] and sets
     * proid to provinceID[i].
     */
    String provinceArr[]={"浙江","天津","上海","福建","安徽","北京","河南","江苏","江西","河北","山西","内蒙古","山东","湖北","湖南","海南","广东","广西","辽宁","吉林","黑龙江","新疆","陕西","甘肃","青海","宁夏","重庆","四川","贵州","云南","西藏","香港"};
    String provinceID[]={"1","2","3","4","5","6","16","154","432","600","803","959","1085","1459","1591","1745","1870","2037","2174","2309","2392","2551","2680","2808","2922","2983","3015","3058","3284","3391","3556","3741"};

    /**
     * Handler() with no Looper binds to the main thread that builds the activity, so every case
     * may update views; each reply's Result1 is in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 612: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // A new list each time, so a repeated reply does not duplicate the years.
                        years = new ArrayList<>();
                        JSONArray array = JSON.parseArray(result.getData());
                        for (int i = 0; i < array.size(); i++) {
                            years.add(array.getString(i));
                        }
                        if (years.size() > 0) {
                            // Choosing the first year also asks, through setyear, for that year's
                            // batches.
                            setyear(years.get(0));
                        }
                    }
                    break;
                }
                case 614: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        piciids = new ArrayList<>();
                        picinames = new ArrayList<>();
                        JSONArray array = JSON.parseArray(result.getData());
                        for (int i = 0; i < array.size(); i++) {
                            piciids.add(array.getJSONObject(i).getString("id"));
                            picinames.add(array.getJSONObject(i).getString("name"));
                        }
                        if (piciids.size() > 0) {
                            // Selects the first batch, so every change of year or 本科/专科 resets the
                            // batch choice.
                            pici = piciids.get(0);
                            picitext.setText(picinames.get(0));
                        }
                    }
                    break;
                }
                // Colleges: a first page (offset 0) replaces the list, a further one is appended.
                case 616:
                case 618: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // offset is 0 only on the reply to a chaxun call.
                        if (offset == 0) {
                            list.clear();
                        }
                        JSONArray array = JSON.parseObject(result.getData()).getJSONArray("rows");
                        for (int i = 0; i < array.size(); i++) {
                            list.add(JSON.parseObject(array.get(i).toString(), zhiyuantianbao_chaxun_model.class));
                        }
                        // Advances by the page size sent in onLoad, whatever number of rows came
                        // back; after the first page offset is 10, and the next onLoad asks from
                        // 10.
                        offset = offset + 10;
                        adaper.notifyDataSetChanged();
                        // offset 10 here means this was the first page, so an empty list means no
                        // college matched at all; an empty later page shows nothing.
                        if (offset == 10 && list.size() == 0) {
                            showalert("没有符合条件的院校");
                        }
                    } else {
                        showalert(result.getMsg());
                    }
                    // Called on success and failure alike, so the list view always leaves its
                    // loading state.
                    listView.loadComplete();
                    break;
                }
                case 620: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        fenmingzhuanhuan_model model = JSON.parseObject(result.getData(), fenmingzhuanhuan_model.class);
                        // Six years, newest first; index i stands for the year 2019 - i, so index
                        // 2 is labelled 2017.
                        String[] tdfwc = {model.getTdfwc2019(), model.getTdfwc2018(), model.getTdfwc2017(), model.getTdfwc2016(), model.getTdfwc2015(), model.getTdfwc2014()};
                        String[] xxtdf = {model.getXxtdf2019(), model.getXxtdf2018(), model.getXxtdf2017(), model.getXxtdf2016(), model.getXxtdf2015(), model.getXxtdf2014()};
                        StringBuilder text = new StringBuilder();
                        for (int i = 0; i < tdfwc.length; i++) {
                            // A year is shown when its score or its rank is non-empty; with only
                            // 2019 and 2018 filled, the result is two lines.
                            if (!tdfwc[i].equals("") || !xxtdf[i].equals("")) {
                                text.append(2019 - i).append("年  分数: ").append(xxtdf[i]).append("  位次: ").append(tdfwc[i]).append("\n");
                            }
                        }
                        // trim drops the newline after the last line.
                        zhuanhuan.setText(text.toString().trim());
                    } else {
                        showalert(result.getMsg());
                    }
                    break;
                }
                case 622: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        // Replaced as a whole; school is an index into this list.
                        schools = new ArrayList<>();
                        JSONArray array = JSON.parseArray(result.getData());
                        for (int i = 0; i < array.size(); i++) {
                            schools.add(array.getJSONObject(i));
                        }
                    }
                    break;
                }
                // The years in which the chosen college admitted the major: they open the
                // equal-major screen.
                case 624: {
                    Result1 result = (Result1) msg.obj;
                    if (result.getCode() == 200) {
                        JSONArray array = JSON.parseArray(result.getData());
                        StringBuilder yearids = new StringBuilder();
                        for (int i = 0; i < array.size(); i++) {
                            // Joins the years with commas and no trailing one, e.g. 2019 and 2018
                            // give 2019,2018.
                            yearids.append(i == 0 ? "" : ",").append(array.getString(i));
                        }
                        // school was checked to be 0 or more before 623 was sent.
                        JSONObject row = schools.get(school);
                        Intent intent = new Intent(getBaseContext(), equlzhuanyeActivity.class);
                        intent.putExtra("yearids", yearids.toString());
                        // benzhuan, pici, the major text and wenli are read from the form at this
                        // moment, not from the q snapshot; the province and cid come from the
                        // chosen college row.
                        intent.putExtra("benzhuan", benzhuan());
                        intent.putExtra("pici", pici);
                        intent.putExtra("proid", row.getString("location_provinceid"));
                        intent.putExtra("schoolid", row.getString("cid"));
                        intent.putExtra("zhuanye", zhuanye.getText().toString());
                        intent.putExtra("type2", type2());
                        intent.putExtra("wenli", wenli());
                        startActivity(intent);
                    } else {
                        showalert(result.getMsg());
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * The layout; zhiyuantianbao2Activity gives its own.
     */
    protected int layout() {
        return R.layout.activity_zhiyuantianbao;
    }

    /**
     * The screen that lists a college's majors or the majors found by name.
     */
    protected Class<?> prosscreen() {
        return zhiyuantianbao_chaxun_prossActivity.class;
    }

    /**
     * The type2 the majors screens take: "0" old gaokao (their subject is the user's), "1" new.
     */
    protected String type2() {
        return "0";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Whatever layout a subclass returns must carry every id looked up below.
        setContentView(layout());
        fanhui = (Button) findViewById(R.id.weiclass_fanhui);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginResult = ((SXZDApplication) getApplication()).mLoginResult;
        mlogincontroller = new LoginController(this);
        mlogincontroller.setModelChangeListener(this);
        kelei = (RadioGroup) findViewById(R.id.zhiyuan_kelei);
        // 科类 (or 首选科目) starts as the user's own subject when it is one of the two.
        RadioButton kelei2 = (RadioButton) findViewById(R.id.zhiyuan_kelei2);
        // One of the two buttons always ends up checked here, which wenli() relies on.
        if (kelei2.getText().toString().equals(loginResult.getSubject()) || kelei2.getText().toString().equals(loginResult.getSxkemu())) {
            kelei2.setChecked(true);
        } else {
            ((RadioButton) findViewById(R.id.zhiyuan_kelei1)).setChecked(true);
        }
        benzhuangroup = (RadioGroup) findViewById(R.id.zhiyuan_benzhuan);
        benzhuangroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Batches depend on 本科/专科, so they are fetched again for the current year.
                mlogincontroller.sendAsynMessage(613, String.valueOf(loginResult.getProvinceid()), year, benzhuan());
            }
        });
        yeartext = (TextView) findViewById(R.id.zhiyuan_year);
        yeartext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpicker(years, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // option1 is the index into years as shown by the picker.
                        setyear(years.get(option1));
                    }
                });
            }
        });
        picitext = (TextView) findViewById(R.id.zhiyuan_pici);
        picitext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showpicker(picinames, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        // The same index picks the id and the name from the parallel lists.
                        pici = piciids.get(option1);
                        picitext.setText(picinames.get(option1));
                    }
                });
            }
        });
        diqutext = (TextView) findViewById(R.id.zhiyuan_diqu);
        diqutext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each tap from provinceArr, so option1 lines up with provinceID.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < provinceArr.length; i++) {
                    names.add(provinceArr[i]);
                }
                showpicker(names, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        proid = provinceID[option1];
                        diqutext.setText(provinceArr[option1]);
                    }
                });
            }
        });
        schooltext = (TextView) findViewById(R.id.zhiyuan_school);
        schooltext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from schools as the list stands at the tap; school keeps the index into
                // that list.
                final List<String> names = new ArrayList<>();
                for (int i = 0; i < schools.size(); i++) {
                    names.add(schools.get(i).getString("cname"));
                }
                showpicker(names, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int option1, int option2, int option3) {
                        school = option1;
                        schooltext.setText(names.get(option1));
                    }
                });
            }
        });
        fenshu = (EditText) findViewById(R.id.zhiyuan_fenshu);
        weici = (EditText) findViewById(R.id.zhiyuan_weici);
        zhuanye = (EditText) findViewById(R.id.zhiyuan_zhuanye);
        zhuanhuan = (TextView) findViewById(R.id.zhiyuan_zhuanhuan);

        findViewById(R.id.zhiyuan_anfenshu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fenshu.getText().toString().equals("")) {
                    showalert("请输入分数");
                } else {
                    chaxun("1");
                }
            }
        });
        findViewById(R.id.zhiyuan_anweici).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weici.getText().toString().equals("")) {
                    showalert("请输入位次");
                } else {
                    chaxun("2");
                }
            }
        });
        findViewById(R.id.zhiyuan_andiqu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // proid keeps its initial "0" until a region is picked.
                if (proid.equals("0")) {
                    showalert("请选择地区");
                } else {
                    chaxun("5");
                }
            }
        });
        findViewById(R.id.zhiyuan_tuijian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fenshu.getText().toString().equals("")) {
                    showalert("请输入分数");
                } else {
                    // Like the score query, the recommendation needs a score; onLoad sends it as
                    // 617 instead of 615.
                    chaxun("11");
                }
            }
        });
        findViewById(R.id.zhiyuan_fenzhuanwei).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fenshu.getText().toString().equals("")) {
                    showalert("请输入分数");
                } else {
                    // Score to rank sends the score with an empty rank, and rank to score below
                    // does the reverse; the 620 case shows both replies.
                    mlogincontroller.sendAsynMessage(619, String.valueOf(loginResult.getProvinceid()), wenli(), fenshu.getText().toString(), "");
                }
            }
        });
        findViewById(R.id.zhiyuan_weizhuanfen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weici.getText().toString().equals("")) {
                    showalert("请输入位次");
                } else {
                    mlogincontroller.sendAsynMessage(619, String.valueOf(loginResult.getProvinceid()), wenli(), "", weici.getText().toString());
                }
            }
        });
        findViewById(R.id.zhiyuan_anzhuanye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (zhuanye.getText().toString().equals("")) {
                    showalert("请输入专业名称");
                } else {
                    // A major search opens prosscreen directly with the current form values and
                    // leaves the college list and its q snapshot as they are.
                    Intent intent = new Intent(getBaseContext(), prosscreen());
                    intent.putExtra("type", "6");
                    intent.putExtra("type2", type2());
                    intent.putExtra("wenli", wenli());
                    intent.putExtra("benzhuan", benzhuan());
                    intent.putExtra("year", year);
                    intent.putExtra("pici", pici);
                    intent.putExtra("zhunaye", zhuanye.getText().toString());
                    intent.putExtra("fenshu", fenshu.getText().toString());
                    startActivity(intent);
                }
            }
        });
        findViewById(R.id.zhiyuan_linian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (school < 0) {
                    showalert("请选择院校");
                } else if (zhuanye.getText().toString().equals("")) {
                    showalert("请输入专业名称");
                } else {
                    // Sends the picked college's cid; the 624 case handles the reply and opens
                    // equlzhuanyeActivity.
                    mlogincontroller.sendAsynMessage(623, String.valueOf(loginResult.getProvinceid()), schools.get(school).getString("cid"), zhuanye.getText().toString(), wenli());
                }
            }
        });
        findViewById(R.id.zhiyuan_tixing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), zhiyuantixingActivity.class));
            }
        });
        findViewById(R.id.zhiyuan_zhuanjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getBaseContext(), OnetoOneActivity.class));
            }
        });
        findViewById(R.id.zhiyuan_dingdan1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two order buttons open the same screen and differ only in the type extra, 1
                // or 2.
                Intent intent = new Intent(getBaseContext(), zhiyuanzhifuActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        findViewById(R.id.zhiyuan_dingdan2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseContext(), zhiyuanzhifuActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });

        listView = (MyListViewUtils) findViewById(R.id.zhiyuan_list);
        // Registers this activity as the list's LoadListener, so onLoad runs when the list asks
        // for more.
        listView.setInteface(this);
        // The cast holds because list is created as an ArrayList.
        adaper = new zhiyuantianbao_chaxun_Adaper(getBaseContext(), (ArrayList<zhiyuantianbao_chaxun_model>) list);
        // 查看专业 on a college row opens its majors, with the values of the query that found it.
        adaper.setOnItemDeleteClickListener(new zhiyuantianbao_chaxun_Adaper.onItemDeleteListener() {
            @Override
            public void onDeleteClick(int i) {
                // Year and batch come from the row itself; 科类, 本科/专科, score, rank and region come
                // from the q snapshot, so edits made to the form after the query do not change
                // what is sent.
                zhiyuantianbao_chaxun_model model = list.get(i);
                Intent intent = new Intent(getBaseContext(), prosscreen());
                intent.putExtra("type", type);
                intent.putExtra("type2", type2());
                intent.putExtra("wenli", qwenli);
                intent.putExtra("benzhuan", qbenzhuan);
                intent.putExtra("year", model.getYear());
                intent.putExtra("pici", model.getBatch());
                intent.putExtra("cid", model.getCid());
                intent.putExtra("schoolname", model.getCname());
                intent.putExtra("yuanxiaofen", qfenshu);
                intent.putExtra("tdfwc", qweici);
                intent.putExtra("proid", qproid);
                startActivity(intent);
            }
        });
        listView.setAdapter(adaper);

        // The years reply chains on to the batch request, while 621 fills schools for the school
        // picker.
        mlogincontroller.sendAsynMessage(611, String.valueOf(loginResult.getProvinceid()));
        mlogincontroller.sendAsynMessage(621, String.valueOf(loginResult.getProvinceid()));
    }

    private String wenli() {
        // Sends the label text of the checked button itself.
        return ((RadioButton) findViewById(kelei.getCheckedRadioButtonId())).getText().toString();
    }

    /**
     * "1" 本科, "2" 专科.
     */
    private String benzhuan() {
        // Any checked id other than the 专科 button gives "1".
        return benzhuangroup.getCheckedRadioButtonId() == R.id.zhiyuan_zhuanke ? "2" : "1";
    }

    private void setyear(String y) {
        // Each change of year fetches batches again for that year and the current 本科/专科.
        year = y;
        yeartext.setText(y);
        mlogincontroller.sendAsynMessage(613, String.valueOf(loginResult.getProvinceid()), year, benzhuan());
    }

    /**
     * Sends the first page of a college query and keeps what it sent for the next pages.
     */
    private void chaxun(String t) {
        // E.g. a type 1 query with 600 typed stores qfenshu 600 and sets offset 0, so onLoad sends
        // offset 0 with 10, and later pages reuse 600 even if the field changes.
        type = t;
        offset = 0;
        qfenshu = fenshu.getText().toString();
        qweici = weici.getText().toString();
        qwenli = wenli();
        qbenzhuan = benzhuan();
        qyear = year;
        qpici = pici;
        qproid = proid;
        onLoad();
    }

    @Override
    public void onLoad() {
        // Before any query there is nothing to load, so the list's loading state ends at once.
        if (type.equals("")) {
            listView.loadComplete();
        } else if (type.equals("11")) {
            // The recommendation query sends no type, rank or region.
            mlogincontroller.sendAsynMessage(617, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), qyear, String.valueOf(loginResult.getProvinceid()), qwenli, qbenzhuan, qpici, qfenshu);
        } else {
            // The other types share 615; type tells them apart, and score, rank and region are all
            // sent.
            mlogincontroller.sendAsynMessage(615, String.valueOf(loginResult.getId()), "10", String.valueOf(offset), qyear, String.valueOf(loginResult.getProvinceid()), qwenli, qbenzhuan, qpici, type, qfenshu, qweici, qproid);
        }
    }

    private void showpicker(List<String> options, OptionsPickerView.OnOptionsSelectListener listener) {
        // A single-column picker; option1 in the listener is the index into options.
        OptionsPickerView pickerView = new OptionsPickerView<String>(this);
        pickerView.setPicker(options);
        pickerView.setOnOptionsSelectListener(listener);
        pickerView.show();
    }

    private void showalert(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView title = new TextView(getBaseContext());
        title.setGravity(Gravity.CENTER);
        title.setText("温馨提示");
        title.setPadding(10, 40, 10, 10);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        builder.setCustomTitle(title);
        TextView textView = new TextView(getBaseContext());
        textView.setText(str);
        textView.setPadding(10, 40, 10, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(16);
        textView.setTextColor(0xFF666666);
        builder.setView(textView);
        // The button only dismisses the dialog.
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    @Override
    public void onModelChanged(int msgcode, Object... msgbody) {
        // Forwards only the first argument, as msg.obj, for the handler to cast.
        handler.obtainMessage(msgcode, msgbody[0]).sendToTarget();
    }
}
