/*
 * Finds each of TixianActivity's eight bound views in a root view, stores them in the activity's
 * fields, and clears those fields again on unbind.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.GridViewInScrollView;

public class TixianActivity_ViewBinding implements Unbinder {
    private TixianActivity target;

    public TixianActivity_ViewBinding(TixianActivity target) {
        // Without an explicit root, the window's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public TixianActivity_ViewBinding(TixianActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, naming the quoted
        // field in the message.
        target.llt_parent = Utils.findRequiredViewAsType(source, R.id.llt_parent, "field 'llt_parent'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.btn_tx = Utils.findRequiredViewAsType(source, R.id.btn_tx, "field 'btn_tx'", Button.class);
        target.tv_tx_desc = Utils.findRequiredViewAsType(source, R.id.tv_tx_desc, "field 'tv_tx_desc'", TextView.class);
        target.gv_tx = Utils.findRequiredViewAsType(source, R.id.gv_tx, "field 'gv_tx'", GridViewInScrollView.class);
        target.tv_banlance = Utils.findRequiredViewAsType(source, R.id.tv_banlance, "field 'tv_banlance'", TextView.class);
        target.rlt_alipay = Utils.findRequiredViewAsType(source, R.id.rlt_alipay, "field 'rlt_alipay'", RelativeLayout.class);
        target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    }

    @Override
    public void unbind() {
        TixianActivity target = this.target;
        // unbind may run once; a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eight fields are nulled, so code that runs after unbinding sees null views.
        target.llt_parent = null;
        target.refreshLayout = null;
        target.btn_tx = null;
        target.tv_tx_desc = null;
        target.gv_tx = null;
        target.tv_banlance = null;
        target.rlt_alipay = null;
        target.tv_alipay = null;
    }
}
