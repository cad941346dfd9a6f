/*
 * Hosts the game. onCreate shows a splash dialog. Two seconds later it either starts the engine at
 * once or, when AdSampleApplication.fcm is set, runs the services check and app-client init, whose
 * success callback starts the engine and dismisses the splash. initEngine attaches the engine
 * view, a bottom-centred banner frame and the ad managers, and sets isLoad, which gates the engine
 * calls in onPause, onResume and onDestroy. Sign-in, the update check and the exit paths report
 * through JSBridge and AdSampleApplication. The static fields (Instance, canShowInsertAd,
 * mSplashDialog) are shared with classes such as NativeAdMgr.
 */
package demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import layaair.game.IMarket.IPlugin;
import layaair.game.IMarket.IPluginRuntimeProxy;
import layaair.game.Market.GameEngine;

public class MainActivity extends Activity {
	/**
	 * Request code that onActivityResult matches to pick out the account sign-in result.
	 */
	private static final int SIGN_IN_INTENT = 8888;
	public static String TAG = "hwsdk";
	public static MainActivity Instance = null;
	/**
	 * Cleared when sign-in starts or a native ad is clicked, and set true by a 500 ms timer in
	 * onResume. onResume shows an interstitial only when this is already true and
	 * JSBridge.showInterstitial is set.
	 */
	public static Boolean canShowInsertAd = false;
	/**
	 * Bound to the main looper, so the delayed start and the init retries run on the UI thread.
	 */
	public static Handler m_Handler = new Handler(Looper.getMainLooper());
	public static String umengKey = "YOUR_UMENG_APP_KEY";
	public static String channel = "huawei";
	/**
	 * Set true again when sign-in fails with status 2012; nothing in this class reads it.
	 */
	public static boolean canRestartSign = true;
	public FrameLayout bannerFram;
	private IPlugin mPlugin = null;
	/**
	 * mPlugin stays null until initEngine runs, so the lifecycle methods forward to the engine
	 * only once this is true.
	 */
	boolean isLoad =false;
    private JosAppsClient appsClient;
    public  static boolean signedIn = false;
    /**
     * Set when the availability check fails. A later checkSdk that finds services available then
     * relaunches the app and kills this process.
     */
    public static boolean sdkInstallStop = false;
	/**
	 * Obtained only when app-client init succeeds, so every use is null-checked.
	 */
	private BuoyClient buoyClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setWindowFullScreen(getWindow());

		// Published before anything else runs, because initEngine, NativeAdMgr and the callbacks
		// reach the activity through Instance.
		Instance = this;
		JSBridge.mMainActivity = this;
		AdSampleApplication.Instance.addActivity(this);

		mSplashDialog=new SplashDialog(this);
		mSplashDialog.showSplash();

