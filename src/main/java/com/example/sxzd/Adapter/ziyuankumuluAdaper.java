/*
 * Feeds a two-level ExpandableListView from a list of group records and a parallel list of child
 * lists. Group i's children are mChildList.get(i), so both lists must have matching indexes.
 * getGroup and getChild return record names as Strings, which the view methods cast and show. Each
 * view call inflates a new row and ignores convertView.
 */
package com.example.sxzd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.ziyuankumuluModel;
import com.example.sxzd.R;

import java.util.List;

public class ziyuankumuluAdaper extends BaseExpandableListAdapter {
    //二级列表要有两个数据源 第一个是父类，第二个是子类数据源
    List<ziyuankumuluModel> mGroupList;
    /**
     * Element i holds the children of group i; getChildrenCount(i) returns its size.
     */
    List<List<ziyuankumuluModel>> mChildList;
    public ziyuankumuluAdaper(List<ziyuankumuluModel> groupList, List<List<ziyuankumuluModel>> childList) {
        mGroupList = groupList;
        mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        return mChildList.get(i).size();
    }

    @Override
    public Object getGroup(int i) {
        // This returns the name String rather than the record, and getGroupView casts it back to
        // String.
        return mGroupList.get(i).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition).getName();
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        // The child id is the sum of the two indexes; for example group 2, child 3 gives 5.
        return i + i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call without using convertView. It is inflated against
        // parent for its layout params but with attach set to false, since the list adds it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mulu1layout, parent, false);

        TextView tv =  view.findViewById(R.id.textView774);
        tv.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ziyuankumuluModel childContent = mChildList.get(groupPosition).get(childPosition);
        // As with groups, a new child view is inflated on every call, and the text comes from
        // getChild rather than childContent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mulu2layout, parent, false);
        TextView tv =  view.findViewById(R.id.textView775);
        tv.setText((String) getChild(groupPosition, childPosition));
        return view;


    }


}
