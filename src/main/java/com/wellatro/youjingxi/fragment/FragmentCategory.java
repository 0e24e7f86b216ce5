/*
 * Shows a two-column grid of products for one first-level category, ten per page. initView reads
 * the category from the fragment arguments and sets oneid, then refreshData requests page 1.
 * Pull-to-refresh starts again from page 1, and load-more raises page and appends into mList,
 * which is shared with the adapter. FragmentShop can push a new category id through
 * sendSelectParams. That reloads at once only when this fragment is visible and resumed; otherwise
 * the id is just stored.
 */
package com.wellatro.youjingxi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.adapter.FragmentCategoryAdapter;
import com.wellatro.youjingxi.bean.ProductBean;
import com.wellatro.youjingxi.bean.ProductCategoryBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements FragmentShop.IData so the parent can hand over a category id through
 * sendSelectParams.
 */
public class FragmentCategory extends Fragment implements View.OnClickListener, FragmentShop.IData {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.tv_no)    TextView tv_no;


    int page = 1;
    FragmentCategoryAdapter adapter;
    List mList = new ArrayList<ProductBean>();
    /**
     * Screen width in pixels, passed to each new FragmentCategoryAdapter.
     */
    int mScreenWidth;
    ProductCategoryBean categoryBean;
    /**
     * Category id sent with every product request. It starts from the argument bean and can be
     * replaced by sendSelectParams.
     */
    String oneid;

    public FragmentCategory() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_category, null);
        ButterKnife.bind(this, view);
        setListener();
        // initView must run before refreshData, because the first request sends oneid, which
        // initView sets.
        initView();
        refreshData();
        return view;
    }

    private void setListener() {
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            page = 1;
            productListInfo();
            refreshLayout.finishRefresh(1000);
        });
        refreshLayout.setOnLoadmoreListener(refreshlayout -> {
            page++;
            productListInfo();
            refreshLayout.finishLoadmore(1000);
        });
    }

    /**
     * 产品列表信息
     */
    private void productListInfo() {
        Map map = new HashMap();
        map.put("uid", Hawk.get("uid"));
        map.put("page", page);
        // The page size is fixed at 10 here.
        map.put("rows", 10);
        map.put("oneid",oneid);//一级分类id
        map.put("productname", "0");//产品名称名称搜索(默认：0)
        map.put("method","ExeGetmaliProductList");
        final RequestParams params = StringUtil.convertParams2(map, getActivity());
        RestClient.post(UrlUtils.productListInfo(), params, getActivity(), new LoadingResponseHandler(getActivity(), true, refreshLayout,"productListInfo") {
            @Override
            protected void success(String s) {
                String data = StringUtil.convertResultData(s,"productListInfo");
                List<ProductBean> list = JSONObject.parseArray(data, ProductBean.class);
                // page is read when the reply arrives, so a refresh or load-more made in the
                // meantime changes which branch runs.
                if (page == 1) {
                    mList.clear();
                    if (list!= null && list.size() > 0) {//有数据
                        mList.addAll(list);
                        adapter = new FragmentCategoryAdapter(getActivity(), mList,mScreenWidth);
                        recyclerview.setAdapter(adapter);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // Load-more is enabled only when page 1 has items. An empty category
                        // therefore cannot be paged further until a later refresh returns items.
                        refreshLayout.setEnableLoadmore(true);
                    } else {
                        tv_no.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                        refreshLayout.setEnableLoadmore(false);
                    }
                } else {
                    // An empty but non-null list still takes this branch: nothing is appended and
                    // no toast is shown.
                    if (list != null) {
                        mList.addAll(list);
                        recyclerview.setVisibility(View.VISIBLE);
                        tv_no.setVisibility(View.GONE);
                        // the first page may have failed, leaving no adapter yet
                        if (adapter == null) {
                            adapter = new FragmentCategoryAdapter(getActivity(), mList,mScreenWidth);
                            recyclerview.setAdapter(adapter);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    } else {//没有数据了
                        // Only a null list reaches this toast. page keeps its raised value.
                        tv_no.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void initView() {
        mScreenWidth = StringUtil.getScreenWidthOrHeight(getActivity()).widthPixels;
        initRecyclerView();
        // Requires arguments that hold a Serializable ProductCategoryBean under "categoryBean";
        // without them this line throws.
        categoryBean = (ProductCategoryBean) getArguments().getSerializable("categoryBean");
        oneid = categoryBean.oneid;
    }

    private void initRecyclerView() {
        // Two spans per row give the two-column product grid.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        recyclerview.setLayoutManager(manager);
    }

    private void refreshData(){
        productListInfo();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void sendSelectParams(String oneid) {
        Log.e("-oneid-" + oneid);
        // The id is always stored, so a later refresh or load-more uses it even when no reload
        // happens here.
        this.oneid = oneid;
        // page is reset only together with the immediate reload. While hidden, the new id is sent
        // with whatever page the next load-more requests.
        if (isHidden() == false && isResumed()) {
            page = 1;
            productListInfo();
        }
    }
}
