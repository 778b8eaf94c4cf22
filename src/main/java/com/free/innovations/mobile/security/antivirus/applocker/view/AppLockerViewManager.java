/*
 * Covers a locked app with a full-screen lock view added through WindowManager, checks the number
 * or pattern entered, and photographs whoever fails too often. showLockScreen inflates and binds
 * the layout, picks the lock type, header and ad, then attaches the view. dismiss detaches it and
 * is reached by a correct password, by the home route from back or "forgot", or by an ad click.
 * The camera opens off the main thread when the hidden surface is created. A picture taken at the
 * failure threshold is rotated and saved, drawn with a stamp into the photo layout, saved again
 * and posted on the bus.
 */
package com.free.innovations.mobile.security.antivirus.applocker.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.free.innovations.mobile.security.antivirus.R;
import com.free.innovations.mobile.security.antivirus.applocker.settings.util.LockVerifier;
import com.free.innovations.mobile.security.antivirus.applocker.settings.model.IntruderPhoto;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManager;
import com.free.innovations.mobile.security.antivirus.base.common.AdPageManagerImpl;
import com.free.innovations.mobile.security.antivirus.lock.ads.NativeController;
import com.free.innovations.mobile.security.antivirus.model.BusProvider;
import com.free.innovations.mobile.security.antivirus.service.source.ConfigRepository;
import com.free.innovations.mobile.security.antivirus.service.source.ServiceState;
import com.free.innovations.mobile.security.antivirus.util.AppIconHelper;
import com.free.innovations.mobile.security.antivirus.util.BitmapUtils;
import com.free.innovations.mobile.security.antivirus.util.CameraCapture;
import com.free.innovations.mobile.security.antivirus.util.DateUtil;
import com.free.innovations.mobile.security.antivirus.util.DensityUtils;
import com.free.innovations.mobile.security.antivirus.util.FileSaver;
import com.free.innovations.mobile.security.antivirus.util.TextHighlighter;
import com.free.innovations.mobile.security.antivirus.util.WindowParamsFactory;
import com.free.innovations.mobile.security.antivirus.util.analytics.Analytics;
import com.free.innovations.mobile.security.antivirus.util.image.ImageLoader;
import com.free.innovations.mobile.security.antivirus.util.scheduler.SchedulerProviderImpl;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * One object receives the camera surface callbacks, the layout's back presses and both lock views'
 * results, so all lock state lives in the fields below.
 */
