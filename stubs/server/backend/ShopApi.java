/* Backend replacement: the home tab, products, orders, addresses, coupons and payment operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wellatro.youjingxi.wxapi.WXPayCommon;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class ShopApi {
    private ShopApi() {
    }

    static void register(Backend b) {
        // the activity status: the site's switches, and the user's new-player state (state 3, none, when signed out)
        b.on("ExeGetSysStatus", r -> {
            JSONObject status = (JSONObject) b.db.getJSONObject("status").clone();
            JSONObject user = b.find("users", "uid", r.str("uid"));
            status.put("joinState", user == null ? 3 : user.getIntValue("joinState"));
            return status;
        });
        // the newest version of the app, for UpgradeAppHelper
        b.on("ExeGetAppVersion", r -> b.db.getJSONObject("appVersion"));
        // the pay (state 2) or withdrawal (state 1) channels that are open
        b.on("ExeGetChannelRmbType", r -> b.where("channels", "state", r.str("state")));
        // the pictures of one place (type: 1 home banners, 4 welfare page, 5 box hall promotion)
        b.on("ExeSystemGGImg", r -> b.where("ads", "type", r.str("type")));
        // the car page's records; the first one's remakes is the rule text
        b.on("ExeGetBoxTitle", r -> b.table("carRecords"));
        b.on("ExeGetClasstone", r -> b.table("categories"));
        // a category's products, a page at a time (none: null, which the app takes for the end)
        b.on("ExeGetmaliProductList", r -> r.page(b.where("products", "oneid", r.str("oneid"))));
        b.on("ExeGetmaliProductByID", r -> product(b, r.str("productid")));
        b.on("ExeGetMallddressList", r -> r.page(b.where("addresses", "uid", r.user().getString("uid"))));
        // adds an address, or changes the user's address of the given id; every field is needed
        b.on("ExeAddMallddress", r -> {
            String uid = r.user().getString("uid");
            String[] fields = {"receivername", "phone", "province", "city", "area", "address"};
            for (String field : fields) {
                if (r.str(field) == null || r.str(field).trim().isEmpty()) {
                    throw new Backend.Refusal("请填写完整的收货地址");
                }
            }
            JSONObject address = r.has("id") ? address(b, r.str("id"), uid) : new JSONObject(true);
            if (address.isEmpty()) {
                address.put("id", b.nextId("address"));
                address.put("uid", uid);
                b.table("addresses").add(address);
            }
            for (String field : fields) {
                address.put(field, r.str(field).trim());
            }
            return address;
        });
        // a new unpaid order (state 0) of one product, and what the chosen channel needs to pay it
        b.on("ExeUnpayOrders", r -> {
            String uid = r.user().getString("uid");
            JSONObject product = product(b, r.str("product_id"));
            address(b, r.str("address_id"), uid);
            if (b.where("channels", "state", 2).stream().noneMatch(c -> r.str("classtype").equals(((JSONObject) c).getString("classtype")))) {
                throw new Backend.Refusal("请选择支付方式");
            }
            JSONObject order = new JSONObject(true);
            order.put("uid", uid);
            order.put("orderno", b.nextId("order"));
            order.put("state", 0);
            for (String field : new String[]{"productid", "productname", "bigimgpath", "unitprice"}) {
                order.put(field, product.get(field));
            }
            order.put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            order.put("address_id", r.str("address_id"));
            order.put("classtype", r.integer("classtype", 0));
            order.put("remark", r.str("remark"));
            b.table("orders").add(order);
            JSONObject pay = new JSONObject();
            if (order.getIntValue("classtype") == 1) {
                JSONObject wx = new JSONObject();
                wx.put("appid", WXPayCommon.APP_ID);
                wx.put("partnerid", "1900000109");
                wx.put("prepayid", "wx" + order.getString("orderno"));
                wx.put("noncestr", order.getString("orderno"));
                wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                wx.put("package", "Sign=WXPay");
                wx.put("sign", Integer.toHexString(wx.toJSONString().hashCode()));
                pay.put("type", "wxpay");
                pay.put("data", wx.toJSONString());
            } else {
                pay.put("type", "alipay");
                pay.put("data", "out_trade_no=" + order.getString("orderno") + "&total_amount=" + product.getString("unitprice")
                        + "&subject=" + product.getString("productname"));
            }
            return pay;
        });
        // the payment provider's word that an order was paid (the app never calls it): to ship (state 1), one more sold
        b.on("orderNotify", r -> {
            JSONObject order = b.find("orders", "orderno", r.str("orderno"));
            if (order == null || order.getIntValue("state") != 0) {
                throw new Backend.Refusal("订单不存在或已支付");
            }
            order.put("state", 1);
            JSONObject product = b.find("products", "productid", order.getString("productid"));
            product.put("sale", product.getIntValue("sale") + 1);
            return null;
        });
        // the new-user gift: the coupons of the gift, granted once per user (then none)
        b.on("ExeAddVolume", r -> {
            String uid = r.user().getString("uid");
            if (b.where("coupons", "uid", uid).stream().anyMatch(c -> ((JSONObject) c).getBooleanValue("gift"))) {
                return null;
            }
            JSONArray gifts = new JSONArray();
            double total = 0;
            for (Object t : b.table("giftCoupons")) {
                JSONObject template = (JSONObject) t;
                JSONObject coupon = new JSONObject(true);
                coupon.put("uid", uid);
                coupon.put("volumeid", b.nextId("volume"));
                coupon.put("volumename", template.getString("volumename"));
                coupon.put("ms_volumemoney", template.getDoubleValue("ms_volumemoney"));
                coupon.put("endtime", LocalDate.now().plusDays(template.getIntValue("days")).toString());
                coupon.put("state", 1);
                coupon.put("boxid", template.getString("boxid"));
                coupon.put("gift", true);
                b.table("coupons").add(coupon);
                JSONObject gift = new JSONObject();
                gift.put("volumename", coupon.getString("volumename"));
                gift.put("volumemoney", String.format("%.2f", coupon.getDoubleValue("ms_volumemoney")));
                gifts.add(gift);
                total += coupon.getDoubleValue("ms_volumemoney");
            }
            for (Object gift : gifts) {
                ((JSONObject) gift).put("totalvolumemoney", String.format("%.2f", total));
            }
            return gifts;
        });
        // the user's coupons in a state (1 unused, 2 used, 3 expired)
        b.on("ExeGetUserVolumeList", r -> r.page(coupons(b, r, false)));
        // those usable for a box purchase: boxid "0" (any box) or the box's own ("" is a shop coupon)
        b.on("ExeGetBoxVolumeList", r -> r.page(coupons(b, r, true)));
    }

    private static JSONObject product(Backend b, String productid) {
        JSONObject product = b.find("products", "productid", productid);
        if (product == null) {
            throw new Backend.Refusal("商品不存在");
        }
        return product;
    }

    /** The user's address of the id; refused when the user has none of that id. */
    private static JSONObject address(Backend b, String id, String uid) {
        JSONObject row = b.find("addresses", "id", id);
        if (row == null || !uid.equals(row.getString("uid"))) {
            throw new Backend.Refusal("请选择收货地址");
        }
        return row;
    }

    private static JSONArray coupons(Backend b, Backend.Request r, boolean forBox) {
        JSONArray rows = new JSONArray();
        for (Object c : b.where("coupons", "uid", r.user().getString("uid"))) {
            JSONObject coupon = (JSONObject) c;
            if (r.str("state").equals(coupon.getString("state"))
                    && (!forBox || "0".equals(coupon.getString("boxid")) || coupon.getString("boxid").equals(r.str("boxid")))) {
                rows.add(coupon);
            }
        }
        return rows;
    }
}
