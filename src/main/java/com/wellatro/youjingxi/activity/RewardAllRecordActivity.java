/*
 * Fills ListScreenActivity's shared list mList with RewardUserBean records drawn by
 * RewardBoxRecordAdapter. processLogic sets the title and adapter before the first loadList call.
 */
package com.wellatro.youjingxi.activity;

import com.wellatro.youjingxi.adapter.RewardBoxRecordAdapter;
import com.wellatro.youjingxi.bean.RewardUserBean;
import com.wellatro.youjingxi.utils.UrlUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The winners of every box (boxid 0), page by page.
 */
public class RewardAllRecordActivity extends ListScreenActivity {

    @Override
    protected void processLogic() {
        initList("中奖记录", new RewardBoxRecordAdapter(mContext, mList));
        loadList();
    }

    @Override
    void loadList() {
        Map<String, Object> map = new HashMap<>();
        map.put("boxid", 0);
        map.put("state", 0);
        // State 0 is sent with the box id on each page request.
        load("ExeBoxNotice", UrlUtils.rewardUsers(), map, RewardUserBean.class);
    }
}
