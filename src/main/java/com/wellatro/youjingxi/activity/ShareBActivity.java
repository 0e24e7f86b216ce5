/*
 * Builds an invite screen of swipeable cards, one per background in resBg, each showing the stored
 * user's avatar, nickname, invite code and a QR code of the share link that is drawn a second
 * later. Swipes and arrow clicks both update currentItem, and the save and share handlers use it
 * to choose which card to render into a bitmap. Sharing writes that bitmap to a file and passes
 * the file's path to the WeChat share helper. A later "share_wx" broadcast reports the share to
 * the server, but only when the launching intent carried flag 1. The broadcast receiver is
 * registered in processLogic and unregistered in onDestroy.
 */
package com.wellatro.youjingxi.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.loopj.android.http.RequestParams;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.bean.UserInfoBean;
import com.wellatro.youjingxi.net.LoadingResponseHandler;
import com.wellatro.youjingxi.net.RestClient;
import com.wellatro.youjingxi.utils.BitmapHelper;
import com.wellatro.youjingxi.utils.CodeImageUtil;
import com.wellatro.youjingxi.utils.DialogUtil;
import com.wellatro.youjingxi.utils.FileUtil;
import com.wellatro.youjingxi.utils.GlideCircleTransform;
import com.wellatro.youjingxi.utils.Log;
import com.wellatro.youjingxi.utils.StringUtil;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.view.TopView;
import com.wellatro.youjingxi.wxapi.WXShareWxUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

public class ShareBActivity extends BaseActivity {

	@BindView(R.id.viewpager)
	ViewPager viewpager;
	@BindView(R.id.tv_wx_friend)
	TextView tv_wx_friend;
	@BindView(R.id.tv_wx_friends)
	TextView tv_wx_friends;
	@BindView(R.id.iv_right)
	ImageView iv_right;
	@BindView(R.id.iv_left)
	ImageView iv_left;
	@BindView(R.id.iv_open_wx)
	ImageView iv_open_wx;
	@BindView(R.id.iv_save_img)
	ImageView iv_save_img;

	MyPagerAdapter mMyPagerAdapter;
	/**
	 * Index of the visible card. It starts at 0 and is written both by onPageSelected and by the
	 * arrow clicks in onClickEvent.
	 */
	int currentItem;
	List<View> mViews;
	String shareCodeUrl;
	String shareImgUrl;
	WXShareBroadCast wxShareBroadCast;

