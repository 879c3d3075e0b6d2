package app.layout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ViewCleaner;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1 is Window.FEATURE_NO_TITLE. It must be requested before content is set, so subclasses
        // call super.onCreate before setContentView.
        requestWindowFeature(1);
        ScreenMetrics.init(this);
    }

    @Override
    protected void onDestroy() {
        ViewCleaner.recycleActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
