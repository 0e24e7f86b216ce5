/*
 * Checks IncomeActivity for user 10001. On the first day there are no records, so it shows only
 * the balance. A day picked in the date picker then shows that day's sources and all the totals.
 * Tapping the first source opens IncomeDetailActivity with that source's single records.
 */
package com.wellatro.youjingxi.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.activity.IncomeActivity;
import com.wellatro.youjingxi.activity.IncomeDetailActivity;

import org.junit.Test;

/** The income of a day picked in the date picker, and one source's records. */
public class IncomeTest extends MoneyTest {

    @Test
    public void aPickedDayShowsItsTotalsAndASourceOpensItsRecords() {
        IncomeActivity income = follow(mine("10001", R.id.tv_income), IncomeActivity.class);
        idle(() -> screen(income).contains("暂无收益记录") && screen(income).contains("18.50"));
        click(income, R.id.tv_date);
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // updateDate takes a zero-based month, so 4 picks the fifth month.
        picker.updateDate(2025, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(() -> screen(income).contains("好友开盒佣金 | 2.00"));
        // The screen text reads in view order: day total, balance, then today, yesterday, this
        // month, last month, received and not yet received.
        assertTrue(screen(income).contains("14.00 | 账户余额： | 18.50 | 提现 | 今日： | 4.50 | 昨日： | 1.50 | 本月： | 11.00 | 上月： | 3.00 | 已到账： | 11.50 | 未到账： | 2.50"));
        ViewGroup rows = income.findViewById(R.id.llt_date);
        // The second row is 邀请奖励, so the first row is the 好友开盒佣金 row with 2.00.
        assertEquals("邀请奖励", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_income_detail)).getText().toString());
        click(rows.getChildAt(0));
        IncomeDetailActivity detail = follow(income, IncomeDetailActivity.class);
        // The 2.00 commission is made up of records of 1.20 and 0.80.
        idle(() -> screen(detail).contains("好友开盒佣金 | 1.20") && screen(detail).contains("好友开盒佣金 | 0.80"));
    }
}
