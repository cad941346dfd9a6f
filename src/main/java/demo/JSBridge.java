/*
 * Static bridge whose results return to JavaScript through ExportJavaFunction.CallBackToJS, keyed
 * by this class and a method name. It covers splash screen updates, vibration, the exit screen,
 * login, and showing or closing banner, interstitial, native and rewarded video ads. Most methods
 * post their work to m_Handler so it runs on the main thread in call order. exitGame, the vibrate
 * methods, activeSwitch and the signed-in branch of doLoginTrigger instead run on the caller's
 * thread.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Bound to the main looper, so posted runnables run on the UI thread one at a time, in posting
     * order.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * Starts null and must be set before exitGame, vibrateShort or vibrateLong is called.
     */
    public static Activity mMainActivity = null;

    /**
     * Set true only by activeSwitch with the exact name "hxcp"; nothing here clears it.
     */
    public static boolean showInterstitial = false;

    /**
     * InterstitialMgr reads and clears this when a load fails; while it is true, that failure
     * falls back to the native full-screen ad.
     */
    public static boolean showInterstitialTry = false;

    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();

            }
        });
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; an unparsable string throws
     * IllegalArgumentException inside the posted runnable.
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // If any element cannot be read, the JSONException is printed and no tips are
                    // set.
                    String[] tipsArray = new String[tips.length()];
                    for (int i = 0; i < tips.length(); ++i) {
                        tipsArray[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(tipsArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });

    }

    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so 45.9 becomes 45.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }


    public static void exitGame() {
        Intent intent = new Intent(mMainActivity, ExitActivity.class);
        mMainActivity.startActivity(intent);
    }

    public static void vibrateShort() {
        MainActivity.vibrateShort(mMainActivity);
    }

    public static void vibrateLong() {
        MainActivity.vibrateLong(mMainActivity);
    }

    public static void videoCallback(final String reward)
    {
        Log.e("----","----videoCallback---");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject obj = new JSONObject();
                try {
                    // The reward is sent as a string: "1" becomes {"value":"1"}, and a null reward
                    // becomes "null".
                    obj.put("value", ""+reward);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("----","----videoCal3333lback---"+obj.toString());
                ExportJavaFunction.CallBackToJS(JSBridge.class, "playVideoAD", obj.toString());
            }
        });
    }

    public static void playVideoAD()
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                VideoMgr.Instance.play();
           }
      });
    }

    /**
     * The extra hop through m_Handler means BannerMgr's own posted creation runs one round later.
     */
    public static void setBannerVisible(final boolean visible, final double type) {
        Log.d("setBannerVisible", "type=" + type);
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    BannerMgr.Instance.showBanner(type);
                } else {
                    BannerMgr.Instance.hideBanner();
                }
            }
        });
    }
    public static void interstitialAdShow() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // With false, a cached ad is shown now; otherwise one is loaded and shown on
                // arrival, and the result is reported to JS.
                InterstitialMgr.Instance.showInterstitialAd(false);
            }
        });
    }

   // 全屏幕
    public static void showNativeInterstitialAd() {
        Log.d("NativeAdMgr", "showNativeInterstitialAd------11111111");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdMgr.Instance.loadAd();
            }
        });
    }
    // 全屏幕
    public static void closeNativeInterstitialAd(){

        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                NativeAdMgr.Instance.closeAd();
            }
        });
    }
    // 原生广告
    public static void showNativeSmallViewAd(final double type) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                Log.d("text", "showNativeSmallViewAd-----------------------------");
                // closeAd is called before init and loadAd, so each request begins by closing the
                // previous small ad.
                NativeSmallView.Instance.closeAd();
                NativeSmallView.Instance.init(type);
                NativeSmallView.Instance.loadAd();
            }
        });
    }

    public static void closeNativeSmallViewAd() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                NativeSmallView.Instance.closeAd();
            }
        });
    }
    /**
     * 主动切换
     */
    public static void activeSwitch(String name) {
        if ("hxcp".equals(name)) {
            showInterstitial = true;
        }
    }

    public static void doLoginTrigger() {
        // Already signed in, so the JS callback fires at once on the caller's thread.
        if (MainActivity.signedIn) {
            doLoginTrigger_callback();
        } else
        {
            Log.d("test", "doLoginTrigger");
            m_Handler.post(new Runnable() {
                @Override
                public void run() {
                    // canRestartSign is cleared before signIn, so further triggers start no new
                    // sign-in until it is set true again.
                    if(MainActivity.canRestartSign){
                        MainActivity.canRestartSign = false;
                        MainActivity.Instance.signIn();
                    }
                }
            });
        }
    }

    public static void doLoginTrigger_callback() {
        ExportJavaFunction.CallBackToJS(JSBridge.class, "doLoginTrigger", null);
    }
}
