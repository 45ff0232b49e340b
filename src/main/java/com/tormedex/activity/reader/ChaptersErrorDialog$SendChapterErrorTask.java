/*
 * Runs one chapter error report off the UI thread. doInBackground builds a ChapterErrorBeanInfo
 * from the five strings given to executeNew, stores it through BookDbUtils, then sends it to
 * ServerApi as a one-item list. onPostExecute removes the stored copy only when the server's
 * status is "0", so a report whose send throws or is refused stays in the local store.
 */
package com.tormedex.activity.reader;

import android.content.Context;
import android.text.TextUtils;

import com.tormedex.bean.ChapterErrorBeanInfo;
import com.tormedex.net.BaseAsyncTask;
import com.tormedex.net.ServerApi;
import com.tormedex.utils.BookDbUtils;
import com.tormedex.utils.LogUtil;
import com.iss.net.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONException;

class SendChapterErrorTask extends BaseAsyncTask<String, Void, ChapterErrorBeanInfo> {

    /**
     * Message of the last caught failure; onPostExecute checks it before the result and resets it
     * to null.
     */
    private String exception;
    private ChapterErrorBeanInfo info;
    private final ChaptersErrorDialog dialog;

    public SendChapterErrorTask(ChaptersErrorDialog chaptersErrorDialog, String str) {
        super(chaptersErrorDialog.mContext, false, false);
        this.dialog = chaptersErrorDialog;
    }

    @Override
    protected ChapterErrorBeanInfo doInBackground(String... strings) {
        try {
            this.info = new ChapterErrorBeanInfo();
            // Arguments are positional: bookId, chapterId, chapterName, errorCode, errorDes. Fewer
            // than five throws ArrayIndexOutOfBoundsException, which neither catch handles.
            this.info.bookId = strings[0];
            this.info.chapterId = strings[1];
            this.info.chapterName = strings[2];
            this.info.errorCode = strings[3];
            this.info.errorDes = strings[4];
            ArrayList arrayList = new ArrayList();
            arrayList.add(this.info);
            // Saved before the network call so the report survives a failed send; the matching
            // delete happens only in onPostExecute.
            BookDbUtils.saveChapterError(dialog.mContext, this.info);
            return ServerApi.getInstance((Context) this.dialog.mContext).sendChapterErrors(arrayList);
        } catch (ApiException e) {
            this.exception = e.getMessage();
            LogUtil.printStackTrace(e);
            return null;
        } catch (JSONException e2) {
            this.exception = e2.getMessage();
            LogUtil.printStackTrace(e2);
            return null;
        }
    }

    @Override
    protected void onPostExecute(ChapterErrorBeanInfo sendInfo) {
        if (this.exception != null) {
            this.exception = null;
            super.onPostExecute(sendInfo);
        } else if (sendInfo != null) {
            // Sent successfully: drop the locally stored copy
            if (sendInfo.getPublicBean() != null && !TextUtils.isEmpty(sendInfo.getPublicBean().getStatus()) && sendInfo.getPublicBean().getStatus().equals("0")) {
                BookDbUtils.deleteChapterError(this.dialog.mContext, this.info);
            }
        }
    }
}
