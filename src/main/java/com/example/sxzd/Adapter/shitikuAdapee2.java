/*
 * Two-level expandable list of named shitikumodel1 entries. Each group shows its name in one
 * layout. Each child's layout depends on its own level and on whether its group contains any level
 * "5" entry. Names are read from the group list and from the child list at the same group index,
 * so both lists must have matching sizes.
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

public class shitikuAdapee2 extends BaseExpandableListAdapter {

	List<shitikumodel1> mGroupList;
	List<List<shitikumodel1>> mChildList;

	public shitikuAdapee2(List<shitikumodel1> pGroupList, List<List<shitikumodel1>> pChildList) {
		mGroupList = pGroupList;
		mChildList = pChildList;
	}

	@Override
	public View getChildView(int i,  int i1, boolean b, View view, ViewGroup viewGroup) {
		shitikumodel1 model = mChildList.get(i).get(i1);
		// If the group contains level-5 entries, its level-4 entries are shown as headers
		int x = 4;
		// Scans every child of the group; a child with a null level throws.
		for (int j = 0; j < mChildList.get(i).size(); j++) {
			if (  mChildList.get(i).get(j).getLevel().equals("5")) {
                x =5;
			}
		}
		// With no level-5 entry in the group, all children use the same plain layout whatever
		// their level.
		if (x ==4) {
			// A new view is inflated on every call; the passed-in view is never reused.
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tikutype3layout, viewGroup, false);
			TextView tv = (TextView) view.findViewById(R.id.textView456);
			tv.setText((String) getChild(i,i1));
			return view;
		}else {
			if (model.getLevel().equals("4")) {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shitiku3layout, viewGroup, false);
				TextView tv = (TextView) view.findViewById(R.id.textView458);
				tv.setText((String) getChild(i, i1));

				return view;
			} else {
				view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tikutype3layout, viewGroup, false);
				TextView tv = (TextView) view.findViewById(R.id.textView456);
				tv.setText((String) getChild(i, i1));


				return view;
			}
		}
	}

	@Override
	public long getChildId(int i, int i1) {
		// The id is the sum of the two indexes; for example, group 2, child 3 gives 5.
		return i + i1;
	}


	@Override
	public View getGroupView( int i,  boolean b, View view,
			 ViewGroup viewGroup) {
		view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shitiku2layout, viewGroup, false);
		TextView tv = (TextView) view.findViewById(R.id.textView458);
		tv.setText((String) getGroup(i));
		return view;
	}

	@Override
	public long getGroupId(int i) {
		return i;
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
		// Returns only the name string, which getGroupView casts back to String.
		return mGroupList.get(i).getName();
	}

	@Override
	public Object getChild(int i, int i1) {
		return mChildList.get(i).get(i1).getName();
	}
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		return true;
	}


}
