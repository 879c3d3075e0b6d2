// Stand-in for com.huawei.hms.mlsdk.MLAnalyzerFactory of Huawei HMS ML Kit (not served): the process-wide
// factory of analyzers; here it makes the stand-in segmentation analyzer.
package com.huawei.hms.mlsdk;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

public final class MLAnalyzerFactory {
    private static MLAnalyzerFactory instance;

    private MLAnalyzerFactory() {
    }

    public static synchronized MLAnalyzerFactory getInstance() {
        if (instance == null) {
            instance = new MLAnalyzerFactory();
        }
        return instance;
    }

    public MLImageSegmentationAnalyzer getImageSegmentationAnalyzer(MLImageSegmentationSetting setting) {
        return new MLImageSegmentationAnalyzer(setting);
    }
}