		// The splash stays up during the 2000 ms delay. The fcm path leaves it up until init
		// succeeds; the other path dismisses it right after the engine starts.
		m_Handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG + ":requestHttp", "AdSampleApplication.fcm:" + AdSampleApplication.fcm);
				if(AdSampleApplication.fcm){
					Log.i("fcm","true");
					initSdkOnce();
				}else {
					Log.i("fcm","false");
					initEngine();
					mSplashDialog.dismiss();
				}
			}
		},2000);
		// Runs immediately, before the delayed runnable, and is the application's initSDK rather
		// than this class's.
		AdSampleApplication.Instance.initSDK();
	}

	/**
	 * appsClient must be set before initSDK, which returns at once while it is null. checkSdk may
	 * kill the process before initSDK is reached.
	 */
	public void initSdkOnce() {
		appsClient = JosApps.getJosAppsClient(this);
		ResourceLoaderUtil.setmContext(this);
		checkSdk();
		initSDK();
		Log.i("tag","initSdkOnce");
	}
	/**
	 * Called from the delayed runnable or from init success. The ad managers run after
	 * setContentView because NativeAdMgr.init adds its frame with addContentView, which a later
	 * setContentView would replace.
	 */
	public void initEngine() {

		IPluginRuntimeProxy mProxy = new RuntimeProxy(this);
		mPlugin = new GameEngine(this);
		mPlugin.game_plugin_set_runtime_proxy(mProxy);
		mPlugin.game_plugin_set_option("localize", "true");
		mPlugin.game_plugin_set_option("gameUrl", "http://stand.alone.version/index.js");
		mPlugin.game_plugin_init(3);
		View view = mPlugin.game_plugin_get_view();
		setContentView(view);
		isLoad = true;

		DisplayMetrics dm = getResources().getDisplayMetrics();
		int screenW = dm.widthPixels;
		int screenH = dm.heightPixels;
		bannerFram = new FrameLayout(Instance);
		// The banner frame is 52.08% of the screen width by 16.6% of its height; a 2340x1080
		// screen gives 1218x179 px.
		FrameLayout.LayoutParams bannerFramParam = new FrameLayout.LayoutParams((int) (screenW * 0.5208),
				(int) (screenH * 0.166));
		bannerFramParam.gravity = Gravity.BOTTOM|Gravity.CENTER;
		this.addContentView(bannerFram, bannerFramParam);

		VideoMgr.Instance.init();
		InterstitialMgr.Instance.init();
		NativeAdMgr.Instance.init();
		NativeSmallView.Instance.init(0);
	}

	/**
	 * Does nothing unless initSdkOnce has set appsClient. The anti-addiction exit callback ends
	 * the game.
	 */
	public void initSDK() {
		if (appsClient == null) {
			return;
		}
		AccountAuthParams params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME;
		Task<Void> task = appsClient.init(new AppParams(params,
				new AntiAddictionCallback() {
					@Override
					public void onExit() {
						Log.e(TAG, "onExit");
						exitGame();
					}
				}));

		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.e(TAG, "init success");
				// On success the update check, the engine start, the splash dismissal and the
				// float window all happen here, so none of them occur while init keeps failing.
				buoyClient = Games.getBuoyClient(MainActivity.Instance);
				checkApkUpdate(MainActivity.Instance);
				initEngine();
				mSplashDialog.dismiss();
				if (buoyClient != null){
					buoyClient.showFloatWindow();
				}

			}
		}).addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.e(TAG, "init failed");
				Log.e(TAG, String.valueOf(e.getMessage()));
				// Non-ApiException failures are only logged.
				if (e instanceof ApiException) {
					int statusCode = ((ApiException) e).getStatusCode();
					// 7401 exits at once; 7002 is logged and falls through to the exit dialog. The
					// three retry codes reschedule initSDK every 500 ms for as long as they recur,
					// and any other code shows the exit dialog.
					if (statusCode == 7401) {
						Log.i(TAG, "has reject the protocol");
						exitGame();
						return;
					} else if (statusCode == 7002) {
						Log.i(TAG, "Network error");
					} else if (statusCode == 907135003
						|| statusCode == -10
						|| statusCode == 8000) {
						// retry initialisation shortly
						m_Handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								initSDK();
							}
						},500);
						return;
					}
						tipExit();
				}
			}
		});
	}



	/**
	 * With fcm off no account sign-in happens and the JS login callback fires straight away.
	 * Otherwise the sign-in screen opens, its result returns to onActivityResult, and
	 * interstitials stay off until onResume's timer re-enables them.
	 */
	public void signIn() {
		if (!AdSampleApplication.fcm){
			JSBridge.doLoginTrigger_callback();
		}
		else {
			canShowInsertAd = false;
			AccountAuthService service = AccountAuthManager.getService(this, getAccountAuthParams());
			startActivityForResult(service.getSignInIntent(), SIGN_IN_INTENT);
		}
	}

	/**
	 * Default account parameters with an authorization code also requested.
	 */
	public AccountAuthParams getAccountAuthParams(){
		return new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
				.setAuthorizationCode().createParams();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i(TAG, "requestCode:" + requestCode);
		if (requestCode == SIGN_IN_INTENT) {
			// Any exception while parsing the sign-in result is caught and only logged.
			try{
				Utils.hideNavigation(getWindow());
				Task<AuthAccount> authAccountTask =
						AccountAuthManager.parseAuthResultFromIntent(data);
				// On success JS is notified, signedIn is set and the game player is requested;
				// that result is not used here.
				if (authAccountTask.isSuccessful()) {
					AuthAccount authAccount = authAccountTask.getResult();
					Log.i(TAG, "accountFlag:" + authAccount.getAccountFlag());
					JSBridge.doLoginTrigger_callback();
							signedIn = true;
							PlayersClient client = Games.getPlayersClient(this);
							client.getGamePlayer();
				} else {
					int errCode =  ((ApiException) authAccountTask.getException()).getStatusCode();
					Log.i(TAG,  "sign in failed:"+errCode);
					// Status 7021 exits the game and 2012 resets canRestartSign; any other failure
					// code is only logged.
					if (errCode == 7021) {
						exitGame();
					}
					else if (errCode == 2012) {
						canRestartSign = true;
					}
				}
			}catch (Exception e){
				e.printStackTrace();
				Log.i(TAG, "未知错误:");
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(isLoad)mPlugin.game_plugin_onPause();
		MobclickAgent.onPause(this);
		// The float window is hidden while paused and shown again in onResume.
		if (buoyClient != null){
			buoyClient.hideFloatWindow();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(isLoad)mPlugin.game_plugin_onResume();
		MobclickAgent.onResume(this);

			Utils.hideNavigation(getWindow());
		// The one-shot Timer sets the flag on its own thread 500 ms later. The check below
		// therefore still sees false on this resume, so the interstitial can appear only on a
		// later resume.
		if(!canShowInsertAd){
			 Timer timer = new Timer();
			 TimerTask task = new TimerTask() {
				@Override
				public void run() {
					try {
						canShowInsertAd =true;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			};
			timer.schedule(task,500);
		}
		if(canShowInsertAd && JSBridge.showInterstitial ){
			JSBridge.showInterstitialTry = true;
			JSBridge.interstitialAdShow();
		}
		if (buoyClient != null){
			buoyClient.showFloatWindow();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(isLoad)mPlugin.game_plugin_onDestory();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 20 ms pulse; vibrateLong uses 400 ms.
	 */
	public static void vibrateShort(Activity activity) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(20);
	}

	public static void vibrateLong(Activity activity) {
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(400);
	}

	/**
	 * Finishes this activity, then lets the application run its own exit.
	 */
	public void exitGame(){
		this.finish();
        AdSampleApplication.Instance.exit();
	}
	/**
	 * The dialog is not cancelable, so its only button, which exits the game, is the sole way out.
	 */
	private void tipExit() {
		new AlertDialog.Builder(this).setTitle("提示").setMessage("网络异常，请重试。")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						exitGame();
					}
				}).setCancelable(false).show();
	}

	/**
	 * A result of 0 counts as available. A failing call only records sdkInstallStop; a later
	 * passing call after such a failure relaunches the launch intent with CLEAR_TOP and kills the
	 * current process.
	 */
	public void checkSdk() {
		boolean isInstallEnvOk = HuaweiApiAvailability.getInstance()
				.isHuaweiMobileServicesAvailable(this)
				== 0;
		if (!isInstallEnvOk) {
			//检测到华为移动服务环境异常
			sdkInstallStop = true;
		} else {
			if (sdkInstallStop) {
				Log.e(TAG, "checkSdk: 退出");
				Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
	}

	/**
	 * Static so the delayed runnable and the init callback can dismiss the same dialog.
	 */
	public static SplashDialog mSplashDialog;
	/**
	 * Set by UpdateCallBack when the update result carries upgrade info.
	 */
	public static ApkUpgradeInfo apkUpgradeInfo;
	/**
	 * Fallback for the status and failcause extras when the intent lacks them.
	 */
	public static final int DEFAULT_VALUE = 101;
	/**
	 * The result arrives later through UpdateCallBack.
	 */
	public void checkApkUpdate(Context context) {
		AppUpdateClient appUpdateClient = JosApps.getAppUpdateClient(this);
		appUpdateClient.checkAppUpdate(context, new UpdateCallBack(this));
	}

	/**
	 * Holds the activity weakly, so a pending update check does not keep it reachable.
	 */
	private static class UpdateCallBack implements CheckUpdateCallBack {

		private final WeakReference<MainActivity> weakMainActivity;

		private UpdateCallBack(MainActivity apiActivity) {
			this.weakMainActivity = new WeakReference<>(apiActivity);
		}

		@Override
		public void onUpdateInfo(Intent intent) {
			if (intent != null) {
				MainActivity apiActivity = null;
				if (weakMainActivity != null && weakMainActivity.get() != null) {
					apiActivity = weakMainActivity.get();
				}
				// The upgrade info is stored and the status logged only while the activity is
				// still reachable.
				int status = intent.getIntExtra("status", DEFAULT_VALUE);
				int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
				String rtnMessage = intent.getStringExtra("failreason");
				Serializable info = intent.getSerializableExtra("updatesdk_update_info");
				if (info instanceof ApkUpgradeInfo && apiActivity != null) {
					Log.d(TAG, "There is a new update");
					apkUpgradeInfo = (ApkUpgradeInfo) info;

				}

				if (apiActivity != null) {
					Log.d(TAG, "onUpdateInfo status: " + status + ", rtnCode: "+ rtnCode + ", rtnMessage: " + rtnMessage);
				}
			}
		}

		@Override
		public void onMarketInstallInfo(Intent intent) {
			Log.w("AppUpdateManager","info not instanceof ApkUpgradeInfo");
			Log.d(TAG, "check update failed");

		}

		@Override
		public void onMarketStoreError(int responseCode) {
				Log.d(TAG, "check update failed");

		}

		@Override
		public void onUpdateStoreError(int responseCode) {
			Log.d(TAG, "check update failed");

		}
	}
}
