/*
 * Shares a web page to WeChat. A lazily created singleton keeps only a weak reference to the
 * application context. shareWebpage fills a WXMediaMessage with the url, title and description,
 * adds a square JPEG thumbnail from BitmapUtil and sends the request to the target scene the
 * caller passes. It returns false when no thumbnail is given.
 */
package com.velreto.gwl.teacher.cn.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

public class WeChatShare {

    private static WeChatShare instance;
    private WeakReference<Context> contextRef = null;

    private WeChatShare(Context context) {
        // Only the application context is kept, so the singleton does not hold an activity alive.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }

    public static WeChatShare getInstance(Context context) {
        if (instance == null) {
            synchronized (WeChatShare.class) {
                if (instance == null) {
                    instance = new WeChatShare(context);
                }
            }
        }
        return instance;
    }

    private String buildTransaction(final String type) {
        // Example: buildTransaction("webpage") gives "webpage" followed by the current
        // milliseconds, which tells one request apart from the next.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public boolean shareWebpage(int scene, String url, String title, String description, Bitmap thumb) {
        if (contextRef == null)
            return false;

        //创建对象并设置分享路径
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        //创建多媒体对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // A null thumbnail cancels the share before any request is sent.
        if (thumb == null) {
            return false;
        }
        // Passing false leaves the caller's bitmap unrecycled; the thumbnail is the square crop
        // that BitmapUtil produces.
        byte[] result = BitmapUtil.compressBitmap(thumb, false);

        msg.thumbData = result;

        //创建请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;

        //发送请求
        IWXAPI wxapi = WXAPIFactory.createWXAPI(contextRef.get(), "YOUR_WECHAT_APP_ID");
        // True only means the request was handed to the WeChat app; the outcome of the share
        // arrives separately.
        return wxapi.sendReq(req);

    }
}
