package com.wellatro.youjingxi.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares an image file to WeChat: scene 2 a chat, 1 the timeline. The only type is 1 (an image), with no
 * link; WXEntryActivity answers a share with the "share_wx" broadcast.
 */
public class WXShareWxUtil {

    public WXShareWxUtil(Context context, int scene, int type, String imagePath, String url, String title, String description) {
        IWXAPI api = WXPayCommon.getInstance(context).api("分享");
        if (api == null) {
            return;
        }
        WXImageObject image = new WXImageObject();
        image.setImagePath(imagePath);
        WXMediaMessage message = new WXMediaMessage(image);
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
