/* Backend replacement: the home tab's operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONObject;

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
        b.on("ExeSystemGGImg", r -> {
            return b.where("ads", "type", r.str("type"));
        });
    }
}