	String TAG="ShareActivity";
	/**
	 * Read from the intent's "flag" extra and defaulting to 0. Only the value 1 makes a finished
	 * share call checkUserShare.
	 */
	int flag;
	/**
	 * The length of this array sets how many cards initItemViews builds and which index counts as
	 * last for hiding the right arrow.
	 */
	int[] resBg = new int[]{R.mipmap.bg_share_1, R.mipmap.bg_share_2, R.mipmap.bg_share_3};

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_share_);
		ButterKnife.bind(this);
		StatusBarCompat.translucentStatusBar(mContext);
		StringUtil.changeToLightStatusBar(mContext);
	}

	@Override
	protected void setListener() {
		iv_left.setOnClickListener(this);
		iv_right.setOnClickListener(this);
		iv_open_wx.setOnClickListener(this);
		iv_save_img.setOnClickListener(this);
		tv_wx_friend.setOnClickListener(this);
		tv_wx_friends.setOnClickListener(this);


		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageSelected(int currentItem) {
				ShareBActivity.this.currentItem = currentItem;

				Log.d("currentItem " + ShareBActivity.this.currentItem);
				if (ShareBActivity.this.currentItem == 0) {
					iv_left.setVisibility(View.GONE);
					iv_right.setVisibility(View.VISIBLE);
				} else if (ShareBActivity.this.currentItem == resBg.length - 1) {
					iv_left.setVisibility(View.VISIBLE);
					iv_right.setVisibility(View.GONE);
				} else {
					iv_left.setVisibility(View.VISIBLE);
					iv_right.setVisibility(View.VISIBLE);
				}
			}
		});

	}


	@Override
	protected void findViewById() {

	}

	@Override
	protected void processLogic() {
		// The receiver below reads this value, so it is set before the receiver is registered.
		flag=getIntent().getIntExtra("flag",0);
		wxShareBroadCast = new WXShareBroadCast();
		IntentFilter itf = new IntentFilter("share_wx");
		registerReceiver(wxShareBroadCast,itf);

		initView();
		initItemViews();

		mMyPagerAdapter = new MyPagerAdapter(mViews);
		viewpager.setAdapter(mMyPagerAdapter);
		// With three cards, a limit of 3 keeps every page attached and laid out, so whichever card
		// is drawn by index has real bounds.
		viewpager.setOffscreenPageLimit(3);
		viewpager.setPageMargin(10);
		// currentItem is still 0 at this point, so the first card is shown.
		viewpager.setCurrentItem(currentItem);

		// Shrinks and fades the side pages by distance from centre. For example, at position 0.2
		// the scale is 1 - 0.2*0.3 = 0.94 and the alpha is 0.5 + (0.8-0.7)/0.3*0.5 ≈ 0.67. At
		// position 0.5 the scale is 0.85 and the alpha bottoms out at 0.5.
		viewpager.setPageTransformer(true, new ViewPager.PageTransformer() {
			private static final float MIN_SCALE = 0.7f;
			private static final float MIN_ALPHA = 0.5f;

			@Override
			public void transformPage(View view, float position) {
				// Pages more than one width away get the fixed minimum scale of 0.7 and the
				// minimum alpha of 0.5.
				if (position < -1 || position > 1) {
					view.setAlpha(MIN_ALPHA);
					view.setScaleX(MIN_SCALE);
					view.setScaleY(MIN_SCALE);
				} else if (position <= 1) { // [-1,1]  
					float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
					if (position < 0) {
						float horizontalOffset = 1 + position * (1 - MIN_SCALE);
						view.setScaleX(horizontalOffset);
						view.setScaleY(horizontalOffset);
					} else {
						float horizontalOffset = 1 - position * (1 - MIN_SCALE);
						view.setScaleX(horizontalOffset);
						view.setScaleY(horizontalOffset);
					}
					// scaleFactor is clamped at MIN_SCALE, so the alpha reaches 0.5 once
					// |position| ≥ 0.3 and is 1 only at the centre.
					view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
				}
			}
		});
	}

	/**
	 * 初始化头部
	 */
	private void initView() {
		topbar_iv_back.setImageDrawable(this.getResources().getDrawable(R.mipmap.icon_back));
		topbar_tv_title.setText("邀请好友");
		topbar_tv_title.setTextColor(this.getResources().getColor(R.color.white));
		topbar_tv_right.setText("邀请记录");
		topbar_tv_right.setTextColor(this.getResources().getColor(R.color.white));
		iv_right.setVisibility(View.VISIBLE);
	}

	/**
	 * Inflates one card per background. The pager adapter later shows these same View instances
	 * and never inflates new ones.
	 */
	private void initItemViews() {
		mViews = new ArrayList<>();
		for (int i = 0; i < resBg.length; i++) {
			View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_share_view, null);
			RelativeLayout rlt_share = (RelativeLayout) itemView.findViewById(R.id.rlt_share);
			ImageView iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
			final ImageView iv_share_image = (ImageView) itemView.findViewById(R.id.iv_share_image);
			// The cached user info is read from Hawk under "userinfo" once per card, and its
			// fields fill the avatar, invite code and name.
			UserInfoBean userInfoBean = (UserInfoBean) Hawk.get("userinfo");
			ImageView iv_header = (ImageView) itemView.findViewById(R.id.iv_header);
			Glide.with(mContext)
					.load(userInfoBean.headimgurl)
					.placeholder(R.mipmap.icon_header_default)
					.error(R.mipmap.icon_header_default)
					.bitmapTransform(new GlideCircleTransform(mContext))
					.into(iv_header);
			TextView tv_share_code = (TextView) itemView.findViewById(R.id.tv_share_code);
			tv_share_code.setText("我的邀请码:" + userInfoBean.uid);
			TextView tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_name.setText("Hi~ 我是" + userInfoBean.nickname);
			rlt_share.setBackgroundResource(resBg[i]);

			// 延迟生成分享二维码
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					if (msg.what == 1) {
						UserInfoBean userInfoBean1 = (UserInfoBean) Hawk.get("userinfo");
						String uid = userInfoBean1.uid;
						shareCodeUrl = userInfoBean1.shareurl + "" + uid;
						Bitmap qrImage = CodeImageUtil.createQRImage(shareCodeUrl, StringUtil.dip2px(mContext, 90), StringUtil.dip2px(mContext, 90));
						iv_share_image.setImageBitmap(qrImage);
					}


				}
			}.sendEmptyMessageDelayed(1, 1000);


			mViews.add(itemView);
		}

	}

	//将分享信息保存到本地
	private String viewSaveToImage(View viewImg) {
		String path = "";

		viewImg.setDrawingCacheEnabled(true);    //启用DrawingCache
		viewImg.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		viewImg.setDrawingCacheBackgroundColor(Color.WHITE);


		Bitmap bitmap = loadBitmapFromView(viewImg);

		try {

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

				// Every call uses the same folder and file name, so each share overwrites the
				// image from the previous one.
				File captureFile = FileUtil.getFileFromName("magic", "myShareImg.jpg");

				FileOutputStream fos = new FileOutputStream(captureFile);
				path = captureFile.getAbsolutePath();
				//将要保存图片的路径
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
			} else {
				throw new Exception("创建文件失败!");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.e("imagePath=" + path);

		viewImg.destroyDrawingCache();

		return path;
	}

	// 根据View生成Bitmap对象
	private Bitmap loadBitmapFromView(View v) {
		int x = (int) v.getX();
		int y = (int) v.getY();
		int w = v.getWidth();
		int h = v.getHeight();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		c.drawColor(Color.WHITE);
		/** 如果不设置canvas画布为白色，则生成透明 */
		v.layout(x, y, x + w, y + h);
		v.draw(c);
		return b;
	}



	@Override
	protected void onClickEvent(View paramView) {
		switch (paramView.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_right:
				// The bounds check stops at the ends; with three cards, a click on the right arrow
				// at index 2 does nothing.
				if (currentItem < mViews.size() - 1) {
					// Pre-increment updates the field before paging; onPageSelected then writes
					// the same value back.
					viewpager.setCurrentItem(++currentItem);
				}
				break;
			case R.id.iv_left:
				if (currentItem > 0) {
					viewpager.setCurrentItem(--currentItem);
				}
				break;
			case R.id.iv_open_wx:
				BitmapHelper.openWeixin(mContext);
				break;
			case R.id.iv_save_img:
				// The card is drawn at click time on this thread, so paging during the save does
				// not change which card is written; only the writing runs on the new thread.
				final Bitmap bitmapSave = loadBitmapFromView(mViews.get(currentItem));
				Thread thread = new Thread(() ->
                        BitmapHelper.saveImageToGallery(mContext, bitmapSave));
				thread.start();

				break;
			case R.id.tv_wx_friend:
				Log.d("分享了 " + currentItem);
				// Renders and saves the current card, then passes the file path to the share
				// helper with the friend labels; the next case does the same for the Moments
				// labels.
				shareImgUrl = viewSaveToImage(mViews.get(currentItem));
				new WXShareWxUtil(mContext, 2, 1, shareImgUrl,"", "分享朋友", "朋友");
				break;
			case R.id.tv_wx_friends:
				Log.d("分享了 " + currentItem);
				shareImgUrl = viewSaveToImage(mViews.get(currentItem));
				new WXShareWxUtil(mContext, 1, 1, shareImgUrl, "","分享朋友圈", "朋友圈");
				break;
			case R.id.topbar_tv_right:
				startActivity(new Intent(mContext, FriendListActivity.class));
				break;
		}
	}

	@Override
	protected BaseActivity getAct() {
		return this;
	}
	/**
	 * Serves the prebuilt card views. Pages are matched to views by identity, and a removed view
	 * stays in the list so it can be added again later.
	 */
	class MyPagerAdapter extends PagerAdapter {

		private List<View> list;

		public MyPagerAdapter(List<View> list) {
			this.list = list;

		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object arg2) {
			container.removeView(list.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {

			// destroyItem removed this view from the container, so re-adding the same instance is
			// possible.
			container.addView(list.get(position));
			list.get(position).setOnClickListener(v -> Log.d("position===>" + position));
			return list.get(position);
		}

		@Override
		public int getCount() {
			if (list != null) {
				return list.size();
			}
			// A null list yields zero pages.
			return 0;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

	}

	//查看分享结果
	
	private void checkUserShare() {
		Map<String, Object> map = new HashMap<>();
		map.put("uid",Hawk.get("uid"));
		map.put("method", "ExeAddUserShare");
		RequestParams params = StringUtil.convertParams2(map,this);
		RestClient.post(UrlUtils.checkUserShare(), params,this, new LoadingResponseHandler(this, true,null,"checkUserShare") {
			@Override
			protected void success(final String content) {
				JSONObject jsonObject = JSONObject.parseObject(content);
				String code=jsonObject.getString("code");
				String msg=jsonObject.getString("msg");
				if ("200".equals(code)) {
					setResult(1);
				} else if("503".equals(code)){
					showConfirmAgainDialog(msg);
				} else if("500".equals(code)){
					Log.d(TAG,msg);
				}
			}
		});
	}
	/**
	 * Fills the dialog's title and message; its only visible button, on the left, dismisses it.
	 */
	private void showConfirmAgainDialog(String msg){
		final Dialog dialog = DialogUtil.initDialog(this, R.layout.dialog_gg, true);
		TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
		TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);
		TextView tv_left = (TextView) dialog.findViewById(R.id.tv_left);
		tv_left.setVisibility(View.VISIBLE);
		tv_title.setText("分享提示");
		tv_content.setText(msg);
		tv_left.setText("我知道了");
		tv_left.setOnClickListener(v -> dialog.dismiss());
	}

	/**
	 * Receives the "share_wx" broadcast registered in processLogic, and reports the share only
	 * when flag is 1.
	 */
	class WXShareBroadCast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG,"分享完成");
			if(flag==1){
				checkUserShare();
			}
		}
	}
	@Override
	protected TopView getTopViews() {
		return new TopView(topbar_iv_back, topbar_tv_title,topbar_tv_right);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in processLogic and runs before super.onDestroy.
		unregisterReceiver(wxShareBroadCast);
		super.onDestroy();
	}
}
