/* Backend replacement: the account and Mine tab operations (see Backend). */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Random;
import java.util.UUID;

final class AccountApi {
    private static final Random RANDOM = new Random();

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
        // "sends" a code to the phone (state 1 register: a new phone; 2 new password, 3 log in: a known one);
        // its owner reads it in smsCodes
        b.on("ExeUserPhoneSmsSend", r -> {
            String phone = r.str("phone");
            boolean known = b.find("users", "phone", phone) != null;
            if (known == "1".equals(r.str("state"))) {
                throw new Backend.Refusal(known ? "该手机号已注册" : "该手机号未注册");
            }
            JSONObject sms = new JSONObject();
            sms.put("phone", phone);
            sms.put("state", r.str("state"));
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            b.table("smsCodes").add(sms);
            return null;
        });
        b.on("ExeUserLogin", r -> {
            JSONObject user = b.find("users", "phone", r.str("phone"));
            if (user == null || !user.getString("password").equals(r.str("pwd"))) {
                throw new Backend.Refusal("手机号或密码错误");
            }
            return signIn(b, user);
        });
        b.on("ExeUserCodeLogin", r -> signIn(b, smsCode(b, r, "3")));
        b.on("ExeUserRegister", r -> {
            if (r.str("pwd") == null || r.str("pwd").isEmpty()) {
                throw new Backend.Refusal("请设置密码");
            }
            smsCode(b, r, "1");
            String uid = b.nextId("user");
            JSONObject user = new JSONObject();
            user.put("uid", uid);
            user.put("phone", r.str("phone"));
            user.put("password", r.str("pwd"));
            user.put("nickname", "用户" + uid);
            user.put("headimgurl", "");
            user.put("wechat", "0");
            user.put("qqcode", "0");
            user.put("bosuid", "");
            user.put("isbank", 0);
            user.put("account", "0");
            user.put("accountName", "");
            user.put("shareurl", "{server}page/invite.html?code=");
            user.put("joinState", 0);
            user.put("balance_integral", "0");
            user.put("balance_hit_integral", "0");
            user.put("balancemoney", "0.00");
            b.table("users").add(user);
            return signIn(b, user);
        });
        b.on("ExeUserRetrievePwd", r -> {
            smsCode(b, r, "2").put("password", r.str("newpwd"));
            return null;
        });
        // the Mine tab's menu
        b.on("ExeWebConfigure", r -> b.table("buttons"));
        // binds the inviter (childid) of a user who has none yet
        b.on("ExeShareUserUid", r -> {
            JSONObject user = r.user();
            JSONObject boss = b.find("users", "uid", r.str("childid"));
            if (!user.getString("token").equals(r.str("token"))) {
                throw new Backend.Refusal(401, "请先登录", null);
            }
            if (boss == null || boss == user || !user.getString("bosuid").isEmpty()) {
                throw new Backend.Refusal(boss == null || boss == user ? "邀请人不存在" : "您已绑定邀请人");
            }
            user.put("bosuid", boss.getString("uid"));
            return null;
        });
        // avatar and nickname "0": unchanged; WeChat and QQ "0": not set
        b.on("ExeUserNotSocia", r -> {
            JSONObject user = r.user();
            String[] keys = {"headimgurl", "nickname", "wechat", "qqcode"};
            for (int i = 0; i < keys.length; i++) {
                if (r.str(keys[i]) != null && (i > 1 || !"0".equals(r.str(keys[i])))) {
                    user.put(keys[i], r.str(keys[i]));
                }
            }
            return null;
        });
        // multipart part "file": kept and served under img/; the answer's data is its address, not encrypted
        b.on("uploadImages", r -> {
            JSONObject upload = new JSONObject();
            upload.put("name", "upload" + b.nextId("upload") + ".png");
            upload.put("bytes", part(r, "file"));
            b.table("uploads").add(upload);
            return new Backend.Plain("{server}img/" + upload.getString("name"));
        });
        b.on("ExeAddUserSuggestion", r -> {
            JSONObject suggestion = new JSONObject();
            suggestion.put("uid", r.user().getString("uid"));
            suggestion.put("content", r.str("content"));
            suggestion.put("createtime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            b.table("suggestions").add(suggestion);
            return null;
        });
        // the user's messages of a kind (and those to everyone); no data past the last page
        b.on("systemGGMsg", r -> {
            String uid = r.user().getString("uid");
            JSONArray rows = new JSONArray();
            for (Object m : b.where("messages", "fromtype", r.str("fromtype"))) {
                String to = ((JSONObject) m).getString("uid");
                if (to.isEmpty() || to.equals(uid)) {
                    rows.add(m);
                }
            }
            return r.page(rows);
        });
        // the invitation tiers
        b.on("ExeGetYaoQing", r -> b.table("shareInfo"));
        // the team: the users this user invited
        b.on("ExeGetUserFriendList", r -> {
            JSONArray team = new JSONArray();
            for (Object friend : b.where("users", "bosuid", r.user().getString("uid"))) {
                team.add(profile(b, (JSONObject) friend));
            }
            return r.page(team);
        });
        b.on("ExeAddUserDelete", r -> {
            b.table("users").remove(r.user());
            return null;
        });
    }

    /** What the app may know of a user: no password, the inviter's contact details under bos*. */
    static JSONObject profile(Backend b, JSONObject user) {
        JSONObject profile = (JSONObject) user.clone();
        profile.remove("password");
        profile.remove("token");
        JSONObject boss = b.find("users", "uid", user.getString("bosuid"));
        if (boss != null) {
            profile.put("bosheadimgurl", boss.getString("headimgurl"));
            profile.put("bosnickname", boss.getString("nickname"));
            // "0" (not set) goes out blank, which the app shows as not set
            profile.put("boswechat", boss.getString("wechat").replaceAll("^0$", ""));
            profile.put("bosqqcode", boss.getString("qqcode").replaceAll("^0$", ""));
        }
        return profile;
    }

    /** The profile and a new token, after a login or registration. */
    private static JSONObject signIn(Backend b, JSONObject user) {
        user.put("token", UUID.randomUUID().toString());
        JSONObject answer = profile(b, user);
        answer.put("token", user.getString("token"));
        return answer;
    }

    /** Takes the code the request gives for its phone and purpose (refused when it was not sent); the phone's user. */
    private static JSONObject smsCode(Backend b, Backend.Request r, String state) {
        for (Object row : b.where("smsCodes", "phone", r.str("phone"))) {
            JSONObject sms = (JSONObject) row;
            if (state.equals(sms.getString("state")) && sms.getString("code").equals(r.str("smscode"))) {
                b.table("smsCodes").remove(sms);
                return b.find("users", "phone", r.str("phone"));
            }
        }
        throw new Backend.Refusal("验证码错误");
    }

    /** The bytes of the multipart body's part of that name. */
    private static byte[] part(Backend.Request r, String name) {
        String type = r.exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        int start = body.indexOf("\r\n\r\n", body.indexOf("name=\"" + name + "\"")) + 4;
        int end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
        return Arrays.copyOfRange(r.body, start, end);
    }
}
