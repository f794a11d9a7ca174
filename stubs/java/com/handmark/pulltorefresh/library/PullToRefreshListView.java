// Stand-in for the pull-to-refresh library's list view: a PullToRefreshBase holding a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        // A plain ListView; the library builds its own ListView subclass from attrs.
        super(context, attrs, new ListView(context));
        inner.setId(android.R.id.list);
    }

    public void setAdapter(ListAdapter adapter) {
        inner.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        inner.setOnItemClickListener(listener);
    }
}
