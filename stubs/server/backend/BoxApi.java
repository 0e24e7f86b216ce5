/* Backend replacement: the boxes' operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.Date;
import java.util.Random;

final class BoxApi {
    static final String[] TYPES = {"普通款", "隐藏款", "稀有款", "至尊款"};
    /** The box's odds field of each product type (boxtype 1 to 4), in percent. */
    static final String[] RATES = {"boptctage", "boxyctage", "boxxytage", "boxzuntage"};
    static final Random RANDOM = new Random();

    private BoxApi() {
    }

    static void register(Backend b) {
        // the boxes of a class (0 paid, 1 free) page by page, the user's balances and what free boxes gave them
        b.on("ExeGetBoxProductList", r -> {
            JSONArray boxes = new JSONArray();
            for (Object box : b.where("boxes", "boxclass", r.str("boxclass"))) {
                boxes.add(summary((JSONObject) box));
            }
            JSONObject info = new JSONObject();
            info.put("boxlist", r.page(boxes));
            JSONObject user = b.find("users", "uid", r.str("uid"));
            info.put("balance_integral", user == null ? "0" : user.getString("balance_integral"));
            info.put("balance_hit_integral", user == null ? "0" : user.getString("balance_hit_integral"));
            double gold = 0;
            int gifts = 0;
            for (Object row : b.where("userBoxes", "uid", r.str("uid"))) {
                if (b.find("boxes", "boxid", ((JSONObject) row).getString("boxid")).getIntValue("boxclass") == 1) {
                    gifts++;
                    gold += ((JSONObject) row).getDoubleValue("unitprice");
                }
            }
            info.put("total_banlance_jinbi", num(gold));
            info.put("total_shiwu", String.valueOf(gifts));
            info.put("kjtime", time(drawTime(), "yyyy-MM-dd HH:mm") + "开奖");
            return info;
        });
        // one box: its round, draw time, products, openings and the user's draw codes of the round
        b.on("ExeGetBoxProductByID", r -> {
            JSONObject box = box(b, r.str("boxid"));
            JSONObject detail = new JSONObject();
            detail.put("boxid", box.getString("boxid"));
            detail.put("trmid", box.getString("trmid"));
            detail.put("opennumber", box.getString("opennumber"));
            detail.put("boxfrmtype", r.integer("boxfrmtype", 0));
            detail.put("endtime", drawTime());
            detail.put("boxlist", box.getJSONArray("products"));
            JSONArray codes = new JSONArray();
            for (Object code : b.where("boxCodes", "uid", r.str("uid"))) {
                JSONObject c = (JSONObject) code;
                if (c.getString("boxid").equals(box.getString("boxid")) && c.getString("trmid").equals(box.getString("trmid"))) {
                    codes.add(c.getString("code"));
                }
            }
            detail.put("codelist", codes);
            return detail;
        });
        // the odds of the four product types
        b.on("ExeGetBoxProductByIDList", r -> {
            JSONObject box = box(b, r.str("boxid"));
            JSONObject rates = new JSONObject();
            for (String rate : RATES) {
                rates.put(rate, box.getString(rate));
            }
            return rates;
        });
        // the paid boxes that hold a product, under the product's picture, name and price
        b.on("ExeGetBoxProductByIDBoxList", r -> {
            JSONObject info = new JSONObject();
            JSONArray boxes = new JSONArray();
            for (Object o : b.where("boxes", "boxclass", 0)) {
                JSONObject box = (JSONObject) o;
                for (Object p : box.getJSONArray("products")) {
                    if (((JSONObject) p).getString("productid").equals(r.str("productid"))) {
                        info.putAll((JSONObject) p);
                        boxes.add(summary(box));
                    }
                }
            }
            info.put("boxlist", r.page(boxes));
            return info;
        });
        // winners: boxid 0 all boxes; state 0 only the rarer kinds (隐藏, 稀有, 至尊), 1 every draw
        b.on("ExeBoxNotice", r -> {
            JSONArray rows = new JSONArray();
            for (Object o : b.table("winners")) {
                JSONObject w = (JSONObject) o;
                if (("0".equals(r.str("boxid")) || w.getString("boxid").equals(r.str("boxid")))
                        && (r.integer("state", 1) == 1 || w.getIntValue("notboxtype") > 1)) {
                    rows.add(w);
                }
            }
            return r.page(rows);
        });
        // the price of paytype shots and the user's best usable coupon for it
        b.on("ExeGetBoxVolume", r -> {
            JSONObject user = r.user();
            JSONObject box = box(b, r.str("boxid"));
            double price = box.getDoubleValue("unitprice") * r.integer("paytype", 1);
            JSONObject best = null;
            for (Object o : b.where("coupons", "uid", user.getString("uid"))) {
                JSONObject c = (JSONObject) o;
                if (usable(c, user, box) && c.getDoubleValue("ms_volumemoney") < price
                        && (best == null || c.getDoubleValue("ms_volumemoney") > best.getDoubleValue("ms_volumemoney"))) {
                    best = c;
                }
            }
            double off = best == null ? 0 : best.getDoubleValue("ms_volumemoney");
            JSONObject info = new JSONObject();
            info.put("bigimgpath", box.getString("bigimgpath"));
            info.put("boxname", box.getString("boxname"));
            info.put("unitprice", num(price));
            info.put("defaultvolumeid", best == null ? "0" : best.getString("volumeid"));
            info.put("defaultvolumename", best == null ? "" : best.getString("volumename"));
            info.put("ms_defaultvolumemoney", off);
            info.put("paymoney", num(price - off));
            return info;
        });
        // a box order of paytype shots: opened at once when the green stones suffice, else 301 with the shortfall and the packages
        b.on("ExeWriteBoxPay", r -> {
            JSONObject user = r.user();
            JSONObject box = box(b, r.str("boxid"));
            double price = box.getDoubleValue("unitprice") * r.integer("paytype", 1);
            String volumeid = r.has("volumeid") ? r.str("volumeid") : "0";
            if (!"0".equals(volumeid)) {
                JSONObject coupon = b.find("coupons", "volumeid", volumeid);
                if (coupon == null || !usable(coupon, user, box)) {
                    throw new Backend.Refusal("优惠券不可用");
                }
                price = Math.max(0, price - coupon.getDoubleValue("ms_volumemoney"));
            }
            JSONObject order = new JSONObject();
            order.put("orderno", "B" + b.nextId("order"));
            order.put("uid", user.getString("uid"));
            order.put("boxid", box.getString("boxid"));
            order.put("paytype", r.integer("paytype", 1));
            order.put("volumeid", volumeid);
            order.put("price", num(price));
            order.put("state", 0);
            order.put("createtime", now());
            b.table("boxOrders").add(order);
            double shortfall = price - user.getDoubleValue("balance_integral");
            if (shortfall > 0) {
                JSONObject buy = new JSONObject();
                buy.put("id", "0");
                buy.put("orderno", order.getString("orderno"));
                buy.put("paymoney", num(shortfall));
                buy.put("payrmb", num(Math.ceil(shortfall * 10 / MoneyApi.RATE) / 10));
                buy.put("balance_integral", user.getString("balance_integral"));
                buy.put("attrList", b.table("packages"));
                buy.put("ishuafei", MoneyApi.joined(b, user));
                throw new Backend.Refusal(301, "魔石不足", buy);
            }
            return open(b, user, order);
        });
        // a box order by its number: opened now if it waited for green stones and they suffice
        b.on("ExeGetBoxPayInfo", r -> {
            JSONObject user = r.user();
            JSONObject order = b.find("boxOrders", "orderno", r.str("orderno"));
            if (order == null || !order.getString("uid").equals(user.getString("uid"))) {
                throw new Backend.Refusal("订单不存在");
            }
            if (order.getIntValue("state") == 0) {
                if (user.getDoubleValue("balance_integral") < order.getDoubleValue("price")) {
                    throw new Backend.Refusal("魔石不足");
                }
                return open(b, user, order);
            }
            return paid(b, order);
        });
        // the products the user drew, by state (1 待提货, 3 待收货, 4 已完成, 2 已回收), newest first
        b.on("ExeGetUserBoxList", r -> r.page(newest(b, "userBoxes", r.user(), "state", r.integer("state", 1))));
        // the user's product orders: all (-1), or by tab (0 to ship, 1 shipped, 2 done: order states 1, 2, 3)
        b.on("ExeGetUserOrderList", r -> {
            int tab = r.integer("state", -1);
            return r.page(newest(b, "orders", r.user(), "state", tab == -1 ? -1 : tab + 1));
        });
        // the blue-stone exchange mall's goods, page by page
        b.on("ExeGetBoxDhProductList", r -> r.page(b.table("exchangeGoods")));
        // the user's blue-stone exchanges by maxstae (0 待发货, 1 已发货, 2 已完成)
        b.on("ExeGetBoxUserDhList", r -> r.page(newest(b, "exchanges", r.user(), "state", r.integer("maxstae", 0))));
    }

    static JSONObject box(Backend b, String boxid) {
        JSONObject box = b.find("boxes", "boxid", boxid);
        if (box == null) {
            throw new Backend.Refusal("盲盒不存在");
        }
        return box;
    }

    /** A box as the lists show it (MagicBoxBean): its products' pictures, count and price range. */
    static JSONObject summary(JSONObject box) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"boxid", "boxname", "bigimgpath", "opennumber", "unitprice"}) {
            bean.put(key, box.getString(key));
        }
        JSONArray products = box.getJSONArray("products");
        StringBuilder imgs = new StringBuilder();
        double min = Double.MAX_VALUE, max = 0;
        for (Object o : products) {
            JSONObject p = (JSONObject) o;
            imgs.append(imgs.length() == 0 ? "" : ",").append(p.getString("bigimgpath"));
            min = Math.min(min, p.getDoubleValue("unitprice"));
            max = Math.max(max, p.getDoubleValue("unitprice"));
        }
        bean.put("imglist", imgs.toString());
        bean.put("boxnumber", String.valueOf(products.size()));
        bean.put("minmoney", num(min));
        bean.put("maxmoney", num(max));
        return bean;
    }

    /**
     * Takes the order's price in green stones (and its coupon), recorded as a green-stone trade (maxstae 3),
     * draws one product per shot by the box's odds, records them as the user's boxes (state 1 待提货) and as
     * winners, and a draw code of the round.
     */
    static JSONObject open(Backend b, JSONObject user, JSONObject order) {
        JSONObject box = box(b, order.getString("boxid"));
        user.put("balance_integral", num(user.getDoubleValue("balance_integral") - order.getDoubleValue("price")));
        b.table("stoneTrades").add(MoneyApi.row(user, "maxstae", 3, "title", "开盒 " + box.getString("boxname"), "msmoney", order.getString("price")));
        JSONObject coupon = b.find("coupons", "volumeid", order.getString("volumeid"));
        if (coupon != null) {
            coupon.put("state", 2);
        }
        int shots = order.getIntValue("paytype");
        box.put("opennumber", String.valueOf(box.getIntValue("opennumber") + shots));
        for (int i = 0; i < shots; i++) {
            JSONObject product = draw(box);
            JSONObject row = (JSONObject) product.clone();
            row.put("uid", user.getString("uid"));
            row.put("orderno", order.getString("orderno"));
            row.put("boxid", box.getString("boxid"));
            row.put("state", 1);
            row.put("createtime", now());
            b.table("userBoxes").add(row);
            JSONObject winner = new JSONObject();
            winner.put("boxid", box.getString("boxid"));
            winner.put("uid", user.getString("uid"));
            winner.put("notboxtype", product.getIntValue("boxtype"));
            winner.put("noticeheadimgur", user.getString("headimgurl"));
            winner.put("noticeMsg", user.getString("nickname") + " 开出了" + TYPES[product.getIntValue("boxtype") - 1] + " " + product.getString("productname"));
            winner.put("noticebigimgpath", product.getString("bigimgpath"));
            winner.put("createtime", row.getString("createtime"));
            b.table("winners").add(0, winner);
            JSONObject code = new JSONObject();
            code.put("uid", user.getString("uid"));
            code.put("boxid", box.getString("boxid"));
            code.put("trmid", box.getString("trmid"));
            code.put("code", box.getString("trmid") + String.format("%05d", b.table("boxCodes").size() + 1));
            b.table("boxCodes").add(code);
        }
        order.put("state", 1);
        return paid(b, order);
    }

    /** A product of the box: a type by the odds of the types the box holds, then one of its products of that type. */
    static JSONObject draw(JSONObject box) {
        JSONArray products = box.getJSONArray("products");
        double[] weight = new double[4];
        double total = 0;
        for (Object o : products) {
            int type = ((JSONObject) o).getIntValue("boxtype");
            if (weight[type - 1] == 0) {
                weight[type - 1] = box.getDoubleValue(RATES[type - 1]);
                total += weight[type - 1];
            }
        }
        double at = RANDOM.nextDouble() * total;
        int type = 0;
        while (type < 3 && (at -= weight[type]) >= 0) {
            type++;
        }
        JSONArray ofType = new JSONArray();
        for (Object o : products) {
            if (((JSONObject) o).getIntValue("boxtype") == type + 1) {
                ofType.add(o);
            }
        }
        return ofType.getJSONObject(RANDOM.nextInt(ofType.size()));
    }

    /** The order as BoxPayBean: its number and the products it drew. */
    static JSONObject paid(Backend b, JSONObject order) {
        JSONObject pay = new JSONObject();
        pay.put("orderno", order.getString("orderno"));
        pay.put("boxlist", b.where("userBoxes", "orderno", order.getString("orderno")));
        return pay;
    }

    /** The user's rows of a table whose field equals the value (-1: all), newest first. */
    static JSONArray newest(Backend b, String table, JSONObject user, String field, int value) {
        JSONArray rows = new JSONArray();
        for (Object row : b.where(table, "uid", user.getString("uid"))) {
            if (value == -1 || ((JSONObject) row).getIntValue(field) == value) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        return rows;
    }

    /** The next draw of the free boxes: 20:00 today, or tomorrow once that has passed. */
    static long drawTime() {
        LocalDateTime draw = LocalDate.now().atTime(20, 0);
        if (draw.isBefore(LocalDateTime.now())) {
            draw = draw.plusDays(1);
        }
        return draw.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** An unused coupon of the user's for any box (boxid "0") or for this one; shop coupons (boxid "") are not. */
    static boolean usable(JSONObject coupon, JSONObject user, JSONObject box) {
        return coupon.getIntValue("state") == 1 && user.getString("uid").equals(coupon.getString("uid"))
                && ("0".equals(coupon.getString("boxid")) || box.getString("boxid").equals(coupon.getString("boxid")));
    }

    static String num(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    static String time(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String now() {
        return time(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }
}
