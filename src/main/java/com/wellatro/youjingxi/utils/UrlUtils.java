/*
 * Builds every server address from server(). API calls are base + "api/" + name, static pages are
 * base + "page/" + name + ".html", and the two WeChat sign-in steps are query addresses on the
 * same base. server() is read on each call, so a changed system property applies to every address
 * built afterwards.
 */
package com.wellatro.youjingxi.utils;

/**
 * Every address the app calls, built from one base address: the server of this machine, unless the
 * system property "youjingxi.server" names another.
 */
public class UrlUtils {
    /**
     * Ends in a slash, which every builder relies on; without it the base would run straight into
     * "api/".
     */
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8090/";

    public static String server() {
        // System.getProperty returns DEFAULT_SERVER when the property is unset; a property that is
        // set must also end with "/".
        return System.getProperty("youjingxi.server", DEFAULT_SERVER);
    }

    private static String api(String path) {
        // A base "B/" and the name "userLogin" give "B/api/userLogin".
        return server() + "api/" + path;
    }

    private static String page(String name) {
        // The name "userXieyi" gives base + "page/userXieyi.html".
        return server() + "page/" + name + ".html";
    }

    /**
     * Each method from here returns the API address of the same name. The path keeps the method
     * name's exact spelling and case, as in BoxsInfo, so renaming one also changes the address it
     * calls.
     */
    public static String accountBindInfo() { return api("accountBindInfo"); }
    public static String accountUnBind() { return api("accountUnBind"); }
    public static String addressInfo() { return api("addressInfo"); }
    public static String addressSave() { return api("addressSave"); }
    public static String adSpaceInfo() { return api("adSpaceInfo"); }
    public static String alipayAccountBind() { return api("alipayAccountBind"); }
    public static String allProducts() { return api("allProducts"); }
    /**
     * Used by UpgradeAppHelper for the version check.
     */
    public static String appVersion() { return api("appVersion"); }
    public static String bindAccount() { return api("bindAccount"); }
    public static String BoxsInfo() { return api("BoxsInfo"); }
    public static String buttonList() { return api("buttonList"); }
    public static String carRecord() { return api("carRecord"); }
    public static String checkHB() { return api("checkHB"); }
    public static String checkUserShare() { return api("checkUserShare"); }
    public static String exchangeMall() { return api("exchangeMall"); }
    public static String exchangeRecord() { return api("exchangeRecord"); }
    public static String findPwd() { return api("findPwd"); }
    public static String friendList() { return api("friendList"); }
    public static String greenStoneBuy() { return api("greenStoneBuy"); }
    public static String greenStoneTradeRecord() { return api("greenStoneTradeRecord"); }
    public static String incomeInfo() { return api("incomeInfo"); }
    public static String incomeDetail() { return api("incomeDetail"); }
    public static String magicBoxCategory() { return api("magicBoxCategory"); }
    public static String magicBoxDetail() { return api("magicBoxDetail"); }
    public static String magicBoxListInfo() { return api("magicBoxListInfo"); }
    public static String magicBoxPayInfo() { return api("magicBoxPayInfo"); }
    public static String makeOrder() { return api("makeOrder"); }
    public static String messageInfo() { return api("messageInfo"); }
    public static String newBoyGift() { return api("newBoyGift"); }
    public static String payConfirm() { return api("payConfirm"); }
    public static String payOrTixianInfo() { return api("payOrTixianInfo"); }
    public static String productCategory() { return api("productCategory"); }
    public static String productDetail() { return api("productDetail"); }
    public static String productionInBoxs() { return api("productionInBoxs"); }
    public static String productListInfo() { return api("productListInfo"); }
    public static String queryOrderInfo() { return api("queryOrderInfo"); }
    public static String rechargeInfo() { return api("rechargeInfo"); }
    public static String rewardUsers() { return api("rewardUsers"); }
    public static String sendPhoneCode() { return api("sendPhoneCode"); }
    public static String shareInfo() { return api("shareInfo"); }
    public static String stoneList() { return api("stoneList"); }
    public static String suggestionCommit() { return api("suggestionCommit"); }
    public static String systemActiveStatus() { return api("systemActiveStatus"); }
    public static String systemGG() { return api("systemGG"); }
    public static String takeHB() { return api("takeHB"); }
    public static String tixianDetail() { return api("tixianDetail"); }
    public static String toPay() { return api("toPay"); }
    public static String txCommit() { return api("txCommit"); }
    public static String txInfo() { return api("txInfo"); }
    public static String txTip() { return api("txTip"); }
    public static String userBoxList() { return api("userBoxList"); }
    public static String userCodeLogin() { return api("userCodeLogin"); }
    public static String uploadImages() { return api("uploadImages"); }
    public static String userDel() { return api("userDel"); }
    public static String userInfo() { return api("userInfo"); }
    public static String userInfoCommit() { return api("userInfoCommit"); }
    public static String userLogin() { return api("userLogin"); }
    public static String userOrderList() { return api("userOrderList"); }
    public static String userRegister() { return api("userRegister"); }
    public static String userZichan() { return api("userZichan"); }
    public static String wxTixianAuth() { return api("wxTixianAuth"); }
    /** The endpoint is picked by the method name that the request also sends. */
    public static String bossBind(String method) {
        // The name is not checked: any method string becomes a path under "api/".
        return api(method);
    }

    /** mine 0: the coupons usable for a box, otherwise the user's own coupons. */
    public static String couponList(int mine) {
        // Any value other than 0 picks userCouponList, for example 1 or -1.
        return api(mine == 0 ? "boxCouponList" : "userCouponList");
    }

    /** WeChat sign-in, step 1: the code for an access token and openid. */
    public static String wxLoginURL1(String code) {
        // The code is appended without URL encoding, so it must already be safe inside a query
        // string.
        return server() + "sns/oauth2/access_token?grant_type=authorization_code&code=" + code;
    }

    /** WeChat sign-in, step 2: the user's WeChat profile. */
    public static String wxLoginURL2(String accessToken, String openid) {
        // Both values go into the query unencoded, as in the first step.
        return server() + "sns/userinfo?access_token=" + accessToken + "&openid=" + openid;
    }

    /**
     * The remaining addresses are static HTML pages, not API calls.
     */
    public static String magicBoxBuyRule() { return page("magicBoxBuyRule"); }
    public static String magicBoxRule() { return page("magicBoxRule"); }
    public static String privacyXieyi() { return page("privacyXieyi"); }
    public static String rechargeRule() { return page("rechargeRule"); }
    public static String userXieyi() { return page("userXieyi"); }}
