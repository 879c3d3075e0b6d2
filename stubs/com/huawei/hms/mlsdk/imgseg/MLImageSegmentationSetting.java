// Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting of Huawei HMS ML Kit (not served):
// the settings of a segmentation analyzer, built with MLImageSegmentationSetting.Factory. The stand-in's
// analyzer applies one rule whatever the analyzer type (0 = body segmentation, the only type the app asks).
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {
    private final int analyzerType;

    private MLImageSegmentationSetting(int analyzerType) {
        this.analyzerType = analyzerType;
    }

    public static class Factory {
        private int analyzerType;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType);
        }
    }
}
