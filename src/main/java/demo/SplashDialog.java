/*
 * Runs a full-screen, non-cancellable dialog whose setters look up their views in the layout that
 * onCreate sets. Those setters work only once the dialog has been shown or created. setTips starts
 * a Runnable on the main looper that writes the next tip and posts itself again every TIP_MS.
 * dismiss removes that Runnable, so the loop ends with the dialog.
 */
package demo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qmhd.hdjhsj.huawei.R;

/**
 * The loading screen over the game while it starts: background colour, logo, a tip line that
 * shows the tips in turn, and a percent.
 */
public class SplashDialog extends Dialog {
    private static final int TIP_MS = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] tips = new String[0];
    private int tipIndex = 0;
    private final Runnable nextTip = new Runnable() {
        @Override
        public void run() {
            // An empty array ends the loop: no tip is written and nothing is posted again.
            if (tips.length > 0) {
                // The index counts up and wraps by the modulo, so two tips show as 0, 1, 0, 1 and
                // so on, one every 3 s.
                tipView().setText(tips[tipIndex++ % tips.length]);
                handler.postDelayed(this, TIP_MS);
            }
        }
    };

    public SplashDialog(Context context) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_dialog);
        setCancelable(false);
    }

    private TextView tipView() {
        return findViewById(R.id.splash_tips);
    }

    private TextView percentView() {
        return findViewById(R.id.splash_percent);
    }

    public void showSplash() {
        show();
    }

    public void dismissSplash() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // Without this, the handler would keep posting tip changes to a dialog that is gone.
        handler.removeCallbacks(nextTip);
        super.dismiss();
    }

    public void setFontColor(int color) {
        tipView().setTextColor(color);
        percentView().setTextColor(color);
    }

    public void setTips(String[] tips) {
        this.tips = tips;
        tipIndex = 0;
        // Removes any pending run first so two loops never post side by side; run() then shows the
        // first tip at once instead of after TIP_MS.
        handler.removeCallbacks(nextTip);
        nextTip.run();
    }

    public void setBackgroundColor(int color) {
        findViewById(R.id.splash_root).setBackgroundColor(color);
    }

    public void setPercent(int percent) {
        // Shows the number as given, so 42 reads "42%".
        percentView().setText(percent + "%");
    }

    public void showTextInfo(boolean show) {
        int visibility = show ? View.VISIBLE : View.INVISIBLE;
        tipView().setVisibility(visibility);
        percentView().setVisibility(visibility);
    }
}
