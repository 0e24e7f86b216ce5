/*
 * Shows an invite screen and lets the user share an invite poster. processLogic builds three
 * poster cards from the cached Hawk "userinfo" entry, each getting its QR code one second later.
 * It then posts a request whose result fills the level rows, the headline rate and the rule text.
 * Tapping the code copies the uid. Tapping the share image opens a popup whose ViewPager pages
 * through the same prebuilt cards, tracking the selection in currentItem. Each share button
 * renders the selected card to an image, stores its path in shareImgUrl and passes it to
 * WXShareWxUtil.
 */
package com.wellatro.youjingxi.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.ShareInfoBean;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.CodeImageUtil;
import com.wellatro.youjingxi.utils.FileUtil;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.CustomPopupWindow;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXShareWxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ShareActivity extends BaseActivity {

    /**
     * One share card is built per entry, in this order. Its length also fixes the last pager
     * index, used to hide the right arrow.
     */
    int[] resBg = {R.mipmap.bg_share_1, R.mipmap.bg_share_2, R.mipmap.bg_share_3};
    @BindView(R.id.tv_share_rate)
    TextView tv_share_rate;
    @BindView(R.id.tv_share_code)
    TextView tv_share_code;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.llt_level)
    LinearLayout llt_level;
    @BindView(R.id.tv_share_rule)
    TextView tv_share_rule;
    /**
     * Set when a card's QR code is made: the cached shareurl with the uid appended. Each card's
     * handler writes the same value again.
     */
    String shareCodeUrl;
    /**
     * Path of the most recently rendered card image, overwritten on every share tap.
     */
    String shareImgUrl;
    /**
     * Index of the selected card. It outlives the popup, so a reopened popup starts on the card
     * last shown, and the arrow buttons change it directly.
     */
    int currentItem;
    /**
     * Card views built once in initItemViews and reused by every popup's pager, which is why
     * instantiateItem detaches a card from an older parent first.
     */
    List<View> mViews;
    MyPagerAdapter mMyPagerAdapter;

    @Override
    protected BaseActivity getAct() {
        return ShareActivity.this;
    }

    @Override
    protected void loadViewLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this);
        //设置状态栏透明
        StatusBarCompat.translucentStatusBar(mContext);
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected TopView getTopViews() {
        // Only the back image is passed; the other two slots are null.
        TopView topView = new TopView(topbar_iv_back, null, null);
        return topView;
    }

    @Override
    protected void setListener() {
        tv_share_code.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Cards are built before the request and do not depend on its result.
        initView();
        shareInfo();
    }

    private void shareInfo() {
        // The request carries the cached uid and a method name; convertParams2 turns the map into
        // request params.
        Map map = new HashMap<>();
        map.put("uid", Hawk.get("uid"));
        map.put("method", "ExeGetYaoQing");
        RequestParams params = StringUtil.convertParams2(map, mContext);
        RestClient.post(UrlUtils.shareInfo(), params, mContext, new LoadingResponseHandler(mContext, false, null, "shareInfo") {
            @Override
            protected void success(String content) {
                String data = StringUtil.convertResultData(content, "shareInfo");
                // When parsing yields null, nothing on the screen is filled.
                List<ShareInfoBean> shareInfoBeans = JSONObject.parseArray(data, ShareInfoBean.class);
                if (null != shareInfoBeans) {
                    // One row per entry is added to llt_level. Its position picks the badge and
                    // text; an index past 2 matches no case, so its rate text stays empty.
                    for (int i = 0; i < shareInfoBeans.size(); i++) {
                        ShareInfoBean shareInfoBean = shareInfoBeans.get(i);
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_share, null);
                        ImageView iv_level = (ImageView) view.findViewById(R.id.iv_level);
                        TextView tv_recharge_rate = (TextView) view.findViewById(R.id.tv_recharge_rate);
                        TextView tv_share_num = (TextView) view.findViewById(R.id.tv_share_num);
                        String levelStr = "";
                        switch (i) {
                            case 0:
                                iv_level.setImageResource(R.mipmap.ic_le1);
                                levelStr = "<font color=\"#000000\">好友充值</font><font color=\"#fc5f52\">" + shareInfoBean.rate1 + "%</font>";
                                break;
                            case 1:
                                iv_level.setImageResource(R.mipmap.ic_le2);
                                levelStr = "<font color=\"#000000\">好友充值</font><font color=\"#fc5f52\">" + shareInfoBean.rate1 + "%</font>";
                                break;
                            case 2:
                                iv_level.setImageResource(R.mipmap.ic_le3);
                                // Only the third level adds a second line showing rate2 after a
                                // break.
                                levelStr = "<font color=\"#000000\">好友充值</font><font color=\"#fc5f52\">" + shareInfoBean.rate1 + "%</font><br/><font color=\"#000000\">同级的</font><font color=\"#fc5f52\">" + shareInfoBean.rate2 + "%</font>";
                                break;
                        }
                        // fromHtml turns the font tags into colored spans: a black label, then a
                        // red percentage, e.g. rate1 5 shows a red "5%".
                        tv_recharge_rate.setText(Html.fromHtml(levelStr));
                        tv_share_num.setText("条件:邀请" + shareInfoBean.ulevel1 + "人，间接" + shareInfoBean.ulevel2 + "人");
                        llt_level.addView(view);
                    }
                    // The headline rate and the rule text come from the first entry only.
                    ShareInfoBean shareInfoBean = shareInfoBeans.get(0);
                    tv_share_rate.setText(shareInfoBean.maxrate + "%");
                    // Shows the uid from Hawk, the same value the click handler copies.
                    tv_share_code.setText("我的邀请码: " + Hawk.get("uid") + "  复制");
                    tv_share_rule.setText(shareInfoBean.remake);
                }
            }
        });
    }

    private void initView() {
        topbar_iv_back.setImageResource(R.mipmap.icon_back);
        // The share button starts the anim_lucky animation as soon as the screen is set up.
        Animation loadAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_lucky);
        iv_share.startAnimation(loadAnimation);
        initItemViews();
    }

    private void initItemViews() {
        mViews = new ArrayList<>();
        // Every card repeats the same user data and differs only in its background image.
        for (int i = 0; i < resBg.length; i++) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_share_view, null);
            RelativeLayout rlt_share = (RelativeLayout) inflate.findViewById(R.id.rlt_share);
            ImageView iv_img = (ImageView) inflate.findViewById(R.id.iv_img);
            ImageView iv_share_image = (ImageView) inflate.findViewById(R.id.iv_share_image);
            UserInfoBean userInfoBean = Hawk.get("userinfo");
            ImageView iv_header = (ImageView) inflate.findViewById(R.id.iv_header);
            // Glide loads the avatar cropped to a circle, showing the default header both while
            // loading and on error.
            Glide.with(mContext).load(userInfoBean.headimgurl)
                    .placeholder(R.mipmap.icon_header_default)
                    .error(R.mipmap.icon_header_default)
                    .bitmapTransform(new GlideCircleTransform(mContext))
                    .into(iv_header);
            TextView tv_share_code = (TextView) inflate.findViewById(R.id.tv_share_code);
            tv_share_code.setText("我的邀请码 " + userInfoBean.uid);
            TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
            tv_name.setText("Hi~ 我是" + userInfoBean.nickname);
            iv_img.setImageResource(resBg[i]);
            // Each card has its own Handler. One second after it is created, it builds the QR code
            // for that card and sets it on that card's image.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        UserInfoBean userInfoBean = Hawk.get("userinfo");
                        String uid = userInfoBean.uid;
                        shareCodeUrl = userInfoBean.shareurl + uid;
                        // 90dp is converted to pixels for both sides, so the QR code is square.
                        Bitmap bitmap = CodeImageUtil.createQRImage(shareCodeUrl, StringUtil.dip2px(mContext, 90), StringUtil.dip2px(mContext, 90));
                        iv_share_image.setImageBitmap(bitmap);
                    }
                }
            };
            handler.sendEmptyMessageDelayed(1, 1000);//延时1s加载
            mViews.add(inflate);
        }
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.tv_share_code:
                // Copies the bare uid, not the label text shown in the view.
                StringUtil.copyToClipboard(mContext, (String) Hawk.get("uid"), "邀请码已复制到粘贴板");
                break;
            case R.id.iv_share:
                showSharePopWindow();
                break;
        }
    }

    private void showSharePopWindow() {
        // The popup fills the screen, takes focus, closes on an outside touch and slides in from
        // the bottom.
        final CustomPopupWindow customPopupWindow = new CustomPopupWindow.Builder()
                .setContext(mContext)
                .setContentView(R.layout.layout_share_popwindow_show)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setFouse(true)
                .setOutSideCancel(true)
                .setAnimationStyle(R.style.PopupBottomAnimation)
                .builder()
                .showAtLocation(R.layout.activity_green_stone_buy, Gravity.BOTTOM, 0, 0);

        ImageView iv_close = (ImageView) customPopupWindow.getItemView(R.id.iv_close);
        ViewPager viewpager = (ViewPager) customPopupWindow.getItemView(R.id.viewpager);
        TextView tv_wx_friend = (TextView) customPopupWindow.getItemView(R.id.tv_wx_friend);
        TextView tv_wx_friends = (TextView) customPopupWindow.getItemView(R.id.tv_wx_friends);
        ImageView iv_left = (ImageView) customPopupWindow.getItemView(R.id.iv_left);
        ImageView iv_right = (ImageView) customPopupWindow.getItemView(R.id.iv_right);

        //关闭窗口
        iv_close.setOnClickListener(view -> {
            customPopupWindow.dismiss();
        });

        // Arrow visibility follows the selected page. With three cards, index 0 hides the left
        // arrow, index 2 hides the right arrow, and index 1 shows both.
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentItem = position;
                Log.d("currentItem " + currentItem);
                if (currentItem == 0) {
                    iv_left.setVisibility(View.GONE);
                    iv_right.setVisibility(View.VISIBLE);
                } else if (currentItem == resBg.length - 1) {
                    iv_left.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.GONE);
                } else {
                    iv_left.setVisibility(View.VISIBLE);
                    iv_right.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });

        // Each popup gets a new adapter, but over the same mViews list.
        mMyPagerAdapter = new MyPagerAdapter(mViews);
        viewpager.setAdapter(mMyPagerAdapter);
        // With a limit of 3, all three cards stay attached to the pager at once.
        viewpager.setOffscreenPageLimit(3); //当前页面左右各缓存3页
        viewpager.setPageMargin(10);   //设置页之间间隔
        // Restores the card last selected before the popup was dismissed.
        viewpager.setCurrentItem(currentItem); //设置当前位置

        // Pages more than one width away get the minimum scale and alpha. Within one width, scale
        // falls by 0.3 per page width and alpha tracks 1 - |position|.
        ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.7f;
            private static final float MIN_ALPHA = 0.5f;

            @Override
            public void transformPage(@NonNull View view, float position) {
                if (position < -1 || position > 1) {
                    view.setAlpha(MIN_ALPHA);
                    view.setScaleX(MIN_SCALE);
                    view.setScaleY(MIN_SCALE);
                } else if (position <= 1) { //a页滑动至b页; a页从 0.0 -1 ;b页从1 ~ 0.0
                    // The clamp at 0.7 makes alpha hit its 0.5 floor once |position| reaches 0.3,
                    // while scale keeps shrinking to 0.7 at 1. For example, 0.2 gives scale 0.94
                    // and alpha 0.5 + (0.1/0.3)*0.5, about 0.67.
                    float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//绝对值
                    if (position < 0) {//左滑
                        // Both branches compute 1 - 0.3*|position|, so -0.5 and 0.5 both give
                        // 0.85.
                        float scaleX = 1 + 0.3f * position;
                        view.setScaleX(scaleX);
                        view.setScaleY(scaleX);
                    } else {//右滑
                        float scaleX = 1 - 0.3f * position;
                        view.setScaleX(scaleX);
                        view.setScaleY(scaleX);

                    }
                    //调整透明度
                    view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
                }
            }
        };
        // The true flag has the pager draw its pages from last to first.
        viewpager.setPageTransformer(true, pageTransformer);

        // The arrows change currentItem before moving the pager; onPageSelected then sets it to
        // the same index.
        iv_left.setOnClickListener(view -> {
            if (currentItem > 0) {
                viewpager.setCurrentItem(--currentItem);
            }
        });

        iv_right.setOnClickListener(view -> {
            // Bounded by the last index, with no wraparound.
            if (currentItem < mViews.size() - 1) {
                viewpager.setCurrentItem(++currentItem);
            }
        });

        //分享微信好友
        tv_wx_friend.setOnClickListener(view -> {
            // On API 30 and up the card goes through MediaStore; older versions write a file
            // directly. Either way the card at currentItem is rendered and a file path is
            // returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //android 11
                shareImgUrl = saveImageToGallery(mContext, mViews.get(currentItem));
            } else {
                shareImgUrl = viewSaveToImage(mViews.get(currentItem));
            }
            // The numeric arguments are passed as they stand; this friend share uses 2 where the
            // timeline share uses 1.
            new WXShareWxUtil(mContext, 2, 1, shareImgUrl, "", "分享朋友", "朋友");
        });

        //分享微信好友圈
        tv_wx_friends.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                //android 11
                shareImgUrl = saveImageToGallery(mContext, mViews.get(currentItem));
            } else {
                shareImgUrl = viewSaveToImage(mViews.get(currentItem));
            }
            new WXShareWxUtil(mContext, 1, 1, shareImgUrl, "", "分享朋友圈", "朋友圈");
        });

    }

    private String viewSaveToImage(View view) {
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cacheBitmap = loadBitmapFromView(view);
        String path = "";
        try {
            // Without mounted external storage, the thrown exception is caught below and an empty
            // path is returned.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                throw new Exception("创建文件失败!");
            } else {
                // The name is fixed, so each share overwrites the previous image.
                File file = FileUtil.getFileFromName("magic", "myShareImg.jpg");
                final FileOutputStream fileOutputStream = new FileOutputStream(file);
                path = file.getAbsolutePath();
                //保存图片
                cacheBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                // For PNG the quality value 90 has no effect, since the format is lossless.
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Log.e("imagePath=" + path);
        view.destroyDrawingCache();

        return path;
    }

    /**
     * The view is laid out again at its current x/y with the same size, then drawn over white. It
     * needs a non-zero size, because createBitmap rejects zero dimensions.
     */
    private Bitmap loadBitmapFromView(View v) {
        int x = (int) v.getX();
        int y = (int) v.getY();
        int w = v.getWidth();
        int h = v.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        v.layout(x, y, w + x, h + y);
        v.draw(c);
        return bmp;
    }


    public String saveImageToGallery(Context context, View view) {
        long timestamp = System.currentTimeMillis();
        // The name embeds local time to the second, so two saves within one second share a display
        // name.
        String filename = String.format("Screenshot_%s.png", new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timestamp)));

        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap cacheBitmap = loadBitmapFromView(view);

        ContentValues values = new ContentValues();
        // Saved under Pictures/dh on shared storage.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dh"); // 存储路径
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000);
        // While pending, the row carries an expiry one day after creation, in seconds like the
        // other date columns.
        values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timestamp + DateUtils.DAY_IN_MILLIS) / 1000);
        // Pending hides the entry from other apps until the write below finishes.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // try-with-resources closes the stream before the row is marked complete.
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (!cacheBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // Clearing first makes the update touch only IS_PENDING and DATE_EXPIRES; nulling the
            // expiry keeps the finished image.
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            resolver.update(uri, values, null, null);
        } catch (IOException e) {
            // The Bundle form of delete exists from API 30, so the half-written row is only
            // removed there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                resolver.delete(uri, null);
            }
            Log.d("Exception", e.toString());
        }
        // FileUtil turns the content URI into a file path, which is what the share call receives.
        String fileAbsolutePath = FileUtil.getFileAbsolutePath(context, uri);
        return fileAbsolutePath;
    }

    /**
     * Pages are the prebuilt views themselves, so instantiateItem returns the view and
     * isViewFromObject is plain identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        private List<View> list;

        public MyPagerAdapter(List<View> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero pages.
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The view is only detached, so it stays in mViews for a later popup.
            container.removeView(list.get(position));
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
            // A card kept from a popup opened before is still in that popup's pager.
            if (list.get(position).getParent() != null) {
                ((ViewGroup) list.get(position).getParent()).removeView(list.get(position));
            }
            container.addView(list.get(position));
            // Each instantiation replaces the click listener, which only logs the position.
            list.get(position).setOnClickListener(v -> {
                Log.d("position===>" + position);
            });
            return list.get(position);
        }

    }

}
