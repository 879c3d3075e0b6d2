// Stand-in for com.huawei.hmf.tasks.OnFailureListener of Huawei's HMF tasks library (not served): called
// with the exception of a Task that failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
