/*
 * A ListView that loads more data when it is scrolled to the end. onScroll records how far the
 * list reaches, and when scrolling stops on the last item the footer is shown and the
 * LoadListener's onLoad is called. The isLoading flag blocks further calls until the owner calls
 * loadComplete, which hides the footer again. Every scroll-state change also hides the soft
 * keyboard if the input method is active.
 */
package com.example.sxzd.Controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.sxzd.R;

public class MyListViewUtils extends ListView implements AbsListView.OnScrollListener {

    private View bottomview;
    private LoadListener loadListener;
    private int bottomHeight;
    private int Yload;
    private int totaItemCounts, lassVisible;
    private ProgressBar progressBar;
    boolean isLoading;
    public MyListViewUtils(Context context) {
        super(context);
        Init(context);
    }


    public MyListViewUtils(Context context, AttributeSet attrs) {
        super(context, attrs);
        Init(context);

    }

    public MyListViewUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Init(context);
    }

    private void Init(Context context) {
        // The footer is measured with no size limits and then hidden by a negative top padding
        // equal to its height, so it takes no space until a load starts.
        bottomview = LinearLayout.inflate(context, R.layout.botton_layout, null);

        bottomview.measure(0, 0);
        bottomHeight = bottomview.getMeasuredHeight();
        bottomview.setPadding(0, -bottomHeight, 0, 0);
        this.addFooterView(bottomview);
        this.setOnScrollListener(this);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() ==MotionEvent.ACTION_DOWN) {
            Yload = (int) ev.getY();//获取ListViw中点击的Y坐标
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The two counts are equal when the last visible position reaches the total, which
        // includes header and footer views. For example, 12 rows plus one header and the footer
        // give 14, and showing positions 8 to 13 gives 8 + 6 = 14.
        if (totaItemCounts == lassVisible && scrollState == SCROLL_STATE_IDLE && isLoading == false) {//加载新数据//判断滚动到底部
            isLoading = true;
            bottomview.setPadding(0, 0, 0, 0);
            loadListener.onLoad();
        }

        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( inputMethodManager.isActive() ){
            HideKeyboard(view);
        }
    }
    public  static void HideKeyboard(View v)
    {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if ( imm.isActive() ){
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken() , 0);
        }
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lassVisible = firstVisibleItem + visibleItemCount;
        totaItemCounts = totalItemCount;

    }

    public void loadComplete() {
        isLoading = false;
        bottomview.setPadding(0, -bottomHeight, 0, 0);
    }

    public void setInteface(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface LoadListener {
        void onLoad();
    }

}
