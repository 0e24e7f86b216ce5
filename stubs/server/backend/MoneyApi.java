/* Backend replacement: the green stones, red packets, income and withdrawal operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

final class MoneyApi {
    /** Green stones a yuan buys when a box's shortfall (package id "0") is paid. */
    static final int RATE = 10;

    private MoneyApi() {
    }

    static void register(Backend b) {
        // the green-stone balance, the rate, whether the user joined the promotion, and the packages
        b.on("ExeRmbGetPayMoney", r -> {
            JSONObject user = r.user();
            JSONObject info = new JSONObject();
            info.put("thingprice", user.getString("balance_integral"));
            info.put("remake", "1元=" + RATE + "魔石");
            info.put("ishuafei", joined(b, user));
            info.put("list", b.table("packages"));
            return info;
        });
        // an unpaid order of a package (type 0) or of a box's shortfall (type 1, id "0" = the shortfall itself)
        b.on("ExeRmbUnpaidGoldcoin", r -> order(b, r, r.integer("paytype", 0), null));
        b.on("ExeWriteBoxPayRmb", r -> order(b, r, r.integer("classtype", 0), r.str("orderno")));
        // the payment provider's notice that an order is paid (only tests call it, as the provider would)
        b.on("rmbNotify", r -> {
            JSONObject order = b.find("payOrders", "orderno", r.str("orderno"));
            if (order == null) {
                throw new Backend.Refusal("订单不存在");
            }
            if (order.getIntValue("state") == 0) {
                order.put("state", 1);
                JSONObject user = b.find("users", "uid", order.getString("uid"));
                user.put("balance_integral", String.valueOf(user.getIntValue("balance_integral") + order.getIntValue("msmoney")));
                b.table("stoneTrades").add(row(user, "maxstae", 1, "title", "购买魔石", "msmoney", order.getString("msmoney")));
                JSONObject pack = b.find("packages", "id", order.getString("packageid"));
                for (Object hb : pack == null || pack.getJSONArray("hb") == null ? new JSONArray() : pack.getJSONArray("hb")) {
                    JSONObject packet = row(user, "orderno", "H" + b.nextId("order"), "advsize", 0);
                    packet.putAll((JSONObject) hb);
                    b.table("redPackets").add(packet);
                }
            }
            return null;
        });
        // green-stone records of one kind: maxstae 1 bought, 2 recycled, 3 spent opening boxes
        b.on("ExeBoxMagicDetails", r -> r.page(mine(b, "stoneTrades", r.user(), o -> r.str("maxstae").equals(o.getString("maxstae")))));
        // the promotion's rule text and whether the user joined it (type 9); other types by their row,
        // whose msg is also the answer's msg (the announcement, type 1)
        b.on("ExeSystemMsg", r -> {
            JSONObject msg = (JSONObject) b.find("systemMsgs", "type", r.str("type")).clone();
            r.msg = msg.getString("msg");
            JSONObject user = b.find("users", "uid", r.str("uid"));
            msg.put("ishuafei", user == null ? 0 : joined(b, user));
            return msg;
        });

        // red packets of one tab: state 1 to take, 2 to unlock by videos, 3 taken
        b.on("ExeRmbGetUserRmbist", r -> {
            JSONArray list = mine(b, "redPackets", r.user(), o -> r.str("state").equals(o.getString("state")));
            JSONObject out = new JSONObject();
            out.put("toal_hufeiprice", money(list, o -> true, "hufeiprice"));
            out.put("list", list);
            return out;
        });
        // before taking a packet: the payout account, the video channel (1 none) and a ticket for this try
        b.on("ExeAddAdvHaFei", r -> {
            JSONObject user = r.user();
            JSONObject hb = packet(b, r, user);
            hb.put("autono", b.nextId("order"));
            return check(user, hb);
        });
        // a video watched (state > 1) or none: unlocks one step, or takes the packet, paid to the payout account
        b.on("ExeAddAdvHbEnd", r -> {
            JSONObject user = r.user();
            JSONObject hb = packet(b, r, user);
            if (!r.str("autono").equals(hb.getString("autono"))) {
                throw new Backend.Refusal("请重新领取红包");
            }
            if (user.getIntValue("isbank") != 1) {
                throw new Backend.Refusal("请先绑定支付宝账户");
            }
            hb.remove("autono");
            if (r.integer("state", 1) > 1) {
                hb.put("advsize", hb.getIntValue("advsize") + 1);
            }
            JSONObject out = check(user, hb);
            if (hb.getIntValue("state") == 2 && out.getIntValue("shengyu") > 0) {
                out.put("isstate", 1);
            } else {
                hb.put("state", 3);
                b.table("withdrawals").add(withdrawal(user, hb.getString("hufeiprice"), "红包已提现到支付宝"));
                out.put("isstate", 2);
            }
            return out;
        });

        // income totals of the day (Unix seconds), its day before, month and month before, and the day's sources
        b.on("ExeUserIncome", r -> {
            JSONObject user = r.user();
            LocalDate day = day(r);
            JSONArray all = b.where("incomes", "uid", user.getString("uid"));
            JSONObject out = new JSONObject();
            out.put("allmoney", money(all, o -> true, "balancemoney"));
            out.put("balancemoney", user.getString("balancemoney"));
            out.put("getNotmoney_D", money(all, o -> date(o).equals(day), "balancemoney"));
            out.put("getNotmoney_lastD", money(all, o -> date(o).equals(day.minusDays(1)), "balancemoney"));
            out.put("getNotmoney_M", money(all, o -> YearMonth.from(date(o)).equals(YearMonth.from(day)), "balancemoney"));
            out.put("getNotmoney_lastM", money(all, o -> YearMonth.from(date(o)).equals(YearMonth.from(day).minusMonths(1)), "balancemoney"));
            out.put("getmoney_rmb", money(all, o -> o.getIntValue("state") == 1, "balancemoney"));
            out.put("getNotmoney_rmb", money(all, o -> o.getIntValue("state") == 0, "balancemoney"));
            Map<String, JSONArray> sources = new LinkedHashMap<>();
            for (Object o : all) {
                if (date((JSONObject) o).equals(day)) {
                    sources.computeIfAbsent(((JSONObject) o).getString("froname"), k -> new JSONArray()).add(o);
                }
            }
            JSONArray infolist = new JSONArray();
            sources.forEach((froname, rows) -> infolist.add(row(null, "froname", froname, "balancemoney", money(rows, o -> true, "balancemoney"))));
            out.put("infolist", infolist);
            return out;
        });
        // one day's incomes of one source
        b.on("ExeUserIncomeDetail", r -> r.page(mine(b, "incomes", r.user(),
                o -> date(o).equals(day(r)) && o.getString("froname").equals(r.str("froname")))));

        // the cash balance and the amounts one may withdraw (fromtype 2: chosen first)
        b.on("ExeGetTxRmbList", r -> {
            JSONObject info = new JSONObject();
            info.put("thingprice", r.user().getString("balancemoney"));
            info.put("remake", "提现到绑定的支付宝账户，1-3个工作日内到账");
            info.put("list", b.table("withdrawAmounts"));
            return info;
        });
        b.on("ExeRmbWithdraw", r -> {
            JSONObject user = r.user();
            JSONObject amount = b.find("withdrawAmounts", "id", r.str("id"));
            if (amount == null) {
                throw new Backend.Refusal("请选择提现金额");
            }
            if (user.getIntValue("isbank") != 1) {
                throw new Backend.Refusal("请先绑定支付宝账户");
            }
            BigDecimal left = new BigDecimal(user.getString("balancemoney")).subtract(new BigDecimal(amount.getString("txmoney")));
            if (left.signum() < 0) {
                throw new Backend.Refusal("余额不足");
            }
            user.put("balancemoney", left.setScale(2, RoundingMode.HALF_UP).toPlainString());
            b.table("withdrawals").add(withdrawal(user, amount.getString("txmoney"), "审核中"));
            return null;
        });
        b.on("ExeRmbWithdrawDetails", r -> r.page(mine(b, "withdrawals", r.user(), o -> true)));

        // the Alipay payout account: bind (or change), unbind
        b.on("ExeRmbbankcar", r -> account(r.user(), 1, r.str("account"), r.str("accountName")));
        b.on("accountUnBind", r -> account(r.user(), 0, "0", ""));
        // the user's WeChat, authorised for withdrawal
        b.on("wxTixianAuth", r -> {
            JSONObject user = r.user();
            user.put("openid", r.str("openid"));
            user.put("unionid", r.str("unionid"));
            return null;
        });
        // WeChat's sign-in (raw JSON, see Backend.serve): a plain stand-in that signs in any code
        b.on("/sns/oauth2/access_token", r -> row(null, "access_token", "at_" + r.str("code"), "openid", "wx_" + r.str("code")));
        b.on("/sns/userinfo", r -> ("at_" + r.str("openid").substring(3)).equals(r.str("access_token"))
                ? row(null, "openid", r.str("openid"), "unionid", "un_" + r.str("openid"), "nickname", "微信用户", "headimgurl", b.url() + "img/avatar1.png")
                : row(null, "errcode", 40001, "errmsg", "invalid credential"));
    }

    /** An unpaid order of a package, or of `payprice` yuan's worth of stones for id "0"; the answer starts its payment. */
    private static JSONObject order(Backend b, Backend.Request r, int paytype, String boxorderno) {
        JSONObject user = r.user();
        String id = r.str("id");
        JSONObject pack = b.find("packages", "id", id);
        if (pack == null && !"0".equals(id)) {
            throw new Backend.Refusal("请选择充值金额");
        }
        String payrmb = pack == null ? r.str("payprice") : pack.getString("payrmb");
        String stones = pack == null ? new BigDecimal(payrmb).multiply(BigDecimal.valueOf(RATE)).setScale(0, RoundingMode.DOWN).toPlainString()
                : pack.getString("msmoney");
        String orderno = "R" + b.nextId("order");
        b.table("payOrders").add(row(user, "orderno", orderno, "packageid", id, "payrmb", payrmb, "msmoney", stones,
                "paytype", paytype, "state", 0, "boxorderno", boxorderno));
        JSONObject pay = row(null, "classtype", paytype);
        if (paytype == 1) {
            pay.put("type", "wxpay");
            pay.put("data", row(null, "appid", WXPayCommon.APP_ID, "partnerid", "1900000109", "prepayid", orderno, "noncestr", orderno,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", orderno).toJSONString());
        } else {
            pay.put("type", "alipay");
            pay.put("data", "out_trade_no=" + orderno + "&total_amount=" + payrmb + "&subject=魔石");
        }
        return pay;
    }

    /** 1 when the user paid for a promotion package (fromtype 6), else 0. */
    static int joined(Backend b, JSONObject user) {
        return b.where("payOrders", "uid", user.getString("uid")).stream().map(o -> (JSONObject) o).anyMatch(o -> {
            JSONObject pack = b.find("packages", "id", o.getString("packageid"));
            return o.getIntValue("state") == 1 && pack != null && pack.getIntValue("fromtype") == 6;
        }) ? 1 : 0;
    }

    /** The user's red packet that the request names, not yet taken. */
    private static JSONObject packet(Backend b, Backend.Request r, JSONObject user) {
        JSONObject hb = b.find("redPackets", "orderno", r.str("orderno"));
        if (hb == null || !user.getString("uid").equals(hb.getString("uid")) || hb.getIntValue("state") == 3) {
            throw new Backend.Refusal("红包不存在或已领取");
        }
        return hb;
    }

    private static JSONObject check(JSONObject user, JSONObject hb) {
        return row(null, "isbank", user.getIntValue("isbank"), "state", hb.getIntValue("adtype"), "autono", hb.getString("autono"),
                "advsize", hb.getString("advsize"), "shengyu", String.valueOf(Math.max(0, hb.getIntValue("advneed") - hb.getIntValue("advsize"))));
    }

    private static JSONObject withdrawal(JSONObject user, String txmoney, String remake) {
        return row(user, "txmoney", txmoney, "remake", remake, "account", user.getString("account"));
    }

    private static Object account(JSONObject user, int isbank, String account, String accountName) {
        user.put("isbank", isbank);
        user.put("account", account);
        user.put("accountName", accountName);
        return null;
    }

    /** A row of the given fields; with a user, also its uid and the time now. */
    static JSONObject row(JSONObject user, Object... fields) {
        JSONObject row = new JSONObject(true);
        if (user != null) {
            row.put("uid", user.getString("uid"));
            row.put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        }
        for (int i = 0; i < fields.length; i += 2) {
            row.put((String) fields[i], fields[i + 1]);
        }
        return row;
    }

    /** The user's rows of the table that pass the filter, newest first. */
    private static JSONArray mine(Backend b, String table, JSONObject user, Predicate<JSONObject> filter) {
        JSONArray rows = new JSONArray();
        b.where(table, "uid", user.getString("uid")).stream().map(o -> (JSONObject) o).filter(filter)
                .sorted(Comparator.comparing((JSONObject o) -> o.getString("createtime")).reversed()).forEach(rows::add);
        return rows;
    }

    private static String money(JSONArray rows, Predicate<JSONObject> filter, String field) {
        return rows.stream().map(o -> (JSONObject) o).filter(filter).map(o -> new BigDecimal(o.getString(field)))
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static LocalDate day(Backend.Request r) {
        return Instant.ofEpochSecond(Long.parseLong(r.str("date"))).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static LocalDate date(JSONObject row) {
        return LocalDate.parse(row.getString("createtime").substring(0, 10));
    }
}
