/*
 * Feeds an ExpandableListView with two levels: groups come from jiukelistModel entries, and
 * children come from a parallel list of lists, where mChildList.get(g) holds the children of group
 * g. Both row kinds are inflated fresh on every call and convertView is ignored, so each bind
 * starts from the layout's default look. Clicks on the join and tuiguan views are forwarded with
 * their positions to an onItemDeleteListener. That listener must be registered through
 * setOnItemDeleteClickListener before any row is clicked, because the handlers call it without a
 * null check.
 */
package com.example.sxzd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.sxzd.Model.jiukeModel2;
import com.example.sxzd.Model.jiukelistModel;
import com.example.sxzd.R;

import java.util.List;

public class jiaoshishengyaAdaper1 extends BaseExpandableListAdapter {
    List<jiukelistModel> mGroupList;
    /**
     * Must hold one inner list per group in the same order as mGroupList; getChildrenCount and
     * getChild index it by group position.
     */
    List<List<jiukeModel2>> mChildList;
    private onItemDeleteListener mOnItemDeleteListener;

    public jiaoshishengyaAdaper1(List<jiukelistModel> groupList, List<List<jiukeModel2>> childList) {
        mGroupList = groupList;
        mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the sum of the two positions; for example, group 2 child 3 gives 5.
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The row is inflated against parent with attachToRoot false, so the parent's layout
        // params apply but the list still does the attaching.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiukelist1layout, parent, false);
        TextView textView01 = view.findViewById(R.id.textView593);
        ImageView imageView011 = view.findViewById(R.id.imageView166);
        TextView textView02 = view.findViewById(R.id.textView594);
        TextView textView03 = view.findViewById(R.id.textView595);
        TextView tuiguan = view.findViewById(R.id.textView612);
        jiukelistModel jiukelistModel = mGroupList.get(groupPosition);
        textView01.setText(jiukelistModel.getTitle());
        textView02.setText(jiukelistModel.getTeacher());
        // Shows the update count and the play count, each followed by a fixed label.
        textView03.setText(jiukelistModel.getNums() + "更新    " + jiukelistModel.getHittimes() + "次播放");
        // The picture path is appended to the host prefix with no separator, so it must start with
        // a slash.
        String url = "https://www.app.example" + jiukelistModel.getPicture();
        Glide.with(view).load(url).into(imageView011);

        TextView textView1 = view.findViewById(R.id.textView611);
        // Only a value of exactly "0" gets a click handler; any other value greys the view and
        // leaves it without one. A null value throws when equals is called on it. Because the view
        // is always fresh, no handler or grey background carries over from another group.
        if (jiukelistModel.getIsjiaru().equals("0")) {
            textView1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // groupPosition is captured when the row is bound, so the callback reports the
                    // position the row had at that time.
                    mOnItemDeleteListener.onjiaru1Clicked(groupPosition);
                }
            });
        } else {
            textView1.setBackgroundColor(0xffd1d1d1);
        }
        // The tuiguan handler is attached whatever the join state is.
        tuiguan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onTianzhuanClick(groupPosition);
            }
        });


        return view;

    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows use their own layout. Its textView611 is a separate view from the group
        // layout's view with the same id.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiukelist2layout, parent, false);
        TextView textView2 = view.findViewById(R.id.textView596);
        TextView textView201 = view.findViewById(R.id.textView597);
        TextView textView202 = view.findViewById(R.id.textView598);
        TextView textView3 = view.findViewById(R.id.textView611);

        jiukeModel2 jiukelistModel = mChildList.get(groupPosition).get(childPosition);
        textView2.setText(jiukelistModel.getTitle());
        textView201.setText("播放次数: " + jiukelistModel.getHittimes());
        textView202.setText(jiukelistModel.getTeacher());

        // The same "0" rule as for groups applies, judged on the child's own isjiaru value.
        if (jiukelistModel.getIsjiaru().equals("0")) {
            textView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both positions are passed, so the receiver can look up the child in its own
                    // lists in the form mChildList.get(group).get(child).
                    mOnItemDeleteListener.onJiaru2Clicked(groupPosition, childPosition);
                }
            });
        } else {
            textView3.setBackgroundColor(0xffd1d1d1);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces any previous listener. Every click handler reads this field when the click happens,
     * not when the row is bound.
     */
    public void setOnItemDeleteClickListener(jiaoshishengyaAdaper1.onItemDeleteListener listener) {
        mOnItemDeleteListener = listener;
    }

    /**
     * Three callbacks receive the positions the list reported when the row was bound. The join
     * callbacks fire only for entries whose isjiaru is "0".
     */
    public interface onItemDeleteListener {
        void onTianzhuanClick(int position);

        void onJiaru2Clicked(int groupPosition, int childPosition);

        void onjiaru1Clicked(int position);
    }
}
