/* Backend replacement: the account and Mine tab operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONObject;

final class AccountApi {
    private AccountApi() {
    }

    static void register(Backend b) {
        b.on("ExeUserInfo", r -> profile(b, r.user()));
        // balances, usable coupons and the user's boxes by state (1 to take, 3 on the way, 4 done, 2 recycled)
        b.on("ExeGetRmbAssets", r -> {
            JSONObject user = r.user();
            JSONObject assets = new JSONObject();
            assets.put("balance_integral", user.getString("balance_integral"));
            assets.put("balance_hit_integral", user.getString("balance_hit_integral"));
            assets.put("volumeSize", String.valueOf(b.where("coupons", "uid", user.getString("uid")).stream()
                    .filter(c -> ((JSONObject) c).getIntValue("state") == 1).count()));
            String[] keys = {"stay_th", "stay_hs", "stay_sh", "stay_wc"};
            for (int state = 1; state <= 4; state++) {
                int s = state;
                assets.put(keys[state - 1], String.valueOf(b.where("userBoxes", "uid", user.getString("uid")).stream()
                        .filter(box -> ((JSONObject) box).getIntValue("state") == s).count()));
            }
            return assets;
        });
    }

    /** What the app may know of a user: no password, the inviter's contact details under bos*. */
    static JSONObject profile(Backend b, JSONObject user) {
        JSONObject profile = (JSONObject) user.clone();
        profile.remove("password");
        JSONObject boss = b.find("users", "uid", user.getString("bosuid"));
        if (boss != null) {
            profile.put("bosheadimgurl", boss.getString("headimgurl"));
            profile.put("bosnickname", boss.getString("nickname"));
            profile.put("boswechat", boss.getString("wechat"));
            profile.put("bosqqcode", boss.getString("qqcode"));
        }
        return profile;
    }
}
