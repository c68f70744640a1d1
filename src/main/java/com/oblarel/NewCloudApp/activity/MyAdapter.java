package com.oblarel.NewCloudApp.activity;

import android.content.Context;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblarel.NewCloudApp.utility.InfoSort;

import java.util.List;
import java.util.Map;

/**
 * Rows of the right and left side menus: one row per InfoSort (from topmenu.xml) showing its
 * name; the clear-cache row (type "5") also shows the cache size ZitianNewsActivity measured.
 * The config list and the skin folder the callers pass are not needed for these rows.
 */
public class MyAdapter extends BaseAdapter {
    private Context context;
    private List<InfoSort> mData;

    public MyAdapter(Context context, List<InfoSort> mData,
                     List<Map<String, String>> receiveDate, String logoDir) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name;
        TextView size;
        if (convertView == null) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (15 * density + 0.5f);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            size = new TextView(context);
            size.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.addView(size, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            row = (LinearLayout) convertView;
            name = (TextView) row.getChildAt(0);
            size = (TextView) row.getChildAt(1);
        }
        InfoSort info = mData.get(position);
        name.setText(info.getName());
        if ("5".equalsIgnoreCase(info.getType())) {
            size.setText(Formatter.formatFileSize(context, ZitianNewsActivity.cachesize));
            size.setVisibility(View.VISIBLE);
        } else {
            size.setText("");
            size.setVisibility(View.GONE);
        }
        return row;
    }
}
