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
    }
}
