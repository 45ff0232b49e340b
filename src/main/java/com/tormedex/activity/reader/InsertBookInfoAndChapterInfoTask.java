/*
 * Saves a book's whole chapter list in the background, then finds the stored catalog record for
 * the tapped chapter and hands it, with its book record, to the owning LoadMoreBookCatelogActivity
 * through loadSingle. The constructor shows the owner's dialog, so every path after the background
 * work must either dismiss it or leave that to loadSingle. A failure is signalled only through the
 * exception field, which doInBackground sets and onPostExecute reads.
 */
package com.tormedex.activity.reader;

import android.app.Activity;

import com.tormedex.bean.BookInfoResBeanInfo.BookInfoResBean;
import com.tormedex.bean.BookInfoResBeanInfo.ChapterInfo;
import com.tormedex.beandb.BookInfo;
import com.tormedex.beandb.CatelogInfo;
import com.tormedex.utils.ChapterSaver;
import com.tormedex.utils.BookDao;
import com.tormedex.utils.ExceptionLogger;
import com.tormedex.loader.ActivityAsyncTask;
import com.tormedex.loader.BookInfoManager;
import com.ishugui.R;
import com.iss.ui.widget.ToastHelper;

import java.util.List;

class InsertBookInfoAndChapterInfoTask extends ActivityAsyncTask {
	final LoadMoreBookCatelogActivity owner;
	String bookId;
	boolean isFreeButton = false;
	private List chapterList;
	private ChapterInfo info;
	private BookInfoResBean bookInfoBean;

	public InsertBookInfoAndChapterInfoTask(LoadMoreBookCatelogActivity o, List chapterList, Activity a, String bookId,
			ChapterInfo info, boolean isFreeButton) {
		super(a, true, false);
		owner = o;
		// The dialog opens as soon as the task is built, before it runs; both failure branches in
		// onPostExecute close it.
		o.showDialog();
		this.info = info;
		this.bookId = bookId;
		this.chapterList = chapterList;
		this.isFreeButton = isFreeButton;
	}

	@Override
	protected ChapterInfo doInBackground(Object... params) {
		try {
			BookInfoManager manager = BookInfoManager.getInstance(activity);
			bookInfoBean = manager.getBookInfo(bookId).getBookInfoBean();
			ChapterSaver.saveChapters(activity, chapterList, bookInfoBean, false);
		} catch (Exception e) {
			// Setting this message is the only way doInBackground reports failure, since it always
			// returns null.
			exception = e.getMessage();
			ExceptionLogger.log(e);
		}
		return null;
	}

	protected void onPostExecute(ChapterInfo result) {
		super.onPostExecute(result);

		if (exception != null) {
			// Cleared before reporting so the same message is not seen again by later checks of
			// this field.
			exception = null;
			ToastHelper.show(activity, R.string.preload_load_fail, 1);
			owner.dissMissDialog();
		} else {
			// The row is looked up by book id and the tapped chapter's id; its own bookid is then
			// used to load the book record.
			CatelogInfo info2 = BookDao.getCatelog(activity, bookId, info.getChapterId());
			BookInfo bookInfo = null;
			if (info2 != null) {
				bookInfo = BookDao.getBook(activity, info2.bookid);
				// Only for the free button and a book whose isAddBook is 2 is the tapped chapter
				// swapped for the book's current catalog position.
				if (bookInfo != null && isFreeButton && bookInfo.isAddBook == 2) {
					info2 = BookDao.getCatelog(activity, bookInfo.bookid, bookInfo.currentCatelogId);
				}
			}
			// Both records are needed to load; if either lookup returned null, the dialog closes
			// and the failure toast shows.
			if (bookInfo != null && info2 != null) {
				owner.loadSingle(bookInfo, info2);
			} else {
				owner.dissMissDialog();
				ToastHelper.show(activity, R.string.preload_load_fail, 1);
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostExecute((ChapterInfo) result);
	}

}
