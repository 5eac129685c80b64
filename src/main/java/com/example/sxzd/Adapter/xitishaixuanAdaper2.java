/*
 * Backs a two-level expandable list in which groups come from mGroupList and each group's children
 * come from the list at the same index in mChildList. Both levels are displayed by item name.
 * Every group and child view is inflated fresh from the parent's context, and convertView is not
 * reused. mChildList needs an entry for every group index, or getChildrenCount throws when that
 * group is queried.
 */
package com.example.sxzd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.example.sxzd.Model.shitikumodel1;
import com.example.sxzd.R;

import java.util.List;

public class xitishaixuanAdaper2 extends BaseExpandableListAdapter {

    List<shitikumodel1> mGroupList;
    List<List<shitikumodel1>> mChildList;

    public xitishaixuanAdaper2(List<shitikumodel1> groupList, List<List<shitikumodel1>> childList) {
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
        // Returns the name string rather than the item, which is why getGroupView casts the result
        // to String.
        return mGroupList.get(groupPosition).getName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child's name; getChildView casts it to String.
        return mChildList.get(groupPosition).get(childPosition).getName();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the sum of the two positions, for example group 1 and child 2 give 3.
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Inflated against the parent with attachToRoot false, so the parent's layout params apply
        // but the view is not added here; the list adds it.
        View groupview= LayoutInflater.from(parent.getContext()).inflate(R.layout.shitiku2layout, parent,false);
        TextView textView=(TextView)groupview.findViewById(R.id.textView458);
        textView.setText((String) getGroup(groupPosition));
        return groupview;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        View childview= LayoutInflater.from(parent.getContext()).inflate(R.layout.shitiku3layout, parent,false);
        // The child layout uses the same text view id as the group layout.
        TextView textView2=(TextView)childview.findViewById(R.id.textView458);
        textView2.setText((String) getChild(groupPosition,childPosition));
        return childview;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
