package com.wellatro.youjingxi.utils;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * One page of a paged list screen: page 1 replaces the rows, later pages add theirs (a later page
 * with no rows ends the paging with a toast); the empty view shows while no row is left.
 */
public class PageUtil {

    public static void showPage(Context context, int page, List rows, List mList, BaseAdapter adapter, View listView, View tv_no) {
        if (page == 1) {
            mList.clear();
        } else if (rows == null || rows.isEmpty()) {
            ToastUtils.showToast(context, "没有更多数据了");
        }
        if (rows != null) {
            mList.addAll(rows);
        }
        adapter.notifyDataSetChanged();
        listView.setVisibility(mList.isEmpty() ? View.GONE : View.VISIBLE);
        tv_no.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
