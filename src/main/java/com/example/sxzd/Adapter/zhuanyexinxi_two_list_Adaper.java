/*
 * Feeds an ExpandableListView with majors. Group rows show the strings in mGroupList, and child
 * rows show getName() of the models in mChildList at the same group index. Both row kinds inflate
 * their layout only when no recycled view is offered, and keep the TextView in a ViewHolder stored
 * as the row's tag. The lists are held by reference, not copied.
 */
package com.example.sxzd.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.zhuanyexinxiOne_model;
import com.example.sxzd.R;

import java.util.List;

/**
 * Expandable list of majors: group n is titled mGroupList[n] and holds the majors mChildList[n].
 * Both lists must have the same length and order. Children are selectable, so the screen's
 * child click opens the major.
 */
public class zhuanyexinxi_two_list_Adaper extends BaseExpandableListAdapter {
    public Context mContext;
    public List<String> mGroupList;
    public List<List<zhuanyexinxiOne_model>> mChildList;
    public LayoutInflater mLayoutInflater;

    public zhuanyexinxi_two_list_Adaper(Context context, List<String> groupList, List<List<zhuanyexinxiOne_model>> childList) {
        mContext = context;
        mGroupList = groupList;
        mChildList = childList;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getGroupCount() {
        // The group count comes from mGroupList alone, so mChildList needs at least this many
        // entries or getChildrenCount and getChildView throw for the extra groups.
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
        // Ids are plain positions, so a group's id changes whenever groups are inserted or removed
        // before it.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index inside its group, so children of different groups share
        // ids; hasStableIds below reports false accordingly.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            // Passing parent with false uses the parent's layout params without attaching the row;
            // the list view attaches it.
            convertView = mLayoutInflater.inflate(R.layout.zhuanyexinxi_two_group_layout, parent, false);
            viewHolder.mTextView = convertView.findViewById(R.id.zhuanyexinxi_group_name);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its ViewHolder, so findViewById runs once per
            // inflated row, not once per bind.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mTextView.setText(mGroupList.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.zhuanyexinxi_two_child_layout, parent, false);
            viewHolder.mTextView = convertView.findViewById(R.id.zhuanyexinxi_child_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Uses the same two indexes as getChild, so a click handler reading getChild gets the
        // model shown in this row.
        zhuanyexinxiOne_model bean = mChildList.get(groupPosition).get(childPosition);
        viewHolder.mTextView.setText(bean.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private static class ViewHolder {
        public TextView mTextView;
    }
}
