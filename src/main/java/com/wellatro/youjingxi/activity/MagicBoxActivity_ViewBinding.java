/*
 * Binds the magic box screen's 25 widgets into MagicBoxActivity's fields by resource id and nulls
 * them all again in unbind. Lookups start from a root view: either one passed in or the activity's
 * window decor view. That means the content view must already be set when the one-argument
 * constructor runs. The stored target doubles as the marker that bindings are still live.
 */
package com.wellatro.youjingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelitenight.waveview.library.WaveView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.view.AutoPollRecyclerView;

public class MagicBoxActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it to reject a second call.
   */
  private MagicBoxActivity target;

  public MagicBoxActivity_ViewBinding(MagicBoxActivity target) {
    // getWindow().getDecorView() covers the whole window, so this form only works once
    // MagicBoxActivity has inflated its layout.
    this(target, target.getWindow().getDecorView());
  }

  public MagicBoxActivity_ViewBinding(MagicBoxActivity target, View source) {
    this.target = target;

    // RefreshLayout is an interface, so the view with this id must implement it; the type check
    // fails with an error naming 'refreshLayout' otherwise.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tv_product_shape = Utils.findRequiredViewAsType(source, R.id.tv_product_shape, "field 'tv_product_shape'", TextView.class);
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
    // The view with id recyclerview must be an AutoPollRecyclerView or a subclass, not a plain
    // RecyclerView, or the typed lookup fails.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", AutoPollRecyclerView.class);
    target.tv_stone_green = Utils.findRequiredViewAsType(source, R.id.tv_stone_green, "field 'tv_stone_green'", TextView.class);
    target.tv_stone_blue = Utils.findRequiredViewAsType(source, R.id.tv_stone_blue, "field 'tv_stone_blue'", TextView.class);
    target.tv_boxs = Utils.findRequiredViewAsType(source, R.id.tv_boxs, "field 'tv_boxs'", TextView.class);
    // Both shot containers are bound as RelativeLayout despite their llt prefix, so the layout
    // must declare them as RelativeLayout (or a subclass).
    target.llt_one_shot = Utils.findRequiredViewAsType(source, R.id.llt_one_shot, "field 'llt_one_shot'", RelativeLayout.class);
    target.llt_five_shot = Utils.findRequiredViewAsType(source, R.id.llt_five_shot, "field 'llt_five_shot'", RelativeLayout.class);
    target.tv_one_shot = Utils.findRequiredViewAsType(source, R.id.tv_one_shot, "field 'tv_one_shot'", TextView.class);
    target.tv_five_shot = Utils.findRequiredViewAsType(source, R.id.tv_five_shot, "field 'tv_five_shot'", TextView.class);
    target.tv_product_detail = Utils.findRequiredViewAsType(source, R.id.tv_product_detail, "field 'tv_product_detail'", TextView.class);
    target.tv_all_products = Utils.findRequiredViewAsType(source, R.id.tv_all_products, "field 'tv_all_products'", TextView.class);
    // Any missing id among these throws IllegalStateException naming the quoted field, so a layout
    // change that drops one of these views breaks the screen on open.
    target.lv_record = Utils.findRequiredViewAsType(source, R.id.lv_record, "field 'lv_record'", ListView.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.llt_magic_box = Utils.findRequiredViewAsType(source, R.id.llt_magic_box, "field 'llt_magic_box'", LinearLayout.class);
    target.iv_lucky = Utils.findRequiredViewAsType(source, R.id.iv_lucky, "field 'iv_lucky'", ImageView.class);
    target.tv_qipao = Utils.findRequiredViewAsType(source, R.id.tv_qipao, "field 'tv_qipao'", TextView.class);
    target.tv_open_box_num = Utils.findRequiredViewAsType(source, R.id.tv_open_box_num, "field 'tv_open_box_num'", TextView.class);
    // wave_view must be the library WaveView type from com.gelitenight, matching the import, for
    // the cast to succeed.
    target.wave_view = Utils.findRequiredViewAsType(source, R.id.wave_view, "field 'wave_view'", WaveView.class);
    target.tv_magic_value = Utils.findRequiredViewAsType(source, R.id.tv_magic_value, "field 'tv_magic_value'", TextView.class);
    target.llt_all_products = Utils.findRequiredViewAsType(source, R.id.llt_all_products, "field 'llt_all_products'", LinearLayout.class);
    target.llt_shot = Utils.findRequiredViewAsType(source, R.id.llt_shot, "field 'llt_shot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MagicBoxActivity target = this.target;
    // Throws on a second unbind because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields are nulled so the activity stops referencing its views; code that touches them
    // after unbind gets a NullPointerException.
    target.refreshLayout = null;
    target.viewpager = null;
    target.tv_product_shape = null;
    target.tv_product_name = null;
    target.tv_product_price = null;
    target.recyclerview = null;
    target.tv_stone_green = null;
    target.tv_stone_blue = null;
    target.tv_boxs = null;
    target.llt_one_shot = null;
    target.llt_five_shot = null;
    target.tv_one_shot = null;
    target.tv_five_shot = null;
    target.tv_product_detail = null;
    target.tv_all_products = null;
    target.lv_record = null;
    target.tv_no = null;
    target.llt_magic_box = null;
    target.iv_lucky = null;
    target.tv_qipao = null;
    target.tv_open_box_num = null;
    target.wave_view = null;
    target.tv_magic_value = null;
    target.llt_all_products = null;
    target.llt_shot = null;
  }
}
