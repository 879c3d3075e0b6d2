// Stand-in for com.huawei.hmf.tasks.OnSuccessListener of Huawei's HMF tasks library (not served): called
// with the result of a Task that succeeded.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
