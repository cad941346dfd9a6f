/*
 * Exit confirmation screen. Its cancel button only closes this screen, while the exit button
 * closes it and then asks MainActivity.Instance to end the game.
 */
package demo;

import android.util.Log;
import android.view.View;

import com.qmhd.hdjhsj.huawei.R;

public class ExitActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void doInit() {
        Log.e("1","ExitActivity ----");
        setContentView(R.layout.activity_native_text_icon_512_512_banner);
        findViewById(R.id.btn_chanelExit).setOnClickListener(this);
        findViewById(R.id.btn_exitGame).setOnClickListener(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_chanelExit:
                Log.e("1","onChanel ----");
                finish();
                break;
            case R.id.btn_exitGame:
                Log.e("1","onExit ----");
                // finish is called first; MainActivity.Instance must be non-null when this runs.
                finish();
                MainActivity.Instance.exitGame();
                break;

            default:
                break;
        }
    }
}
