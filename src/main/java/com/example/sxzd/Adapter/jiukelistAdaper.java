/*
 * Backs an expandable list of course groups, each with its lessons as children, from two parallel
 * lists indexed by group position. Group rows show the title, teacher, lesson count and a subject
 * icon; child rows show the title, play count and teacher. Both kinds of row are inflated anew on
 * each call and the convertView passed in is ignored, so no listener or colour carries over
 * between rows. Button taps are forwarded by position to the listener set with
 * setOnItemDeleteClickListener, which has to be set before the list is tapped.
 */
package com.example.sxzd.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sxzd.Model.jiukeModel2;
import com.example.sxzd.Model.jiukelistModel;
import com.example.sxzd.R;

import java.util.List;

public class jiukelistAdaper extends BaseExpandableListAdapter{

    /**
     * mChildList.get(i) holds the children of mGroupList.get(i). The two lists must stay the same
     * length and in the same order, or getChildrenCount and getChildView fail or show another
     * group's lessons.
     */
    List<jiukelistModel> mGroupList;
    List<List<jiukeModel2>> mChildList;



    public jiukelistAdaper(List<jiukelistModel> mGroupList, List<List<jiukeModel2>> mChildList) {
        this.mGroupList = mGroupList;
        this.mChildList = mChildList;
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
        // A child id is the sum of the two positions: group 2, child 3 gives 5.
        return groupPosition + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jiukelist1layout, parent, false);

        TextView t1=(TextView) convertView.findViewById(R.id.textView593);
        ImageView m=(ImageView) convertView.findViewById(R.id.imageView166);
        TextView t2=(TextView) convertView.findViewById(R.id.textView594);
        TextView t3=(TextView) convertView.findViewById(R.id.textView595);

        TextView t5=(TextView) convertView.findViewById(R.id.textView612);

        jiukelistModel bean = mGroupList.get(groupPosition);
        t1.setText(bean.getTitle());
        t2.setText("主讲教师: "+bean.getTeacher());
        t3.setText("课程数"+bean.getNums()+"节");



        // The subject string picks the icon. These are independent checks over distinct values, so
        // at most one matches, and a subject outside these nine leaves the layout's own image.
        if(bean.getSubject().equals("chinese"))
        {
            m.setImageResource(R.mipmap.yuwen2);
        }

        if(bean.getSubject().equals("math"))
        {
            m.setImageResource(R.mipmap.shuxue2);
        }

        if(bean.getSubject().equals("english"))
        {
            m.setImageResource(R.mipmap.yingyu2);
        }

        if(bean.getSubject().equals("physics"))
        {
            m.setImageResource(R.mipmap.wuli2);
        }

        if(bean.getSubject().equals("chemistry"))
        {
            m.setImageResource(R.mipmap.huaxue2);
        }


        if(bean.getSubject().equals("biology"))
        {
            m.setImageResource(R.mipmap.shengwu2);
        }

        if(bean.getSubject().equals("politics"))
        {
            m.setImageResource(R.mipmap.zhengzhi2);
        }

        if(bean.getSubject().equals("geography"))
        {
            m.setImageResource(R.mipmap.dili2);
        }

        if(bean.getSubject().equals("history"))
        {
            m.setImageResource(R.mipmap.lishi2);
        }


        TextView t6=(TextView) convertView.findViewById(R.id.textView611);
        // An isjiaru of "0" makes the join button clickable and reports the group position.
        // Otherwise the button is greyed, and because the view is freshly inflated it has no click
        // handler.
        if (bean.getIsjiaru().equals("0")){

            t6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemDeleteListener.onjiaru1Clicked(groupPosition);
                }
            });

        }else{
            t6.setBackgroundColor(0xffd1d1d1);
        }

        // This button reports the group position through onTianzhuanClick whatever the join state.
        t5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnItemDeleteListener.onTianzhuanClick(groupPosition);
            }
        });



        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jiukelist2layout, parent, false);

        TextView t1=(TextView) convertView.findViewById(R.id.textView596);
        TextView t2=(TextView) convertView.findViewById(R.id.textView597);
        TextView t3=(TextView) convertView.findViewById(R.id.textView598);
        // Child rows look up textView611 inside their own layout, so this is a separate view from
        // the group row's button with the same id.
        TextView t4=(TextView) convertView.findViewById(R.id.textView611);


        jiukeModel2 bean=mChildList.get(groupPosition).get(childPosition);

        t1.setText(bean.getTitle());
        t2.setText("播放次数: "+bean.getHittimes());
        t3.setText(bean.getTeacher());

        // Uses the same join rule as groups, but reports both the group and child positions so the
        // listener can find the lesson in mChildList.
        if (bean.getIsjiaru().equals("0")){

            t4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemDeleteListener.onJiaru2Clicked(groupPosition,childPosition);
                }
            });

        }else{
            t4.setBackgroundColor(0xffd1d1d1);
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private onItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteClickListener(onItemDeleteListener mOnItemDeleteListener) {
        this.mOnItemDeleteListener = mOnItemDeleteListener;
    }

    /**
     * n1 is the group position and n2 the child position within that group.
     */
    public interface onItemDeleteListener {
        void onjiaru1Clicked(int n1);
        void onJiaru2Clicked(int n1,int n2);
        void onTianzhuanClick(int n1);
    }

}
