/*
 * Delays 500 ms through a WeakHandler message and then branches on whether Hawk holds "isFirst",
 * the key the popup's agree button writes. If the key is absent, the full-screen privacy popup is
 * shown. Otherwise the splash ad loads and leaves for MainActivity on error, timeout, skip, the
 * countdown's end or a missing view. The mForceGoMain flag, set in onStop and checked in onResume,
 * covers returns from pages opened off this screen. Once the agreement has been accepted, such a
 * return also goes to the main screen.
 */
package com.wellatro.youjingxi.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.orhanobut.hawk.Hawk;
import com.wellatro.youjingxi.MagicShopApplication;
import com.wellatro.youjingxi.R;
import com.wellatro.youjingxi.utils.Constant;
import com.wellatro.youjingxi.utils.UrlUtils;
import com.wellatro.youjingxi.utils.WeakHandler;
import com.wellatro.youjingxi.view.TopView;

/**
 * Launch screen: after 500 ms it shows the privacy popup on first run, and otherwise the splash ad,
 * which ends on the main screen.
 */
public class StartActivity extends BaseActivity implements WeakHandler.IHandler {

	final static String TAG = "StartActivity";
	@BindView(R.id.iv_app_loading)
	ImageView iv_app_loading;
	@BindView(R.id.splash_container)
	FrameLayout spContainer;
	@BindView(R.id.llt_splash_container)
	LinearLayout llt_splash_container;

	WeakHandler mHandler = new WeakHandler(this);
	/**
	 * Set in onStop, so a later resume jumps to the main screen once the privacy terms are agreed
	 * to (a return from an agreement page finds the popup still waiting). The first onResume does
	 * not, because the flag starts false.
	 */
	boolean mForceGoMain;

	@Override
	protected void findViewById() {


	}

	@Override
	protected void loadViewLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_start);
		ButterKnife.bind(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
		mHandler.sendEmptyMessageDelayed(1, 500);
	}

	@Override
	public void handleMsg(Message msg) {
		// Only message 1, the one sent in processLogic, is handled.
		if (msg.what == 1) {
			String isFirst = Hawk.get("isFirst");
			if (isFirst == null) {
				showXieyiPopWindow();
			} else {
				initTTSplashAD();
			}
		}
	}

	private void initTTSplashAD() {
		//穿山甲SDK
		TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(mContext);
		// Requests the splash slot by its configured code id, with a 1080×1920 image size and
		// preload loading. The 5000 passed below is the load timeout in milliseconds.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Constant.CSJ_SPLASH_ID)
				.setImageAcceptedSize(1080, 1920)
				.setAdLoadType(TTAdLoadType.PRELOAD)
				.build();
		mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(final int i, String s) {
				goMainActivity();
			}

			@Override
			public void onTimeout() {
				goMainActivity();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ttSplashAd) {
				// A null ad returns without navigating, so the loading image stays on screen.
				if (ttSplashAd == null) {
					return;
				}
				ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int i) {

					}

					@Override
					public void onAdShow(View view, int i) {

					}

					@Override
					public void onAdSkip() {
						goMainActivity();
					}

					@Override
					public void onAdTimeOver() {
						goMainActivity();
					}
				});
				View splashView = ttSplashAd.getSplashView();
				// The ad is shown only if it has a view, the container is bound and the activity
				// is not finishing. removeAllViews keeps a single ad in the container.
				if (splashView != null && spContainer != null && !mContext.isFinishing()) {
					iv_app_loading.setVisibility(View.GONE);
					llt_splash_container.setVisibility(View.VISIBLE);
					spContainer.removeAllViews();
					spContainer.addView(splashView);
				} else {
					goMainActivity();
				}
			}
		}, 5000);
	}

	//跳转到主页面
	private void goMainActivity() {
		// finish removes this screen, so going back from the main screen does not return to it.
		startActivity(new Intent(mContext, MainActivity.class));
		finish();
	}

	@Override
	protected void onResume() {
		if (mForceGoMain && Hawk.get("isFirst") != null) {
			goMainActivity();
		}

		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// This is set after any stop, including a page opened from an ad or from an agreement
		// link.
		mForceGoMain = true;
	}

	// 显示隐私协议弹窗
	private void showXieyiPopWindow() {
		View pop = LayoutInflater.from(this).inflate(R.layout.layout_pay_xieyi, null);
		final PopupWindow popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// 0xffffff has an alpha byte of 0, so this background is fully transparent.
		ColorDrawable dw = new ColorDrawable(0xffffff);
		// 设置弹出窗体的背景
		popupWindow.setBackgroundDrawable(dw);
		// 显示弹出窗体  也可以用showAsDropDown方法
		popupWindow.showAtLocation((LayoutInflater.from(this).inflate(R.layout.activity_start, null)),
				Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
		//设置pop获取焦点，如果为false，点击事件无响应
		popupWindow.setFocusable(true);
		pop.setFocusable(true);
		pop.setFocusableInTouchMode(true);
		// Returning false lets every key event pass on unhandled.
		pop.setOnKeyListener((v, keyCode, event) -> {
			return false;
		});


		// 设置文字超链接
		SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.privacy_agree_1));
		// Offsets 5–11 and 12–18 are character indexes into privacy_agree_1. setSpan throws if the
		// string is shorter than 18 characters, so these ranges must change whenever that text
		// changes.
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_f)), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置文字的前景色
		ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_f)), 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  // 设置文字的前景色
		ssb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.userXieyi());
				intent.putExtra("title", "用户协议");
				startActivity(intent);
			}

			// Because super is not called, no underline or link colour is applied, and the red
			// foreground span alone styles the link.
			@Override
			public void updateDrawState(TextPaint ds) {
				// 不改变链接的默认样式
			}
		}, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


		ssb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(mContext, WebViewActivity.class);
				intent.putExtra("url", UrlUtils.privacyXieyi());
				intent.putExtra("title", "隐私政策");
				startActivity(intent);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				// 不改变链接的默认样式
			}
		}, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		TextView tv_privacy_agree = (TextView) pop.findViewById(R.id.tv_privacy_agree);
		// LinkMovementMethod is what lets the ClickableSpans receive taps.
		tv_privacy_agree.setMovementMethod(LinkMovementMethod.getInstance());
		tv_privacy_agree.setText(ssb);

		pop.findViewById(R.id.tv_no).setOnClickListener(v -> {
			popupWindow.dismiss();
			// Declining dismisses the popup and calls the application's exitActivity without
			// storing anything, so the popup appears again on the next launch.
			MagicShopApplication.instance.exitActivity();
		});
		pop.findViewById(R.id.tv_yes).setOnClickListener(v -> {
			// Storing "isFirst" makes later launches skip the popup, and it also satisfies the
			// onResume check.
			Hawk.put("isFirst", "1");
			popupWindow.dismiss();
			startActivity(new Intent(mContext, MainActivity.class));
			finish();
		});
	}


	@Override
	protected BaseActivity getAct() {
		return this;
	}

	@Override
	protected void onClickEvent(View paramView) {

	}

	@Override
	protected TopView getTopViews() {
		// A null value means this screen has no top bar.
		return null;
	}
}
