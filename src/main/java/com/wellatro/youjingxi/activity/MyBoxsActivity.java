/*
 * Shows the user's opened boxes in four tabs, one FragmentOpenBoxRecord per status, paged by a
 * ViewPager that XTabLayout follows. processLogic reads the starting tab from the currentIndex
 * extra, sets the title and then calls initFragments to build the fragments, the adapter and the
 * tab wiring. Each fragment learns which status it lists only from the OpenBoxStatusBean placed in
 * its arguments.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidkun.xtablayout.XTabLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.FragmentAdapterOne;
import com.wellatro.youjingxi.bean.OpenBoxStatusBean;
import com.wellatro.youjingxi.fragment.FragmentOpenBoxRecord;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.view.TopView;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class MyBoxsActivity extends BaseActivity {
    @BindView(R.id.tabs)
    XTabLayout tabs;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    FragmentAdapterOne mFragmentAdapterOne;
    /**
     * Fragments and their tab titles are kept in two parallel lists, and index i in one matches
     * index i in the other.
     */
    public List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mFragmentNameList = new ArrayList<>();
    /**
     * Starting tab taken from the launching intent, then kept up to date by onPageSelected as the
     * user swipes or taps tabs.
     */
    int currentIndex = 0;
    List<OpenBoxStatusBean> openBoxStatusBeanList = new ArrayList<>();

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_boxs);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(mContext);
        StringUtil.changeToLightStatusBar(mContext);
    }

    @Override
    protected BaseActivity getAct() {
        return this;
    }

    @Override
    protected TopView getTopViews() {
        return new TopView(topbar_iv_back, topbar_tv_title);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        currentIndex = intent.getIntExtra("currentIndex",0);
        initView();
        initFragments();
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        // The order of this list sets the tab order, not the number passed to each bean: tab 0
        // carries 1, tab 1 carries 3, tab 2 carries 4 and tab 3 carries 2.
        openBoxStatusBeanList.add(new OpenBoxStatusBean("待提货",1));
        openBoxStatusBeanList.add(new OpenBoxStatusBean("待收货",3));
        openBoxStatusBeanList.add(new OpenBoxStatusBean("已完成",4));
        openBoxStatusBeanList.add(new OpenBoxStatusBean("已回收",2));

        // These lists are only added to and never cleared, so initFragments must run once per
        // activity instance or the tabs would repeat.
        for (int i = 0; i <openBoxStatusBeanList.size(); i++) {
            OpenBoxStatusBean bean = openBoxStatusBeanList.get(i);
            FragmentOpenBoxRecord fragment = new FragmentOpenBoxRecord();
            Bundle bundle = new Bundle();
            // The bean is stored as a Serializable under openBoxStatusBean, which is the key the
            // fragment must read it back with.
            bundle.putSerializable("openBoxStatusBean",bean);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
            mFragmentNameList.add(bean.title);
        }

        mFragmentAdapterOne = new FragmentAdapterOne(getSupportFragmentManager(),
                mFragmentList, mFragmentNameList);
        viewPager.setAdapter(mFragmentAdapterOne);
        // Selecting the page after the adapter is set lets an intent value such as currentIndex 2
        // open the 已完成 tab directly.
        viewPager.setCurrentItem(currentIndex);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                switch (currentIndex){
                    case 0:

                        break;
                    case 1:

                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabs.setupWithViewPager(viewPager);// 给Tabs绑定ViewPager
        tabs.setOnTabSelectedListener(new XTabLayout.ViewPagerOnTabSelectedListener(
                viewPager));// 选中tab时切换ViewPager页面
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.ic_back_black2);
        topbar_tv_title.setText("我的开盒");
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
