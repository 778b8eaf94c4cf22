/*
 * Lock-screen panel that plays a waiting animation, optionally loads a native ad, then fills in a
 * memory-themed title and body, places the ad if one is ready and grows the finish section into
 * view. The views are bound in onFinishInflate, so show() only works after inflation. Ad success,
 * ad failure and the no-ads setting all end in the same exit animation followed by fillContent.
 * Close and ad-click events go to the registered listener, and a tap anywhere on the panel closes
 * it only once the finish animation has ended. The ad controller is destroyed when the view leaves
 * the window.
 */
package com.free.innovations.mobile.security.antivirus.lock.screen.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.lock.model.LockPageState;
import com.free.innovations.mobile.security.antivirus.lock.screen.service.ScreenLockController;
import com.free.innovations.mobile.security.antivirus.lock.util.ScaleRotateAnimator;
import com.free.innovations.mobile.security.antivirus.lock.util.ServiceLauncher;
import com.free.innovations.mobile.security.antivirus.lock.ads.AdUnitResolver;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;

import java.util.Random;

public class ScreenLockShowAdView extends RelativeLayout implements View.OnClickListener{
	
	private ImageView rotationImg;
	private RelativeLayout animalLayout;
	private LinearLayout finishLayout;
	private boolean clickRamView;
	private boolean animationEnded;
	private OnScreenLockShowAdListener listener;
	private int memoryPercent;
	private int clickRamTimes;
	private LockPageState adManager;

	private ScaleRotateAnimator animationHelper = new ScaleRotateAnimator();
	private Context context;
	private NativeController adLoader;
	private boolean adShown;

	public ScreenLockShowAdView(Context context) {
		this(context, null);
	}

	public ScreenLockShowAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScreenLockShowAdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		// Settings are read once here; a null result makes loadAd skip ads entirely.
		adManager = ScreenLockController.getInstance(this.context).getSettings();
		// Built once per view and reused by every loadAd call until onDetachedFromWindow destroys
		// it.
		adLoader = NativeController.create(this.context, AdUnitResolver.resolveAdUnitIds(getContext(), 77828));
	}

	public void setOnScreenLockShowAdListener(OnScreenLockShowAdListener onScreenLockShowAdListener) {
		this.listener = onScreenLockShowAdListener;
	}

	public void show() {
		// Collapsing the finish section to zero scale lets the delayed entrance in fillContent
		// grow it from nothing.
		finishLayout.setScaleY(0);
		finishLayout.setScaleX(0);
		animationHelper.playEntranceAnimation(animalLayout, rotationImg);
		setOnClickListener(this);
		// Reset on each show so taps made while the animation runs do not close the panel.
		animationEnded = false;
		// Content is filled only after the ad request settles, or immediately when ads are off.
		loadAd();
	}

	public void loadAd() {
		adShown = false;
		// Whether an ad actually appears is decided later in fillContent through isReady, not by
		// which callback fired.
		if (adManager != null && adManager.isShowLockAds()) {
			adLoader.load(new NativeController.NativeListener() {
				@Override
				public void onLoaded() {
					animationHelper.playExitAnimation(animalLayout, rotationImg);
					fillContent();
				}

				@Override
				public void onFailed(String s) {
					animationHelper.playExitAnimation(animalLayout, rotationImg);
					fillContent();
				}

				@Override
				public void onClicked() {
					// the first callback after the ad was shown only resets the flag
					if (adShown) {
						adShown = false;
					} else {
						listener.onHotWordClick();
					}
				}
			});
		} else {
			animationHelper.playExitAnimation(animalLayout, rotationImg);
			fillContent();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		rotationImg = (ImageView) findViewById(R.id.screenlock_rotation_img);
		animalLayout = (RelativeLayout) findViewById(R.id.screenlock_animal_rlyt);
		finishLayout = (LinearLayout) findViewById(R.id.screenlock_finish_llyt);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (adLoader != null) {
			adLoader.destroy();
		}
	}

	public void fillContent() {
		ServiceLauncher.sendStatsEvent(context, "SAFE_LOCK_SHOW_FUNCTION_MEMORY_AD_EVENT");
		TextView screenlockTitle = (TextView) findViewById(R.id.screenlock_title_text);
		TextView screenlockContent = (TextView) findViewById(R.id.screenlock_content_text);
		// The randomized title is used only on the first RAM click when memory use is above 50;
		// nextInt(300) gives 0 to 299, so the shown number is 200 to 499, for example 57 becomes
		// 257.
		if (this.clickRamTimes == 1 && this.clickRamView && this.memoryPercent > 50) {
			String number = String.valueOf(new Random().nextInt(300) + 200);
			screenlockTitle.setText(context.getString(R.string.screenlock_memory_title_text, number));
			screenlockContent.setText(context.getString(R.string.screenlock_ram_description_text));
		} else {
			screenlockTitle.setText(context.getString(R.string.screenlock_ram_title_text));
			screenlockContent.setText(context.getString(R.string.screenlock_memory_description_text));
		}
		ImageView adClose = (ImageView) findViewById(R.id.screenlock_ad_close_img);
		ViewGroup psLayout = (ViewGroup) findViewById(R.id.screenlock_ad_ps_llyt);
		adClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Relies on a listener having been set before the close button is tapped.
				listener.onCloseClicked();
			}
		});
		if (adLoader.isReady()) {
			// The show result is kept so that the next onClicked callback only clears the flag
			// instead of reporting a hot-word click.
			adShown = adLoader.show(R.layout.screen_lock_ad_item, psLayout);
		} else {
			// With nothing to show, the whole ad area is removed from layout rather than left
			// empty.
			findViewById(R.id.screenlock_ad_rlyt).setVisibility(GONE);
		}
		AnimatorSet set = animationHelper.createDelayedEntrance(finishLayout);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// From here on, a tap on the panel itself closes it through onClick.
				animationEnded = true;
			}
		});
		set.start();
	}

	@Override
	public void onClick(View v) {
		if (animationEnded) {
			this.listener.onCloseClicked();
		}
	}

	public void setClickRamView(boolean aClickRamView) {
		this.clickRamView = aClickRamView;
	}
	
	public void setMemoryPercent(int memoryPercent) {
		this.memoryPercent = memoryPercent;
	}

	public void setClickRamTimes(int clickRamTimes) {
		this.clickRamTimes = clickRamTimes;
	}

	public interface OnScreenLockShowAdListener {
		void onHotWordClick();
		void onCloseClicked();
	}

}
