/*
 * Hooks called when a task starts, succeeds with a result, or fails.
 */
package com.daltavio.mine.async;

import android.os.Bundle;

public interface TaskCallback<Result> {
    void onSuccess(Result result, Bundle bundle, Object o);
    void onFailure(Throwable throwable, Bundle bundle);
    void onTaskStartExecute();
}
