/*
 * Shows a book's chapter catalog, parsed from a cached JSON file read from storage in onCreate,
 * and lets the user reverse its order in place. Tapping a chapter starts an
 * InsertBookInfoAndChapterInfoTask that saves the shared chapter list and then calls loadSingle.
 * loadSingle asks the inherited service to load that chapter and, once it finishes, opens the
 * reader through intoReader only when isFirstActiivty allows it. initData needs both the views
 * bound in initView and the JSON read in onCreate.
 */
package com.tormedex.activity.reader;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tormedex.activity.AbsLoadActivity;
import com.tormedex.AppStorage;
import com.tormedex.beandb.BookInfo;
import com.tormedex.beandb.CatelogInfo;
import com.tormedex.utils.FileUtils;
import com.tormedex.utils.ExceptionLogger;
import com.tormedex.loader.ActivityAsyncTask;
import com.tormedex.loader.CatelogJsonParser;
import com.tormedex.bean.BookInfoResBeanInfo;
import com.tormedex.bean.BookInfoResBeanInfo.ChapterInfo;
import com.tormedex.service.BaseLoadListener;
import com.tormedex.utils.BookDao;
import com.ishugui.R;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;

//书籍浏览
public class LoadMoreBookCatelogActivity extends AbsLoadActivity implements OnClickListener {
	private ListView listView_catelog;

	private TextView textView_text, textView_message;

	LoadMoreCatelogAdapter adapter_catelog;

	private String catelogJson;

	/**
	 * The same list object is passed to each task and reversed in place by the reverse button, so
	 * a task saves whatever order the list has when it is built.
	 */
	List chapterInfoList;//章节目录

	private Button button_reverse_catelog;

	String bookId;

	/**
	 * Holds only the newest task; each tap cancels the one kept here before replacing it.
	 */
	InsertBookInfoAndChapterInfoTask task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.ac_loadmore_catelog, null);
		Intent intent = getIntent();
		// If this read yields an empty string, initData skips parsing and the list stays empty.
		catelogJson = FileUtils.readFile(AppStorage.getStorageRoot() + "/.ishugui/buffer/json.txt");
		bookId = intent.getStringExtra("bookId");
		setContentView(view);
	}

	@Override
	protected void initView() {
		listView_catelog = (ListView) findViewById(R.id.listView_catelog);
		textView_text = (TextView) findViewById(R.id.textView_text);
		textView_message = (TextView) findViewById(R.id.textView_message);
		button_reverse_catelog = (Button) findViewById(R.id.button_reverse_catelog);
	}

	@Override
	protected void initData() {
		CatelogJsonParser parser = new CatelogJsonParser(this);

		try {
			// An empty string skips parsing; a JSONException is logged. In both cases
			// chapterInfoList stays null and the adapter gets no items.
			if (!TextUtils.isEmpty(catelogJson)) {
				BookInfoResBeanInfo catelog = parser.parseCatelog(catelogJson);
				chapterInfoList = catelog.getChapterInfoList();
			}
		} catch (JSONException e1) {
			ExceptionLogger.log(e1);
		}// 解析目录数据
		adapter_catelog = new LoadMoreCatelogAdapter(this, textView_message);

		// The adapter is attached even when there are no chapters, so the list view always has
		// one.
		listView_catelog.setAdapter(adapter_catelog);

		if (chapterInfoList != null && chapterInfoList.size() > 0) {
			adapter_catelog.addItem(chapterInfoList, true);
		}

		textView_text.setText(getResources().getString(R.string.reader_catelog));
	}

	/**
	 * True only when the top activity of the most recent running task has one of the listed class
	 * names, this screen among them. Any other top activity gives false.
	 */
	private boolean isFirstActiivty() {
		// 获取activity管理器
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// 获取当前栈顶Activity的信息
		RunningTaskInfo taskInfo = am.getRunningTasks(1).get(0);
		String className = taskInfo.topActivity.getClassName();
		if (className.equals("com.tormedex.activity.reader.LoadMoreBookCatelogActivity")
				|| className.equals("com.dzsoft.cmlogin.RechargeWebView")
				|| className.equals("com.dzsoft.cmlogin.LoginDialogActivity")
				|| className.equals("com.dzsoft.cmlogin.IputNumLoginActivity")
				|| className.equals("com.dzsoft.cmlogin.UnRechargeActivity")
				|| className.equals("com.dzsoft.cmlogin.EnterOrderActivity")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The reader opens only when isFirstActiivty is true; otherwise the chapter has loaded but
	 * nothing opens.
	 */
	public void intoReader(CatelogInfo info, ActivityAsyncTask asyncTask) {
		if (isFirstActiivty()) {
			super.intoReader(info);
		}
	}

	/**
	 * Called by the task once both records are found. The fail and pay-fail callbacks close the
	 * dialog and show the message; the finish callback closes it after intoReader.
	 */
	public void loadSingle(BookInfo bookinfo, CatelogInfo catelogInfo_show) {
		final CatelogInfo info1 = catelogInfo_show;
		mService.loadChapter(bookinfo, catelogInfo_show, new BaseLoadListener(2, this) {

			@Override
			public void onFinish() {
				// The catalog row is read again by book and catalog id, so the reader gets the
				// stored record after loading rather than the copy passed in.
				CatelogInfo info = BookDao.getCatelog(LoadMoreBookCatelogActivity.this, info1.bookid, info1.catelogid);
				intoReader(info, task);
				dissMissDialog();
			}

			@Override
			public void onLoadFail(String msg) {
				dissMissDialog();
				ToastMsg(msg);
			}

			@Override
			public void onStart() {
				// Passes the chapter as it was given to loadSingle.
				toLoadChapter(info1);
			}

			@Override
			public void onPayFaile(String msg) {
				dissMissDialog();
				ToastMsg(msg);
			}

		});
	}

	@Override
	protected void setListener() {
		findViewById(R.id.button_back).setOnClickListener(this);

		listView_catelog.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ChapterInfo info = (ChapterInfo) parent.getItemAtPosition(position);
				if (task != null) {
					task.cancel(true);
				}
				// Passes false for isFreeButton, so the task's isAddBook swap never applies to
				// taps on this screen.
				task = new InsertBookInfoAndChapterInfoTask(LoadMoreBookCatelogActivity.this, chapterInfoList, LoadMoreBookCatelogActivity.this, bookId, info, false);
				task.executeNew();
			}

		});

		button_reverse_catelog.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (chapterInfoList != null && chapterInfoList.size() > 0) {
					//反转目录
					Collections.reverse(chapterInfoList);
					adapter_catelog.addItem(chapterInfoList, true);
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; it closes the screen.
		switch (v.getId()) {
		case R.id.button_back:
			finish();
			break;
		default:
			break;
		}
	}
}
