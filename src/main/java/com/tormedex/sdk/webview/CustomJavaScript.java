/*
 * Bridges page scripts in a WebView to the app's local bookshelf, chapter storage and reader
 * through methods marked @JavascriptInterface. Answers go back to the page as "javascript:" URLs
 * loaded on the shared static webView, and each load is posted to the UI thread because bridge
 * calls arrive on another thread. Three nested async tasks share one pattern: parse chapter JSON,
 * request book info, save the chapters in the background, then on the UI thread either add the
 * book to the shelf through loadSingle or load chapters and open the reader. setWebView must run
 * before any call that answers the page.
 */
package com.tormedex.sdk.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tormedex.AppStorage;
import com.tormedex.activity.reader.LoadMoreBookCatelogActivity;
import com.tormedex.activity.reader.ReaderActivity;
import com.tormedex.bean.BookInfoResBeanInfo.BookInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo.ChapterInfo;
import com.tormedex.beandb.BookInfo;
import com.tormedex.beandb.BsPageCacheInfo;
import com.tormedex.beandb.CatelogInfo;
import com.tormedex.helper.BatchBuyHelper;
import com.tormedex.net.ActivityAsyncTask;
import com.tormedex.net.BookInfoManager;
import com.tormedex.net.CatelogJsonParser;
import com.tormedex.net.JsonDataLoadTask;
import com.tormedex.net.ShelfUpdateTask;
import com.tormedex.reader.core.DocInfo;
import com.tormedex.service.BaseLoadListener;
import com.tormedex.service.ServiceHelper;
import com.tormedex.utils.BookDao;
import com.tormedex.utils.ChapterSaver;
import com.tormedex.utils.ExceptionLogger;
import com.tormedex.utils.FileUtils;
import com.tormedex.utils.JsonParamParser;
import com.tormedex.utils.NetworkUtil;
import com.ishugui.R;
import com.iss.ui.widget.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CustomJavaScript extends AbstractCustomJavascript {
    /**
     * Static, so it is shared by every instance and the last setWebView call wins; each callback
     * dereferences it and would throw if it was never set.
     */
    public static CustomWebView webView;
    Activity activity;
    private Handler mHandler;

    public CustomJavaScript(Activity activity) {
        super(activity);
        // Sets the inherited interface name under which the page sees this object.
        this.interfaceName = "tormedex";
        this.activity = activity;
        mHandler = new Handler();
    }

    /**
     * Deletes from disk each chapter file listed in the book's catalog rows, only where the path
     * names an existing regular file; database rows are left alone, so callers remove them
     * afterwards, and a null book does nothing.
     */
    private void deleteBookFromLocal(BookInfo bookInfo) {
        if (bookInfo != null) {
            ArrayList catelogList = BookDao.getCatelogList(this.activity, bookInfo.bookid);
            if ((catelogList != null) && (catelogList.size() > 0)) {
                Iterator iterator = catelogList.iterator();
                while (iterator.hasNext()) {
                    CatelogInfo catelogInfo = (CatelogInfo) iterator.next();
                    String str = catelogInfo.path;
                    if (!TextUtils.isEmpty(str)) {
                        File file = new File(str);
                        if (file.exists() && file.isFile()) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true in every case, so intoReader always forwards to the base class.
     */
    private boolean isFirstActiivty() {
        return true;
    }

    /**
     * String.valueOf makes a null arrive as the text null, which is then quoted like any other
     * value; quote escapes quotes and backslashes so the value stays one string literal inside the
     * generated script, e.g. abc becomes "abc" with the quotes.
     */
    private static String toJsString(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * Emits a bare number when the trimmed text parses as a long, else a quoted string, else the
     * literal null; e.g. " 12 " gives 12, "03" gives 3, "a1" gives "a1" quoted, and a value too
     * large for a long falls back to the quoted form.
     */
    private static String toJsNumberOrString(String value) {
        if (value == null) {
            return "null";
        }
        try {
            return String.valueOf(Long.parseLong(value.trim()));
        } catch (NumberFormatException e) {
            return JSONObject.quote(value);
        }
    }

    @JavascriptInterface
    public void addBookShelf(String chapterJson, String extra, String bookId) {
        // Without network nothing happens and the page gets no reply; the task is started with
        // isFreeButton false and no catalog id.
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            new AddBookShelfTask(this, chapterJson, this.activity, false, bookId, null).executeNew();
        }
    }

    @JavascriptInterface
    public void bookShelfBackResponse() {
        // Closes the hosting activity at the page's request.
        this.activity.finish();
    }

    /**
     * For each shelf book, removes chapter files, then the book row, then its catalog rows; the
     * page's rmBookShelfAll is called only when the shelf had at least one book.
     */
    @JavascriptInterface
    public void deleteBookShelfAllBooks() {
        ArrayList bookList = BookDao.getShelfBooks(this.activity);
        if ((bookList != null) && (bookList.size() > 0)) {
            for (int i = 0; i < bookList.size(); i++) {
                BookInfo bookInfo = (BookInfo) bookList.get(i);
                if (bookInfo != null) {
                    deleteBookFromLocal(bookInfo);
                    BookDao.deleteBook(this.activity, bookInfo);
                    BookDao.deleteBookCatelogs(this.activity, bookInfo.bookid);
                }
            }
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomJavaScript.webView.loadUrl("javascript:rmBookShelfAll()");
                }
            });
        }
    }

    @JavascriptInterface
    public void deleteBooksBookshelf(String type, String bookId, String reserved1, String reserved2, String position, String deleteFileFlag) {
        // The book is looked up before anything is deleted, since deleteBookFromLocal needs its
        // catalog rows to find the files.
        BookInfo bookInfo = BookDao.findBook(this.activity, bookId);
        // Chapter files are deleted only when the flag is exactly "0"; any other value keeps them
        // on disk while the rows are still removed.
        if ((!TextUtils.isEmpty(deleteFileFlag)) && ("0".equals(deleteFileFlag))) {
            deleteBookFromLocal(bookInfo);
        }
        if (bookInfo != null) {
            BookDao.deleteBook(this.activity, bookInfo);
            BookDao.deleteBookCatelogs(this.activity, bookInfo.bookid);
        }
        // rmBookShelf is called with the page's position even when no book matched, so the page
        // always removes its entry.
        final String rmJs = "javascript:rmBookShelf(" + toJsNumberOrString(position) + ")";
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomJavaScript.webView.loadUrl(rmJs);
            }
        });
    }

    @JavascriptInterface
    public void getJsonData(String type, String paramJson, String jsRefreshMethodName, String jsExtraMethodName, String requestTid) {
        BsPageCacheInfo cacheInfo = null;
        System.out.println(paramJson);
        HashMap params = null;
        try {
            // A parse failure is only logged; params stays null, which skips every cache lookup
            // below but still lets the network task run.
            params = JsonParamParser.parseRequestParams(type, paramJson);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        // The four listed type codes never read the page cache; all other types try one of three
        // lookups below.
        if ((!"109".equals(type)) && (!"110".equals(type)) && (!"129".equals(type)) && (!"123".equals(type))) {
            // Type 142 with an id uses the params map text as cache key and an empty extra key.
            if ((params != null) && ("142".equals(type)) && (!TextUtils.isEmpty((CharSequence) params.get("id")))) {
                String str = params.toString();
                cacheInfo = BookDao.findPageCache(this.activity, type, str, "");
            } else if ((params != null) && (!TextUtils.isEmpty((CharSequence) params.get("listType"))))
            {
                // For list requests the listValue entry is the extra key, and only index "0" reads
                // the cache, so later pages always come from the network.
                String str = params.toString();
                String listType_2 = (String) params.get("listValue");
                //只有首页读取缓存
                if ("0".equals((String) params.get("index")))
                    cacheInfo = BookDao.findPageCache(this.activity, type, str, listType_2);
            }
            else if (params != null) {
                // Any other request with params is cached by the map text alone.
                cacheInfo = BookDao.findPageCache(this.activity, type, params.toString(), "");
            }
        }
        final BsPageCacheInfo result = cacheInfo;
        final String tid = requestTid;
        if((result!= null)&&!TextUtils.isEmpty(result.response)&&(jsRefreshMethodName!= null))
        {
            try {
                final JSONObject jsonObject = new JSONObject(result.response);
                if ((params != null) && (!TextUtils.isEmpty((CharSequence) params.get("index")))) {
                    // The request's index is copied into the cached JSON so the page can tell
                    // which page of results it is receiving.
                    jsonObject.put("index",((String) params.get("index")));
                }
                final String refreshMethod = jsRefreshMethodName;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if ((result != null) && (!TextUtils.isEmpty(result.response)) && (refreshMethod != null)) {
                            // The refresh function receives the JSON object and the quoted request
                            // id, e.g. refresh({...},"7").
                            CustomJavaScript.webView.loadUrl("javascript:" + refreshMethod + "(" + jsonObject.toString() + "," + toJsString(tid) + ")");
                        }
                    }
                });
            } catch (JSONException e1) {
                ExceptionLogger.log(e1);
            }
        }
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            // Runs whether or not the cache answered, so a cached page is normally refreshed once
            // more when the network result arrives.
            new JsonDataLoadTask(this.activity, type, jsRefreshMethodName, jsExtraMethodName, webView, requestTid, params).executeNew(new String[]{paramJson});
        }
    }

    @JavascriptInterface
    public String getLastReadChapter(String bookId) {
        String str = null;
        try {
            CatelogInfo catelogInfo = BookDao.getLastReadCatelog(this.activity, bookId);
            if (catelogInfo != null) {
                str = catelogInfo.toJSON().toString();
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        return str;
    }

    @JavascriptInterface
    public void getShelfBookList(String type, String paramJson, final String jsRefreshMethodName, String jsExtraMethodName, final String tid) {
        // Builds {"pri":[...]} from local shelf books, each with its read progress recomputed
        // before it is converted; books whose JSON is null are left out.
        List bookList = BookDao.getShelfBooks(this.activity);
        final JSONObject resultJson = new JSONObject();
        try {
            JSONArray bookArray = new JSONArray();
            Iterator iterator = bookList.iterator();
            while (iterator.hasNext()) {
                BookInfo bookInfo = (BookInfo) iterator.next();
                bookInfo.progress = BookDao.getReadProgress(this.activity, bookInfo);
                JSONObject bookJson = bookInfo.toJSON();
                if (bookJson != null) {
                    bookArray.put(bookJson);
                }
            }
            resultJson.put("pri", bookArray);
        } catch (JSONException e) {
            // On a JSON error the partly built object is still sent, possibly without the "pri"
            // key.
            ExceptionLogger.log(e);
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The local list is posted first, then the server update below can call the same
                // refresh function again with newer data.
                CustomJavaScript.webView.loadUrl("javascript:" + jsRefreshMethodName + "(" + resultJson.toString() + "," + toJsString(tid) + ")");
            }
        });
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            getShelfBookListUpdate("", "", jsRefreshMethodName, jsExtraMethodName, tid);
        }
    }

    /**
     * Not annotated, so only Java calls it; it sends the server one comma-separated id list for
     * every shelf book.
     */
    public void getShelfBookListUpdate(String type, String paramJson, String jsRefreshMethodName, String jsExtraMethodName, String tid) {
        if (NetworkUtil.isNetworkAvailable(this.activity)) {
            List bookList = BookDao.getShelfBooks(this.activity);
            String ids = "";
            for (int i = 0; i < bookList.size(); i++) {
                BookInfo bookInfo = (BookInfo) bookList.get(i);
                String str;
                if (bookInfo != null) {
                    str = bookInfo.bookid;
                    // A read book is sent as bookid:catelogid of its last read chapter and an
                    // unread one as its bare id; e.g. read book A at chapter 7 and unread B give
                    // "A:7,B,".
                    if (1 == bookInfo.hasRead) {
                        CatelogInfo catelogInfo = null;
                        try {
                            catelogInfo = BookDao.getLastReadCatelog(this.activity, str);
                        } catch (Exception ex) {
                            ExceptionLogger.log(ex);
                            // A read book whose last chapter lookup throws is skipped, and one
                            // with no such chapter is also left out.
                            continue;
                        }
                        if (catelogInfo != null) {
                            ids = ids + str + ":" + catelogInfo.catelogid + ",";
                        }
                    } else {
                        ids = ids + str + ",";
                    }
                }
            }
            if (ids != "") {
                // Drops the trailing comma, so "A:7,B," becomes "A:7,B".
                String final_id = ids.substring(0, ids.length() - 1);
                if (NetworkUtil.isNetworkAvailable(this.activity) && !TextUtils.isEmpty(final_id)) {
                    new ShelfUpdateTask(activity, false, false, jsRefreshMethodName, jsExtraMethodName, webView, tid).executeNew(new String[]{final_id});
                }
            }
        }
    }

    @JavascriptInterface
    public void initBook() {
        // Delegates to the service object held by the base class.
        this.mService.initBook();
    }

    /**
     * The second argument is ignored; the call always reaches the base intoReader with the given
     * catalog entry.
     */
    public void intoReader(CatelogInfo catelogInfo, ActivityAsyncTask locallist) {
        if (isFirstActiivty()) {
            super.intoReader(catelogInfo);
        }
    }

    @JavascriptInterface
    public void isDeleteDatabaseBookInfo(String bookId) {
        BookInfo bookInfo = null;
        if (!TextUtils.isEmpty(bookId)) {
            bookInfo = BookDao.findBook(this.activity, bookId);
        }
        if ((bookInfo != null) && (bookInfo.isAddBook != 2)) {
            BookDao.deleteBookCatelogs(this.activity, bookInfo.bookid);
            BookDao.deleteBook(this.activity, bookInfo);
        }
    }

    /**
     * Downloads one chapter through the service; with isToReader it then opens the reader,
     * otherwise it marks the book as added to the shelf and tells the page to swap its button.
     */
    public void loadSingle(final BookInfo bookInfo, final CatelogInfo catelogInfo, final boolean isToReader) {
        this.mService.loadSingleChapter(bookInfo, catelogInfo, new BaseLoadListener(2, this.activity) {
            //下载章节结束
            @Override
            public void onFinish() {
                if (isToReader) {
                    // Re-reads the catalog row from the database instead of reusing the passed
                    // object before opening the reader.
                    CatelogInfo readCatelog = BookDao.findCatelog(CustomJavaScript.this.activity,
                            catelogInfo.bookid, catelogInfo.catelogid);
                    CustomJavaScript.this.intoReader(readCatelog, null);
                    CustomJavaScript.this.dissMissDialog();
                } else {
                    // A fresh BookInfo with only bookid and isAddBook set is passed to updateBook
                    // to flag the book as shelved.
                    BookInfo shelfBook = new BookInfo();
                    shelfBook.bookid = bookInfo.bookid;
                    shelfBook.isAddBook = 2;
                    BookDao.updateBook(CustomJavaScript.this.activity, shelfBook);
                    CustomJavaScript.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomJavaScript.webView
                                    .loadUrl("javascript:changeBtnToBookshelf()");
                        }
                    });
                    ToastUtils.showToast(CustomJavaScript.this.activity, "加入书架成功!", 0);
                }
            }

            //下载章节失败
            public void onLoadFail(String message) {
                // Failures are reported only on the reader path, which is the one that shows a
                // progress dialog; the shelf path fails silently.
                if (isToReader) {
                    CustomJavaScript.this.dissMissDialog();
                    CustomJavaScript.this.ToastMsg(message);
                }
            }

            public void onPayFaile(String message) {
                if (isToReader) {
                    CustomJavaScript.this.dissMissDialog();
                    CustomJavaScript.this.ToastMsg(message);
                }
            }

            //开始下载书
            @Override
            public void onStart() {
            }
        });
    }

    @JavascriptInterface
    public void lookMoreChapter(String chapterJson, String bookId) {
        // An empty chapter list does nothing; otherwise the JSON is written to a fixed buffer file
        // under the storage root and only bookId travels in the intent.
        if (!TextUtils.isEmpty(chapterJson)) {
            Intent intent = new Intent(this.activity, LoadMoreBookCatelogActivity.class);
            FileUtils.writeToFile(chapterJson, AppStorage.getStorageRoot() + "/.ishugui/buffer/json.txt");
            intent.putExtra("bookId", bookId);
            this.activity.startActivity(intent);
        }
    }

    @Override
    public void onFinishService() {
        // Runs the base teardown first, then releases the service and asks it to check book
        // updates with no list; any exception is logged and swallowed.
        super.onFinishService();
        try {
            this.mService.release();
            this.mService.checkBookUpdates((ArrayList) null, false, ServiceHelper.getUpdateHandler(this.mService));
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    @JavascriptInterface
    public void readBook(String bookId) {
        BookInfo bookInfo = BookDao.findBook(this.activity, bookId);
        if (bookInfo == null) {
            return;
        }
        CatelogInfo catelogInfo = BookDao.findCatelog(this.activity, bookInfo.bookid, bookInfo.currentCatelogId);
        if (catelogInfo != null) {
            DocInfo docInfo = new DocInfo();
            docInfo.bookId = bookInfo.bookid;
            docInfo.bookName = bookInfo.bookname;
            docInfo.catelogId = catelogInfo.catelogid;
            docInfo.catelogName = catelogInfo.catelogname;
            docInfo.path = catelogInfo.path;
            // The saved position in the chapter is passed on so reading resumes where it stopped.
            docInfo.currentPos = catelogInfo.currentPos;
            Intent intent = new Intent(this.activity, ReaderActivity.class);
            intent.putExtra("docInfo", docInfo);
            this.activity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void readBookForBookDetail(String chapterJson, String paramJson, String jsRefreshMethodName, String jsExtraMethodName, String tid) {
        HashMap params = null;
        try {
            // Unparsable or missing params end the call without any reply to the page.
            params = JsonParamParser.parseParams(paramJson);
        } catch (JSONException e) {
            ExceptionLogger.log(e);
        }
        if (params == null) {
            return;
        }
        String str1 = (String) params.get("bookId");
        String str2 = (String) params.get("chapterId");
        String str3 = (String) params.get("type");
        if (str1 != null) {
            // Types "1" and "2" take the same path: fetch and save the chapters, then load
            // chapters and open the reader.
            if ("1".equals(str3)) {
                new DownButton_InsertBookInfoAndChapterInfoTask(this, chapterJson, this.activity, str1).executeNew();
            } else if ("2".equals(str3)) {
                new DownButton_InsertBookInfoAndChapterInfoTask(this, chapterJson, this.activity, str1).executeNew();
            } else if ("3".equals(str3)) {
                // Type "3" opens the reader at the book's current chapter if the book exists; the
                // catalog lookup result is passed on even when null.
                BookInfo bookInfo = BookDao.findBook(this.activity, str1);
                if (bookInfo != null) {
                    intoReader(BookDao.findCatelog(this.activity,
                            bookInfo.bookid, bookInfo.currentCatelogId));
                }
            } else if (str2 != null) {
                // Any other type needs a chapterId and opens the reader at that chapter after
                // saving.
                new InsertBookInfoAndChapterInfoTask(this, chapterJson, this.activity,
                        false, str1, str2).executeNew();
            }
        }
    }

    @JavascriptInterface
    public void refreshPage(String data) {
        // The data is quoted, so the page's refreshHtml always receives it as one string argument.
        final String refreshJs = "javascript:refreshHtml(" + toJsString(data) + ")";
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomJavaScript.webView.loadUrl(refreshJs);
            }
        });
    }

    public void setWebView(CustomWebView customWebView) {
        // Writes the shared static field, so it affects every instance.
        webView = customWebView;
    }

    @JavascriptInterface
    public void toastShow() {
        ToastUtils.showToast(this.activity, "请输入搜索词", 0);
    }

    /**
     * Shelf-adding task: saves the chapters with the true flag in the background, then adds the
     * book through loadSingle without opening the reader.
     */
    static class AddBookShelfTask
            extends ActivityAsyncTask<Object, Void, ChapterInfo> {
        private BookInfoResBean bookInfoBean;
        private List<ChapterInfo> listChapterInfo;
        final CustomJavaScript owner;
        boolean isFreeButton = false;
        String bookId;
        String chapterJson;
        public AddBookShelfTask(CustomJavaScript owner, String chapterJson, Activity activity,
                                boolean isFreeButton, String bookId, String catelogId) {
            super(activity, true, true);
            this.owner = owner;
            this.bookId = bookId;
            this.chapterJson = chapterJson;
            this.isFreeButton = isFreeButton;
        }

        @Override
        protected ChapterInfo doInBackground(Object[] params) {
            try {
                CatelogJsonParser cjp = new CatelogJsonParser(activity);
                listChapterInfo = cjp.parseChapters(this.chapterJson).getChapterInfoList();
                BookInfoManager bim = BookInfoManager.getInstance(activity);
                bookInfoBean = bim.requestBookInfo(this.bookId).getBookInfoBean();
                ChapterSaver.saveChapters(activity, listChapterInfo,
                        bookInfoBean, true);
            } catch (Exception e) {
                // The message is kept in the inherited exception field so onPostExecute can see
                // that the background work failed.
                exception = e.getMessage();
                ExceptionLogger.log(e);
            }
            return null;
        }

        protected void onPostExecute(ChapterInfo result) {
            // On failure the field is cleared and the task ends without telling the user, and
            // super.onPostExecute is not reached.
            if (exception != null) {
                exception = null;
                return;
            }

            CatelogInfo catelogInfo = null;
            // The first parsed chapter's catalog row confirms that the save worked and the book
            // still exists.
            if (listChapterInfo != null && listChapterInfo.size() > 0 && listChapterInfo.get(0) != null)
                catelogInfo = BookDao.findCatelog(activity, bookId, listChapterInfo.get(0).getChapterId());
            BookInfo bookInfo = null;
            if (catelogInfo != null) { //检查这本书，如果没被删除
                bookInfo = BookDao.findBook(activity, catelogInfo.bookid);
                if (bookInfo != null &&
                        isFreeButton && bookInfo.isAddBook == 2) {
                    catelogInfo = BookDao
                            .findCatelog(activity, bookInfo.bookid,
                                    bookInfo.currentCatelogId);
                }
            }
            if ((bookInfo != null) && (catelogInfo != null)) {
                this.owner.loadSingle(bookInfo, catelogInfo, false);
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Reader-opening task for the download button; the dialog is shown in the constructor, and
     * every ending path below dismisses it.
     */
    static class DownButton_InsertBookInfoAndChapterInfoTask
            extends ActivityAsyncTask<Object, Void, ChapterInfo> {
        private BookInfoResBean bookInfoBean;
        private List<ChapterInfo> listChapterInfo;
        final CustomJavaScript owner;
        private String chapterJson;
        private String bookId;

        public DownButton_InsertBookInfoAndChapterInfoTask(CustomJavaScript owner, String chapterJson, Activity activity,
                                                           String bookId) {
            super(activity, true, false);
            this.owner = owner;
            this.chapterJson = chapterJson;
            this.bookId = bookId;
            owner.showDialog();
        }

        @Override
        protected ChapterInfo doInBackground(Object[] params) {
            try {
                CatelogJsonParser cjp = new CatelogJsonParser(activity);
                this.listChapterInfo = cjp.parseChapters(this.chapterJson).getChapterInfoList();
                BookInfoManager bim = BookInfoManager.getInstance(activity);
                this.bookInfoBean = bim.requestBookInfo(this.bookId).getBookInfoBean();
                ChapterSaver.saveChapters(activity, this.listChapterInfo,
                        this.bookInfoBean, false);
            } catch (Exception e) {
                exception = e.getMessage();
                ExceptionLogger.log(e);
            }
            return null;
        }

        protected void onPostExecute(ChapterInfo result) {
            super.onPostExecute(result);
            if (exception != null) {
                exception = null;
                ToastUtils.showToastRes(activity,
                        R.string.preload_load_fail, 1);
                this.owner.dissMissDialog();
                return;
            }

            if ((this.listChapterInfo != null) && (this.listChapterInfo.size() != 0)) {
                // Takes the catalog entry at index 1 for the id returned by the server, not the id
                // the page sent.
                CatelogInfo catelogInfo = BookDao.findCatelogByIndex(activity,
                        this.bookInfoBean.getBookId(), 1);
                if (catelogInfo == null) {
                    this.owner.dissMissDialog();
                    ToastUtils.showToastRes(activity,
                            R.string.preload_load_fail, 1);
                } else {
                    final BookInfo bookInfo = BookDao.findBook(activity,
                            catelogInfo.bookid);
                    if (bookInfo == null) {
                        this.owner.dissMissDialog();
                        ToastUtils.showToastRes(activity,
                                R.string.preload_load_fail, 1);
                    } else if (bookInfo.bookstatus == 1) {
                        this.owner.mService.loadChapters(bookInfo, catelogInfo, 10, true, false, new BaseLoadListener(1, activity) {
                            //下载章节结束
                            @Override
                            public void onFinish() {
                                CatelogInfo
                                        readCatelog = BookDao.findCatelog(activity, bookInfo.bookid, bookInfo.currentCatelogId);
                                owner.intoReader(readCatelog, null);
                                owner.dissMissDialog();
                            }

                            //下载章节失败
                            public void onLoadFail(String message) {
                                owner.dissMissDialog();
                                owner.ToastMsg(message);
                            }

                            public void onPayFaile(String message) {
                                owner.dissMissDialog();
                                owner.ToastMsg(message);
                            }

                            //开始下载书
                            @Override
                            public void onStart() {
                            }
                        });
                    } else if (bookInfo.bookstatus == 2) {
                        this.owner.dissMissDialog();
                        new BatchBuyHelper(this.owner, activity, owner.mService).batchDownload(bookInfo, catelogInfo, false, new BaseLoadListener(2, activity) {
                            //下载章节结束
                            public void onFinish() {
                                ToastUtils.showToast(activity,
                                        "批量下载章节成功!", 0);
                                CatelogInfo readCatelog = BookDao.findCatelog(activity,
                                        bookInfo.bookid, bookInfo.currentCatelogId);
                                owner.intoReader(readCatelog, null);
                                owner.dissMissDialog();
                            }

                            //下载章节失败
                            public void onLoadFail(String message) {
                                owner.dissMissDialog();
                                owner.ToastMsg(message);
                            }

                            //购买下载失败
                            public void onPayFaile(String message) {
                                owner.dissMissDialog();
                                owner.ToastMsg(message);
                            }

                            //开始下载书
                            public void onStart() {

                            }
                        });
                    } else {
                        // Any other bookstatus is reported as a load failure.
                        ToastUtils.showToastRes(activity,
                                R.string.preload_load_fail, 1);
                        this.owner.dissMissDialog();
                    }
                }
            } else {
                ToastUtils.showToastRes(activity,
                        R.string.preload_load_fail, 1);
                this.owner.dissMissDialog();
            }
        }
    }

    /**
     * Like the shelf task but bound to one catalog id, saving with the false flag and opening the
     * reader through loadSingle.
     */
    static class InsertBookInfoAndChapterInfoTask
            extends ActivityAsyncTask<Object, Void, ChapterInfo> {
        private BookInfoResBean bookInfoBean;
        private List<ChapterInfo> listChapterInfo;
        final CustomJavaScript owner;
        String catelogId = null;
        boolean isFreeButton = false;
        String bookId;
        String chapterJson;

        public InsertBookInfoAndChapterInfoTask(CustomJavaScript owner, String chapterJson, Activity activity,
                                                boolean isFreeButton, String bookId,
                                                String catelogId) {
            super(activity, true, false);
            this.owner = owner;
            // The dialog is shown while the task is being built; both outcomes of onPostExecute
            // dismiss it, directly or through loadSingle.
            this.owner.showDialog();
            this.catelogId = catelogId;
            this.bookId = bookId;
            this.chapterJson = chapterJson;
            this.isFreeButton = isFreeButton;
        }

        protected ChapterInfo doInBackground(Object[] params) {
            try {
                CatelogJsonParser cjp = new CatelogJsonParser(activity);
                this.listChapterInfo = cjp.parseChapters(this.chapterJson).getChapterInfoList();
                BookInfoManager bookInfoManager = BookInfoManager.getInstance(activity);
                this.bookInfoBean = bookInfoManager.requestBookInfo(this.bookId).getBookInfoBean();
                ChapterSaver.saveChapters(activity, this.listChapterInfo, this.bookInfoBean, false);
            } catch (Exception e) {
                exception = e.getMessage();
                ExceptionLogger.log(e);
            }
            return null;
        }

        protected void onPostExecute(ChapterInfo result) {
            super.onPostExecute(result);
            if (exception != null) {
                exception = null;
                ToastUtils.showToastRes(activity,
                        R.string.preload_load_fail, 1);
                this.owner.dissMissDialog();
                return;
            }

            // Held as Object and cast where used; null means the chapter was not saved, which ends
            // in the failure toast.
            Object catelog = BookDao.findCatelog(activity, this.bookId, this.catelogId);
            BookInfo bookInfo = null;
            if (catelog != null) {
                bookInfo = BookDao.findBook(activity, ((CatelogInfo) catelog).bookid);
                if (bookInfo != null && this.isFreeButton && bookInfo.isAddBook == 2) {
                    catelog = BookDao.findCatelog(activity, bookInfo.bookid, bookInfo.currentCatelogId);
                }
            }
            if ((bookInfo != null) && (catelog != null)) {
                // Passing true makes loadSingle open the reader and close the dialog once the
                // chapter has been downloaded.
                this.owner.loadSingle(bookInfo, (CatelogInfo) catelog, true);
            } else {
                this.owner.dissMissDialog();
                ToastUtils.showToastRes(activity,
                        R.string.preload_load_fail, 1);
            }
        }
    }
}
