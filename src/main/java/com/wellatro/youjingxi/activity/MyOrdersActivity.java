/*
 * Shows the user's orders as four swipeable tabs, each page a FragmentMyOrderRecord tied to one
 * order status. processLogic reads the starting tab from the intent, sets the top bar and then
 * builds the pages. initFragments pairs each MyOrdersStatusBean with a fragment that carries that
 * bean in its arguments. It passes fragments and titles, in matching order, to FragmentAdapterOne,
 * then links the tab strip to the ViewPager so that tabs and swipes stay in step.
 */
package com.wellatro.youjingxi.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.FragmentAdapterOne;
import com.wellatro.youjingxi.bean.MyOrdersStatusBean;
import com.wellatro.youjingxi.fragment.FragmentMyOrderRecord;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/**
 * Description:我的订单页面
 */

public class MyOrdersActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    XTabLayout tabs;

    FragmentAdapterOne mFragmentAdapterOne;
    /**
     * Holds -1 until processLogic reads the intent extra, then holds the index of the page
     * currently shown.
     */
    int currentIndex = -1;
    /**
     * Parallel to mFragmentNameList: index i in one list and index i in the other describe the
     * same page, because the adapter is given both.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mFragmentNameList = new ArrayList<>();

    List<MyOrdersStatusBean> myOrdersStatusBeans = new ArrayList<>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_boxs);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic() {
        // With no extra the value is 0, which opens the first tab.
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        initView();
        initFragments();
    }

    private void initFragments() {
        // The order of these adds fixes the page indexes: 0 全部, 1 待发货, 2 待收货, 3 已完成. A
        // currentIndex extra of 2, for example, opens 待收货.
        myOrdersStatusBeans.add(new MyOrdersStatusBean("全部", -1));
        myOrdersStatusBeans.add(new MyOrdersStatusBean("待发货", 0));
        myOrdersStatusBeans.add(new MyOrdersStatusBean("待收货", 1));
        myOrdersStatusBeans.add(new MyOrdersStatusBean("已完成", 2));
        for (int i = 0; i < myOrdersStatusBeans.size(); i++) {
            MyOrdersStatusBean myOrdersStatusBean = myOrdersStatusBeans.get(i);
            FragmentMyOrderRecord tempFragment = new FragmentMyOrderRecord();
            // Each fragment gets its own Bundle, so every page receives only its own status bean
            // under the key "myOrdersStatusBean".
            Bundle bundle = new Bundle();
            bundle.putSerializable("myOrdersStatusBean", myOrdersStatusBean);
            tempFragment.setArguments(bundle);
            mFragmentList.add(tempFragment);
            mFragmentNameList.add(myOrdersStatusBean.title);
        }

        mFragmentAdapterOne = new FragmentAdapterOne(getSupportFragmentManager(), mFragmentList, mFragmentNameList);
        viewPager.setAdapter(mFragmentAdapterOne);
        // Must follow setAdapter, because before that the pager has no pages to move to.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps currentIndex matched to the page the user swiped or tapped to.
                currentIndex = arg0;
                if (currentIndex != 0) {
                    int index = currentIndex;
                }
            }
        });
        // Creates the tabs from the pager's adapter, so it has to run after setAdapter.
        tabs.setupWithViewPager(viewPager);
        // Makes a tab tap move the ViewPager to the matching page.
        tabs.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(viewPager));

    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("我的订单");
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected void onClickEvent(View v) {

    }

}
