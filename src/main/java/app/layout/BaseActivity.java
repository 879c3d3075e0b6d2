package app.layout;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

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

    /**
     * Stops the segmentation analyzer a screen created, if any, when that screen is destroyed. A
     * failure to stop is only printed.
     */
    protected static void stopAnalyzer(MLImageSegmentationAnalyzer analyzer) {
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
