package com.example.sxzd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.sxzd.Active.MainActivity;
import com.example.sxzd.Active.ZhuanyexinxiActivity;
import com.example.sxzd.Active.zhuanye_benke_detail_Activity;
import com.example.sxzd.Active.zhuanyexinxi_zhuanke_Activity;

import org.junit.Test;

/** The college hub's information screens: majors, careers, the encyclopedia, score lookup. */
public class InfoTest extends HubTest {

    @Test
    public void majorCatalogueLeadsToBenkeAndZhuankeMajors() {
        MainActivity main = signedIn(1, R.id.item3);
        ZhuanyexinxiActivity catalogue = open(main.findViewById(R.id.imageView7), ZhuanyexinxiActivity.class);
        ExpandableListView majors = catalogue.findViewById(R.id.expandablelistview);
        waitFor("本科 categories and majors", () -> has(catalogue, "工学", "医学", "计算机类", "计算机科学与技术", "软件工程"));
        majors.performItemClick(null, 1, 0);
        zhuanye_benke_detail_Activity major = started(zhuanye_benke_detail_Activity.class);
        waitFor("major's sections", () -> has(major, "专业代码:080901", "授予学士:工学学士")
                && html(major.findViewById(R.id.web1)).contains("计算机系统"));
        major.findViewById(R.id.textView133).performClick();
        waitFor("colleges strong in it", () -> has(major, "清华大学", "浙江大学"));
        major.findViewById(R.id.textView134).performClick();
        assertTrue(html(major.findViewById(R.id.web4)).contains("编程实践"));

        catalogue.findViewById(R.id.textView127).performClick();
        waitFor("专科 majors", () -> has(catalogue, "电子与信息大类", "计算机应用技术"));
        majors.performItemClick(null, 1, 0);
        zhuanyexinxi_zhuanke_Activity zhuanke = started(zhuanyexinxi_zhuanke_Activity.class);
        waitFor("专科 sections", () -> has(zhuanke, "年限:三年"));
        assertTrue(html(zhuanke.findViewById(R.id.web1)).contains("软件测试"));
        assertEquals("计算机应用技术", ((TextView) zhuanke.findViewById(R.id.weiclass_title)).getText().toString());
    }
}
