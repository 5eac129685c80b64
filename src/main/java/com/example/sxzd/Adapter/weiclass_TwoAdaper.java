/*
 * Feeds a two-level expandable list: each group row shows the title of one entry in the group
 * list, and its child rows show the titles of the matching inner list in the child list. The two
 * lists are paired by index, so the child list needs one inner list for every group, in the same
 * order. getGroup and getChild return title strings rather than models, and the two view methods
 * cast those strings back to fill one TextView per row.
 */
package com.example.sxzd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.weiclass_listOne_model;
import com.example.sxzd.Model.weiclass_list_detail_model;
import com.example.sxzd.R;

import java.util.List;

public class weiclass_TwoAdaper extends BaseExpandableListAdapter {

    List<weiclass_listOne_model> mGroupList;
    /**
     * Outer index matches a group position, and each inner list holds that group's children in
     * display order.
     */
    List<List<weiclass_list_detail_model>> mChildList;


    public weiclass_TwoAdaper(List<weiclass_listOne_model> groupList, List<List<weiclass_list_detail_model>> childList) {
        mGroupList = groupList;
        mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reads the inner list at the same index as the group, so a group with no inner list at
        // that index makes List.get throw IndexOutOfBoundsException.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition).getTitle();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition).getTitle();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates a new row from the parent's context on each call, with attachToRoot false so
        // that the expandable list adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.weiclass_list_onelayout, parent, false);
        TextView textView = inflate.findViewById(R.id.listOne);
        textView.setText((String) getGroup(groupPosition));
        return inflate;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.weiclass_list_twolayout, parent, false);
        TextView textView = inflate2.findViewById(R.id.listTWO);
        textView.setText((String) getChild(groupPosition, childPosition));
        return inflate2;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
