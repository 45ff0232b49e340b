/*
 * Callback whose three methods do nothing, for submitting a task when no one needs its outcome.
 */
package com.daltavio.mine.async;

import android.os.Bundle;

public class NoOpTaskCallback<Result> implements TaskCallback<Result> {
    @Override
    public void onSuccess(Result result, Bundle bundle, Object o) {

    }

    @Override
    public void onFailure(Throwable throwable, Bundle bundle) {

    }

    @Override
    public void onTaskStartExecute() {

    }
}