public class AppLockerViewManager implements SurfaceHolder.Callback, AppLockLayout.OnClickBackListener,
        NumberLockView.NumberLockDrawListener, PatternLockView.OnDrawFinishedListener {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile AppLockerViewManager instance; //当前单例

    // View
    private AppLockLayout lockLayout; //全屏载体
    private LayoutInflater inflater;
    private WindowManager windowManager;
    /**
     * Built once and reused for every addView in showLockScreen.
     */
    private WindowManager.LayoutParams windowParams;

    // Bind
    @BindView(R.id.applock_service_fragment_root_all)
    LinearLayout mApplockServiceFragmentRootAll;
    @BindView(R.id.service_app_lock_surfaceview)
    SurfaceView mCameraSurfaceView;
    @BindView(R.id.service_app_lock_photo_layout)
    View mPhotoLayout;
    @BindView(R.id.share_photo_img)
    SimpleDraweeView mPhotoImg;
    @BindView(R.id.share_icon_img)
    ImageView mPhotoIconImg;
    @BindView(R.id.share_title_tv)
    TextView mPhotoTitleTv;
    @BindView(R.id.share_sub_tv)
    TextView mPhotoSubTv;
    @BindView(R.id.status_bar_view)
    View mStatusView;
    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;
    @BindView(R.id.service_applock_screen_llyt)
    LinearLayout mScreenLlyt;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLlyt;
    @BindView(R.id.applock_service_ad_ps_llyt)
    LinearLayout mAdPsLlyt;
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.service_applock_screen_label_txt)
    TextView mAppLockTxt;
    @BindView(R.id.service_applock_screen_img)
    ImageView mAppLockImg;
    @BindView(R.id.service_applock_lock_app_icon)
    ImageView mServiceLockAppIconImg;
    @BindView(R.id.service_applock_lock_app_title)
    TextView mServiceLockAppTitle;
    @BindView(R.id.applock_service_ad_contain_rlyt)
    RelativeLayout mAdContainRlytView;

    // 状态
    private String lockedPackage = ""; // 要锁定的目标app
    /**
     * Copy of lockedPackage taken when a picture arrives; dismiss resets lockedPackage to ""
     * before the delayed save in saveIntruderPhoto finishes, so the record is named from this
     * copy.
     */
    private String intruderPackage = "";
    private boolean attached = false;  // lock view added to window
    /**
     * Set once this controller's ad is shown and cleared by a reload; dismiss destroys a
     * controller only while its flag is set.
     */
    private boolean firstAdShown = false;
    private boolean secondAdShown = false;
    /**
     * These come from showLockScreen; failedAttempts is reset only by dismiss.
     */
    private boolean captureIntruder;
    private int intruderThreshold;
    private int failedAttempts;

    // 数据
    private AdPageManager configStore;
    private ServiceState appInfoSource;
    private Context context;
    private NativeController primaryAdLoader;
    private NativeController secondaryAdLoader;
    /**
     * Assigned only under the instance lock in surfaceCreated and cleared in releaseCamera; while
     * null, a failed attempt takes no picture.
     */
    private CameraCapture cameraCapture;
    private OnCloseListener closeListener;

    // 订阅
    private Subscription captureSubscription;
    private Subscription saveSubscription;

    /**
     * Only the application context is kept, so the long-lived singleton holds no Activity.
     */
    private AppLockerViewManager(Context ctx){
        this.context = ctx.getApplicationContext();
        this.configStore = new AdPageManagerImpl(context);
        this.appInfoSource = new ConfigRepository(context);
        this.primaryAdLoader = NativeController.create(context, configStore.getNativeAdIds(8192));
        this.secondaryAdLoader = NativeController.create(context, configStore.getNativeAdIds(8193));
        this.inflater = LayoutInflater.from(context);
        this.windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        this.windowParams = WindowParamsFactory.createAnimatedParams();
    }

    /**
     * The context is used only by the first call; later calls return the existing instance and
     * ignore ctx.
     */
    public static AppLockerViewManager getInstance(Context ctx){
        if (instance == null) {
            synchronized (AppLockerViewManager.class) {
                if (instance == null) {
                    instance = new AppLockerViewManager(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * =================================用于拍照==============================================
     **/

    private void setupSurface(){
        // 设置surface的类型
        SurfaceHolder surfaceHolder = mCameraSurfaceView.getHolder();
        // 设置surface不维护自己的缓冲区，而是等待屏幕的渲染引擎将内容推送到用户面前
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Registering here makes surface creation and destruction open and release the camera.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        // Drops any earlier camera opening still pending, so a stale one cannot publish its
        // camera.
        cancelSubscription(captureSubscription);
        captureSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                // Runs on the computation scheduler so that opening the camera stays off the main
                // thread.
                final CameraCapture capture = new CameraCapture(context);
                try {
                    capture.openCamera();
                    capture.initCamera();
                    capture.setPreviewDisplay(holder);
                } catch (RuntimeException e) {
                    // A half-initialised camera is released before the error is rethrown to the
                    // error handler below.
                    capture.release();
                    throw e;
                }
                capture.setCameraCallback(new CameraCapture.CameraCallback() {
                    @Override
                    public void onPictureTaken(Bitmap bitmap) {
                        onBitmapCaptured(bitmap);
                    }
                });
                // Shares the lock with releaseCamera. If surfaceDestroyed cancelled first, the
                // camera is released here. Otherwise it is published, and releaseCamera then finds
                // and releases it.
                synchronized (AppLockerViewManager.this) {
                    if (subscriber.isUnsubscribed()) {
                        capture.stopPreview();
                        capture.setCameraCallback(null);
                        capture.release();
                        return;
                    }
                    cameraCapture = capture;
                }
                // Only completion matters; the emitted value is ignored.
                subscriber.onNext("");
                subscriber.onCompleted();
            }
        })
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(final String obj) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Camera setup failures are only reported; the lock screen keeps working,
                        // but no picture is taken.
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cancels before releasing, so a camera still being opened is either released by that task
        // or published in time for releaseCamera.
        cancelSubscription(captureSubscription);
        releaseCamera();
    }

    // 失败次数达到阈值时拍下入侵者照片
    private void onFailedAttempt(){
        // Only the failure that makes the count equal the threshold takes a picture. With a
        // threshold of 3, the third wrong entry shoots and the fourth does not, until dismiss
        // resets the count.
        failedAttempts++;
        if (captureIntruder && failedAttempts == intruderThreshold && cameraCapture != null){
            cameraCapture.takePicture();
        }
    }

    /**
     * Clearing the callback before release keeps a late picture from reaching onBitmapCaptured.
     * Removing the surface callback stops this surface from reopening the camera.
     */
    private synchronized void releaseCamera(){
        if (cameraCapture != null){
            cameraCapture.stopPreview();
            mCameraSurfaceView.getHolder().removeCallback(this);
            cameraCapture.setCameraCallback(null);
            cameraCapture.release();
            cameraCapture = null;
        }
    }

    /**
     * Fills the photo layout with the captured image, the locked app's icon, a stamp naming the
     * app, and the current time. The controller listener is told when the image is set.
     */
    private void showPhoto(String path, int viewWidth, int viewHeight, ControllerListener imageLoadListener){
        long timestamp = System.currentTimeMillis();
        String displayAppName = AppIconHelper.getAppName(lockedPackage);

        String catchStampLabel = context.getString(R.string.applock_intruders_photo_stamp, displayAppName);
        int redTxtSize = context.getResources().getDimensionPixelSize(R.dimen.common_txt_big_size);
        int redColor = ContextCompat.getColor(context, R.color.common_danger_color);
        // Within the stamp text, the app name is drawn larger and in the danger colour.
        CharSequence stamp = TextHighlighter.highlight(catchStampLabel, displayAppName, redTxtSize, redColor, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        Uri fileUri = new Uri.Builder().scheme("file").path(path).build();
        new ImageLoader.Builder(context, mPhotoImg, fileUri.toString())
                .setControllerListener(imageLoadListener)
                .setPlaceholder(0)
                .setScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setResizeOptions(new ResizeOptions(viewWidth, viewHeight))
                .build();

        mPhotoIconImg.setImageDrawable(AppIconHelper.getAppIcon(lockedPackage));
        mPhotoTitleTv.setText(stamp);
        mPhotoSubTv.setText(DateUtil.formatTime(timestamp));
    }

    /**
     * Runs from the camera callback. It saves the rotated picture, shows it in the photo layout
     * and, once the image is drawn, saves a snapshot of that layout.
     */
    private void onBitmapCaptured(final Bitmap originBmp){
        // Taken now, because lockedPackage may be cleared before the save runs.
        intruderPackage = lockedPackage;
        final Bitmap.Config config = originBmp.getConfig();
        float width = DensityUtils.getScreenWidth(context);
        // The snapshot takes the full screen width and 0.777 of its height. A 1080×1920 screen
        // gives 1080×1491, since 1491.84 is truncated by the int casts.
        float height = DensityUtils.getScreenHeight(context) * 0.777f;

        // Needs cameraCapture to still be set, because saveRotatedBitmap reads its rotation.
        final String path = saveRotatedBitmap(originBmp);
        showPhoto(path, (int) width, (int) height, new ControllerListener() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, Object o, Animatable animatable) {
                // save custom bitmap
                Bitmap bmp = Bitmap.createBitmap((int) width, (int) height, config);
                Canvas cvs = new Canvas(bmp);
                // Draws the whole photo layout, with stamp, icon and time, into the new bitmap,
                // which then becomes the stored intruder picture.
                mPhotoLayout.draw(cvs);
                saveIntruderPhoto(bmp, path);
            }

            @Override
            public void onIntermediateImageSet(String s, Object o) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {

            }

            @Override
            public void onRelease(String s) {

            }
        });
    }

    /**
     * Rotates the raw picture by the camera's rotation, writes it as full-quality JPEG bytes, and
     * returns the saved path. That path is later used both for display and as the record's origin
     * path.
     */
    private String saveRotatedBitmap(Bitmap bmp){
        long timestamp = System.currentTimeMillis();
        String filename = lockedPackage + "_" + timestamp + "small.png";
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(cameraCapture.getRotation());
        Bitmap newBM = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBM.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        String path = FileSaver.saveBytes(context, baos.toByteArray(), filename);
        // Only the rotated copy is recycled; the bitmap passed in is left untouched.
        newBM.recycle();
        return path;
    }

    /**
     * Saves the layout snapshot one second later, in two forms, then records the intruder event
     * with both paths and the origin path.
     */
    private void saveIntruderPhoto(Bitmap bmp, final String origin) {
        final long timestamp = System.currentTimeMillis();
        final String filename = intruderPackage + "_" + timestamp + ".png";
        // A newer snapshot replaces a pending one. dismiss does not cancel this, so a picture
        // taken just before unlocking is still saved.
        cancelSubscription(saveSubscription);
        saveSubscription = Observable.just(bmp)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(SchedulerProviderImpl.getInstance().computation())
                .observeOn(SchedulerProviderImpl.getInstance().mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                        String smallPath = FileSaver.saveBytes(context, baos.toByteArray(), filename);
                        // The same bitmap is written once as JPEG bytes and once through
                        // saveBitmap, under the same file name, before it is recycled.
                        String largePath = FileSaver.saveBitmap(context, bitmap, filename);
                        bitmap.recycle();

                        recordIntruder(timestamp, origin, smallPath, largePath);
                    }
                });
    }

    /**
     * The record is posted as unread on the bus. The package name is the one locked when the photo
     * was taken.
     */
    private void recordIntruder(long createdAt, String origin, String small, String large){
        IntruderPhoto photo = new IntruderPhoto.LockEventBuilder()
                .setTime(createdAt)
                .setOriginPath(origin)
                .setSmallPath(small)
                .setLargePath(large)
                .setPackageName(intruderPackage)
                .setUnread(true)
                .build();
        BusProvider.getInstance().post(photo);
    }

    /**
     * =================================全屏的视图控制==========================
     **/

    private void inflateLockView(){
        // A fresh layout is inflated on every show, and dismiss drops it; the view fields are
        // rebound to this new tree.
        lockLayout = (AppLockLayout) inflater.inflate(R.layout.applock_service_fragment, null);
        ButterKnife.bind(this, lockLayout);
        setupSurface();

        // 状态栏占位高度
        mStatusView.getLayoutParams().height = DensityUtils.getStatusBarHeight(context);
        // Reassigning the params makes the view relayout at the status-bar height that was just
        // set.
        mStatusView.setLayoutParams(mStatusView.getLayoutParams());
        // Stays hidden unless showAd finds a ready ad.
        mAdContainRlytView.setVisibility(View.GONE);

        // Event listeners
        mPatternLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setLockApp(true);

        lockLayout.setOnClickBackListener(this);
    }

    /**
     * lockPatternType 1 shows the number lock and 2 the pattern lock; any other value shows
     * neither. A null lockPatternType throws on unboxing.
     */
    public void showLockScreen(String packageName, Integer lockPatternType, boolean catchIntruder, int trigger){
        // While already attached, the call is ignored completely, including the new package and
        // settings.
        if (!attached) {
            lockedPackage = packageName;
            captureIntruder = catchIntruder;
            intruderThreshold = trigger;

            inflateLockView();
            if (lockLayout == null) {
                return;
            }

            if (lockPatternType.intValue() == 1) {
                showNumberLock();
            } else if (lockPatternType.intValue() == 2) {
                showPatternLock();
            }

            bindAppHeader(packageName);
            showAd(packageName);
            // The window is added only after all content is bound; attached is set after it, so
            // dismiss removes only a view that was added.
            windowManager.addView(lockLayout, windowParams);

            attached = true;
        }
    }

    /**
     * Unlike the other public methods, this is safe when nothing is attached: the camera and count
     * are still reset and the close listener still runs.
     */
    public void dismiss(){
        cancelSubscription(captureSubscription);

        failedAttempts = 0;
        releaseCamera();

        if (closeListener != null){
            closeListener.onClose();
        }

        // Ads are destroyed only for controllers whose shown flag is set.
        if (attached && lockLayout != null) {
            if (secondaryAdLoader != null && secondAdShown) {
                secondaryAdLoader.destroy();
            }
            if (primaryAdLoader != null && firstAdShown) {
                primaryAdLoader.destroy();
            }

            windowManager.removeView(lockLayout);
            lockLayout = null;
            attached = false;
            // Cleared for the next show; a pending save uses intruderPackage instead.
            lockedPackage = "";
        }
    }

    /**
     * ===================================回调==============================
     **/

    @Override
    public void onDigitAdded(int index) {
        // index must fall within the four indicators built by rebuildDigitViews; every child there
        // is a LockScreenInputView, so the cast holds.
        View v = mDigitLinear.getChildAt(index);
        ((LockScreenInputView)v).setLockApp(true);
        ((LockScreenInputView)v).setLockStyle(true);
        ((LockScreenInputView)v).refresh();
    }

    @Override
    public void onDigitRemoved(int index) {
        View v = mDigitLinear.getChildAt(index);
        ((LockScreenInputView)v).setLockApp(false);
    }

    @Override
    public void onPatternForgot() {
        onClickBack();
    }

    @Override
    public boolean onNumberDrawFinished(List<Integer> password) {
        // A correct entry has already dismissed the lock when this returns; the result tells the
        // lock view whether it passed.
        boolean passed = verifyPassword(password);
        if (!passed){
            onFailedAttempt();
            // Delayed so the wrong input stays visible briefly before the indicators are rebuilt
            // and shaken.
            mNumberLockView.postDelayed(() -> refreshDigits(), 100L);
        }
        return passed;
    }

    /**
     * Used after a wrong number: the indicators are rebuilt empty before the error animation plays
     * on them.
     */
    final void refreshDigits() {
        // 重新构造mDigitLinear
        rebuildDigitViews();
        LockVerifier.playErrorAnimation(mDigitLinear);
    }


    @Override
    public boolean onPatternDrawFinished(List<Integer> password) {
        boolean passed = verifyPassword(password);
        if (!passed){
            onFailedAttempt();
            mPatternLockView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears the wrong pattern after 300 ms.
                    mPatternLockView.clearPattern();
                }
            }, 300L);
        }
        return passed;
    }

    @Override
    public void onNumberForgot() {
        onClickBack();
    }

    private boolean verifyPassword(List<Integer> pass) {
        // Both lock views share this check, so a success is logged and dismissed the same way for
        // each.
        boolean passed = LockVerifier.verify(context, pass);
        if (passed){
            // 开锁
            Analytics.umeng().onEvent("app_lock_open_lock_app");
            Analytics.appsFlyer().onEvent("打开解锁应用");
            dismiss();
        }
        return passed;
    }

    @Override
    public void onClickBack(){
        // 主页
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The flag is needed because the stored context is the application context, not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
            // If no home activity is found, the exception skips dismiss, and the lock stays on
            // screen.
            dismiss();
        } catch(ActivityNotFoundException ignored){

        }
    }

    /**
     * =========================应用头部信息========================
     */
    private void bindAppHeader(String packageName){
        mAppLockTxt.setText(AppIconHelper.getAppName(packageName));
        Drawable originDrawable = AppIconHelper.getAppIcon(packageName);
        mAppLockImg.setImageDrawable(originDrawable);

        Bitmap originBitmap = BitmapUtils.toBitmap(originDrawable);
        Palette palette = new Palette.Builder(originBitmap).generate();
        // Paints the root with the icon's vibrant colour, or with the primary colour when the
        // palette finds none.
        int backgroundColor = palette.getVibrantColor(context.getResources().getColor(R.color.common_primary_color));
        mApplockServiceFragmentRootAll.setBackgroundColor(backgroundColor);
    }

    /**
     * Puts the app's icon and name in the ad area, since showing an ad hides the header that
     * normally shows them.
     */
    private void bindLockedAppInfo(String packageName) {
        mServiceLockAppIconImg.setImageDrawable(AppIconHelper.getAppIcon(packageName));
        mServiceLockAppTitle.setText(AppIconHelper.getAppName(packageName));
    }

    /**
     * =======================广告的显示或重新加载==========================
     **/

    private void showAd(String packageName) {
        // 默认广告加载正常
        if (primaryAdLoader.isReady() && !firstAdShown) {
            // The primary ad is preferred. The secondary is shown only when the primary is not
            // ready or is already flagged shown. If neither is ready, no ad appears.
            firstAdShown = true;
            // 显示广告
            mAdContainRlytView.setVisibility(View.VISIBLE);
            mAdPsLlyt.setVisibility(View.VISIBLE);

            primaryAdLoader.show(R.layout.applock_ad_item, mAdPsLlyt);

            // 发送广告展示的统计
            Analytics.umeng().onEvent("app_lock_ads_show");
            Analytics.appsFlyer().onEvent("应用锁广告展示");

            // The header gives way to the ad layout.
            mScreenLlyt.setVisibility(View.GONE);
            bindLockedAppInfo(packageName);

            // 再加载一个
            if (secondAdShown) {
                // Reloads the secondary only when its shown flag is still set.
                loadSecondaryAd();
            }

        } else if (secondaryAdLoader.isReady() && !secondAdShown) {
            // Same steps as for the primary ad, after which the primary is reloaded if its flag is
            // set.
            secondAdShown = true;

            mAdContainRlytView.setVisibility(View.VISIBLE);
            mAdPsLlyt.setVisibility(View.VISIBLE);
            secondaryAdLoader.show(R.layout.applock_ad_item, mAdPsLlyt);

            Analytics.umeng().onEvent("app_lock_ads_show");
            Analytics.appsFlyer().onEvent("应用锁广告展示");

            mScreenLlyt.setVisibility(View.GONE);
            bindLockedAppInfo(packageName);

            if (firstAdShown) {
                loadPrimaryAd();
            }
        }
    }

    /**
     * Requests another secondary ad. If onLoaded finds it still not ready, it requests again,
     * until one is ready.
     */
    public void loadSecondaryAd() {
        if (secondaryAdLoader != null) {
            secondaryAdLoader.load(new NativeController.NativeListener() {
                @Override
                public void onLoaded() {
                    if (!secondaryAdLoader.isReady()) {
                        loadSecondaryAd();
                    } else {
                        secondAdShown = false;
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                }

                @Override
                public void onClicked() {
                    // Clicking the ad closes the lock screen without a password check.
                    dismiss();
                }
            });
            // Cleared right after the request, so dismiss no longer destroys this controller.
            secondAdShown = false;
        }
    }

    public void loadPrimaryAd() {
        if (primaryAdLoader != null) {
            // Cleared before the request; from then on dismiss no longer destroys this controller.
            firstAdShown = false;

            primaryAdLoader.load(new NativeController.NativeListener() {
                @Override
                public void onLoaded() {
                    if (!primaryAdLoader.isReady()) {
                        loadPrimaryAd();
                    } else {
                        firstAdShown = false;
                    }
                }

                @Override
                public void onFailed(String errorMsg) {
                }

                @Override
                public void onClicked() {
                    dismiss();
                }
            });
        }
    }

    /**
     * ===================锁屏密码Digit和Pattern的显示控制==============================
     **/

    public void rebuildDigitViews() {
        // Cleared first so that repeated calls after wrong entries never add more than four
        // indicators.
        mDigitLinear.removeAllViews();
        int digitsNumber = 4;
        int index = 0;
        while (index < digitsNumber) {
            LockScreenInputView input;

            input = new LockScreenInputView(context);
            input.setLockStyle(true);
            mDigitLinear.addView(input,index);
            index++;
        }
    }

    /**
     * Only the number layout is shown, with fresh empty indicators and input.
     */
    private void showNumberLock(){
        rebuildDigitViews();
        mPatternLockView.setVisibility(View.GONE);
        mNumberLockView.clearInput();
        mNumberLlyt.setVisibility(View.VISIBLE);
    }

    /**
     * The number layout is hidden and the pattern view is cleared before it appears.
     */
    private void showPatternLock(){
        mNumberLlyt.setVisibility(View.GONE);
        mPatternLockView.clearPattern();
        mPatternLockView.setVisibility(View.VISIBLE);
        mPatternLockView.setLockApp(true);
    }

    /**
     * Safe to call with null or with an already cancelled subscription.
     */
    private void cancelSubscription(Subscription subscription){
        if (subscription != null && !subscription.isUnsubscribed()){
            subscription.unsubscribe();
        }
    }

    /**
     * The listener runs on every dismiss, even when no view was attached.
     */
    public void setOnCloseListener(OnCloseListener closeListener){
        this.closeListener = closeListener;
    }

    public interface OnCloseListener{
        void onClose();
    }

}
