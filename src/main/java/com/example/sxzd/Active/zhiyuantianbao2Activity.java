package com.example.sxzd.Active;

import com.example.sxzd.R;

/**
 * Volunteer filling for a province with the new gaokao: the same queries as zhiyuantianbaoActivity
 * with 首选科目 (物理/历史) in place of 科类; a college's majors, with their 首选/再选 requirements,
 * open in zhiyuantianbao_chanxun_pro2Activity.
 */
public class zhiyuantianbao2Activity extends zhiyuantianbaoActivity {

    @Override
    protected int layout() {
        return R.layout.activity_zhiyuantianbao2;
    }

    @Override
    protected Class<?> prosscreen() {
        return zhiyuantianbao_chanxun_pro2Activity.class;
    }

    @Override
    protected String type2() {
        return "1";
    }
}
