/*
 * Shows a reading-progress popup over ReaderActivity with a seek bar, chapter name and percentage,
 * plus buttons for previous and next chapter, previous and next page, and going back to the
 * earlier position. initData captures the activity's current doc and reader percent, then refresh
 * copies the doc's state into the views. Every button handled in onClick asks the activity to move
 * and then posts message 1 to handler, which calls refresh 100 ms later so the views follow
 * whatever doc the activity holds by then. dismiss clears the activity's readerProgressDialog
 * field.
 */
package com.tormedex.activity.reader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.app.AppResource;
import com.tormedex.bean.BookInfo;
import com.tormedex.bean.CatelogInfo;
import com.tormedex.reader.model.ReaderDoc;
import com.tormedex.service.CatelogCacheUtils;
import com.tormedex.service.ChapterLoadCallback;
import com.tormedex.utils.BookDbUtils;
import com.iss.view.common.ToastUtils;

@SuppressLint("ViewConstructor")
public class ReaderProgressDialog extends AbsPopupWindow implements OnClickListener {
    ReaderActivity mContext;
    private TextView textView_chapterName;
    TextView textView_percent;
    private SeekBar seekBar_readProgress;

    /**
     * Seek bar scale of 10000 steps: the doc percent (0–100) times 100, so one step is 0.01
     * percent.
     */
    private final int PRG_MAX = 10000;
    /**
     * Reader percent captured when the popup opened; layout_progressBack restores it unless the
     * user has dragged the seek bar.
     */
    private float mPercent;
    /**
     * Set true by any user drag of the seek bar. Nothing in this class clears it, so it decides
     * the layout_progressBack action for the rest of this popup's life.
     */
    private boolean chapterChange;
    /**
     * Doc captured in initData. Later chapter moves do not replace it, so the saveProgress call in
     * layout_progressBack uses this captured doc.
     */
    private ReaderDoc mDoc;
    private final String FIRT_PAGE = "已经是第一章";
    private final String LAST_PAGE = "已经是最后一章";
    private final int REFRESH_DELAY_TIME = 100;
    /**
     * Bound to the thread that builds the popup. Only what == 1 is handled, and it re-reads the
     * activity's doc via refresh.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ReaderProgressDialog.this.refresh();
                    break;
            }
        }
    };

    public ReaderProgressDialog(ReaderActivity context) {
        super(context);
        this.mContext = context;
        setContentView(context.getLayoutInflater().inflate(AppResource.layout.a_dialog_reader_progress, null));
        setWidth(-1);
        setHeight(-1);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so the activity stops referring to this popup once it is gone.
        mContext.readerProgressDialog = null;
    }

    @Override
    protected void initData(View view) {
        // Must be set before refresh, which writes progress in steps of 0.01 percent up to 10000.
        this.seekBar_readProgress.setMax(10000);
        this.mDoc = this.mContext.getDoc();
        mPercent = this.mContext.getReader().getPercent();
        refresh();
    }

    @Override
    protected void initView(View view) {
        this.textView_chapterName = (TextView) view.findViewById(AppResource.id.textView_chapterName);
        this.textView_percent = (TextView) view.findViewById(AppResource.id.textView_precent);
        this.seekBar_readProgress = (SeekBar) view.findViewById(AppResource.id.seekBar_readProgress);
    }

    @Override
    public void onClick(View v) {
        ReaderDoc doc = this.mContext.getDoc();
        int id = v.getId();
        if (id == AppResource.id.textView_preChapter) {
            // For books whose bookfrom is 1, an available chapter opens at once in two cases: when
            // its ispay is not "0", or when ispay is "0" but the limit-confirm status is not 1 and
            // readMask returns false. Every other case, including an unavailable chapter, goes
            // through mService.loadChapter.
            BookInfo bookInfo = BookDbUtils.getBookInfo(this.mContext, doc.bookId);
            CatelogInfo preCatelog = BookDbUtils.getPreCatelogInfo(this.mContext, doc.bookId, doc.chapterId);
            if (bookInfo.bookfrom == 1) {
                if (preCatelog != null) {
                    if (preCatelog.isAvailable()) {
                        if (!"0".equals(preCatelog.ispay)) {
                            this.mContext.intoReaderTurnNext(preCatelog);
                            this.handler.sendEmptyMessageDelayed(1, 100);
                            return;
                        } else if (bookInfo.getLimitConfirmStatus() != 1 && !ReaderUtils.readMask(this.mContext, mDoc.bookId)) {
                            this.mContext.intoReaderTurnNext(preCatelog);
                            this.handler.sendEmptyMessageDelayed(1, 100);
                            return;
                        }
                    }
                    // onFinish re-reads the chapter from the database rather than reusing
                    // preCatelog. onLoadFail opens a cached copy only if the re-read record is
                    // available, clearing the book's catalogue cache first; otherwise it shows the
                    // reason if there is one.
                    this.mContext.mService.loadChapter(bookInfo, preCatelog, new ChapterLoadCallback(2, this.mContext) {
                        @Override
                        public void onFinish() {
                            ReaderProgressDialog.this.mContext.dissMissDialog();
                            CatelogInfo catelogInfo = BookDbUtils.getCatelogInfo(ReaderProgressDialog.this.mContext, preCatelog.bookid, preCatelog.catelogid);
                            ReaderProgressDialog.this.mContext.intoReaderTurnNext(catelogInfo);
                            ReaderProgressDialog.this.handler.sendEmptyMessageDelayed(1, 100);
                        }

                        @Override
                        public void onStart() {
                            ReaderProgressDialog.this.mContext.showDialog();
                        }

                        @Override
                        public void onLoadFail(String reason, boolean isHaveCache) {
                            ReaderProgressDialog.this.mContext.dissMissDialog();
                            ReaderActivity context = ReaderProgressDialog.this.mContext;
                            if (isHaveCache) {
                                CatelogInfo catelogInfo = BookDbUtils.getCatelogInfo(context, preCatelog.bookid, preCatelog.catelogid);
                                if (catelogInfo.isAvailable()) {
                                    CatelogCacheUtils.deleteCatelogCache(context, preCatelog.bookid);
                                    ReaderProgressDialog.this.mContext.intoReaderTurnNext(catelogInfo);
                                    ReaderProgressDialog.this.handler.sendEmptyMessageDelayed(1, 100);
                                    return;
                                }
                            }
                            if (!TextUtils.isEmpty(reason)) {
                                ToastUtils.show(ReaderProgressDialog.this.mContext, reason, 0);
                            }
                        }
                    });
                } else {
                    ToastUtils.show(this.mContext, 17, FIRT_PAGE, 0);
                }
            } else if (preCatelog == null || !preCatelog.isAvailable()) {
                ToastUtils.show(this.mContext, 17, FIRT_PAGE, 0);
            } else {
                this.mContext.intoReader(preCatelog);
            }
            // Reached after the toast, after intoReader, or once loadChapter returns, so the load
            // path gets this refresh and also its own from the callback.
            this.handler.sendEmptyMessageDelayed(1, 100);
        } else if (id == AppResource.id.textView_nextChapter) {
            BookInfo bookInfo2 = BookDbUtils.getBookInfo(this.mContext, mDoc.bookId);
            CatelogInfo nextCatelog = BookDbUtils.getNextCatelogInfo(this.mContext, doc.bookId, doc.chapterId);
            // Next-chapter handling mirrors the previous-chapter branch, except that books whose
            // bookfrom is not 1 open the chapter with intoReaderTurnNext.
            if (bookInfo2.bookfrom != 1) {
                if (nextCatelog != null && nextCatelog.isAvailable()) {
                    this.mContext.intoReaderTurnNext(nextCatelog);
                } else {
                    ToastUtils.show(this.mContext, 17, LAST_PAGE, 0);
                }
            } else if (nextCatelog != null) {
                if (nextCatelog.isAvailable()) {
                    if (!"0".equals(nextCatelog.ispay)) {
                        this.mContext.intoReaderTurnNext(nextCatelog);
                        this.handler.sendEmptyMessageDelayed(1, 100);
                        return;
                    } else if (bookInfo2.getLimitConfirmStatus() != 1 && !ReaderUtils.readMask(this.mContext, mDoc.bookId)) {
                        this.mContext.intoReaderTurnNext(nextCatelog);
                        this.handler.sendEmptyMessageDelayed(1, 100);
                        return;
                    }
                }
                this.mContext.mService.loadChapter(bookInfo2, nextCatelog, new ChapterLoadCallback(2, this.mContext) {
                    @Override
                    public void onFinish() {
                        ReaderProgressDialog.this.mContext.dissMissDialog();
                        CatelogInfo catelogInfo = BookDbUtils.getCatelogInfo(ReaderProgressDialog.this.mContext, nextCatelog.bookid, nextCatelog.catelogid);
                        ReaderProgressDialog.this.mContext.intoReaderTurnNext(catelogInfo);
                        ReaderProgressDialog.this.handler.sendEmptyMessageDelayed(1, 100);
                    }

                    @Override
                    public void onStart() {
                        ReaderProgressDialog.this.mContext.showDialog();
                    }

                    @Override
                    public void onLoadFail(String reason, boolean isHaveCache) {
                        ReaderProgressDialog.this.mContext.dissMissDialog();
                        ReaderActivity context = ReaderProgressDialog.this.mContext;
                        if (isHaveCache) {
                            CatelogInfo catelogInfo = BookDbUtils.getCatelogInfo(context, nextCatelog.bookid, nextCatelog.catelogid);
                            if (catelogInfo.isAvailable()) {
                                CatelogCacheUtils.deleteCatelogCache(context, nextCatelog.bookid);
                                ReaderProgressDialog.this.mContext.intoReaderTurnNext(catelogInfo);
                                ReaderProgressDialog.this.handler.sendEmptyMessageDelayed(1, 100);
                                return;
                            }
                        }
                        if (!TextUtils.isEmpty(reason)) {
                            ToastUtils.show(ReaderProgressDialog.this.mContext, reason, 0);
                        }
                    }
                });
            } else {
                ToastUtils.show(this.mContext, 17, LAST_PAGE, 0);
            }
            this.handler.sendEmptyMessageDelayed(1, 100);
        } else if (id == AppResource.id.layout_progressBack) {
            // After any drag, the position now shown is kept by saving progress for the captured
            // doc. Without a drag, the reader is moved back to mPercent from when the popup
            // opened.
            if (chapterChange) {
                this.mContext.getReader().saveProgress(this.mDoc, null);
            } else {
                this.mContext.applyProgress(this.mPercent);
            }
            this.handler.sendEmptyMessageDelayed(1, 100);
        } else if (id == AppResource.id.imageView_arrowL) {
            this.mContext.turnPrePage();
            this.handler.sendEmptyMessageDelayed(1, 100);
        } else if (id == AppResource.id.imageView_arrowR) {
            this.mContext.turnNextPage();
            this.handler.sendEmptyMessageDelayed(1, 100);
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Doc percent is on a 0–100 scale, and values above 100 are clamped. Example: 37.5 gives
        // seek bar progress 3750.
        float percent = this.mContext.getDoc().percent;
        if (percent > 100.0f) {
            percent = 100.0f;
        }
        int i = (int) (100.0f * percent);
        // A value different from the current one fires onProgressChanged with fromUser false. That
        // redraws the reader but leaves the percent text and chapterChange alone.
        this.seekBar_readProgress.setProgress(i);
        this.textView_percent.setText(this.mContext.getPercentStr(percent));
        // The chapter name wins and the title is a fallback; with both empty, the previous text
        // stays.
        if (!TextUtils.isEmpty(this.mContext.getDoc().chapterName)) {
            this.textView_chapterName.setText(this.mContext.getDoc().chapterName);
        } else if (!TextUtils.isEmpty(this.mContext.getDoc().title)) {
            this.textView_chapterName.setText(this.mContext.getDoc().title);
        }
    }

    @Override
    protected void setListener(View view) {
        // Tapping the background closes the popup
        view.findViewById(AppResource.id.layout_root).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ReaderProgressDialog.this.dismiss();
            }
        });
        view.findViewById(AppResource.id.textView_preChapter).setOnClickListener(this);
        view.findViewById(AppResource.id.textView_nextChapter).setOnClickListener(this);
        view.findViewById(AppResource.id.layout_progressBack).setOnClickListener(this);
        view.findViewById(AppResource.id.imageView_arrowL).setOnClickListener(this);
        view.findViewById(AppResource.id.imageView_arrowR).setOnClickListener(this);
        this.seekBar_readProgress.setOnSeekBarChangeListener(
                new OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress2, boolean fromUser) {
                        // Converts steps to a 0–1 fraction capped at 0.97. Example: 5000 gives 0.5
                        // and shows "50%"; 9900 is capped to 0.97 and shows "97%".
                        float progress = progress2 / 10000.0f;
                        if (progress > 0.97f) {
                            progress = 0.97f;
                        }
                        // Runs for every change, including setProgress from refresh or from the
                        // snaps below, so the reader preview follows the bar.
                        ReaderProgressDialog.this.mContext.getReader().redrawPercent(progress);
                        if (fromUser) {
                            ReaderProgressDialog.this.chapterChange = true;
                            // Snaps the bar back to 0 when the doc is already at 0 percent and the
                            // drag is under 10 steps. It snaps to the maximum when the doc is at
                            // 100 percent and the drag reaches the 0.97 cap. Each snap shows the
                            // first- or last-chapter toast.
                            if (ReaderProgressDialog.this.mContext.getDoc().percent == 0.0f && progress < 0.001f) {
                                seekBar.setProgress(0);
                                ToastUtils.show(ReaderProgressDialog.this.mContext, 17, ReaderProgressDialog.this.FIRT_PAGE, 0);
                            } else if (ReaderProgressDialog.this.mContext.getDoc().percent >= 100.0f && progress >= 0.97f) {
                                seekBar.setProgress(PRG_MAX);
                                ToastUtils.show(ReaderProgressDialog.this.mContext, 17, ReaderProgressDialog.this.LAST_PAGE, 0);
                            }
                            // The cast truncates, so 0.456 shows "45%".
                            int percent = (int) (progress * 100.0f);
                            ReaderProgressDialog.this.textView_percent.setText(percent + "%");
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
    }

    public void show() {
        showAtLocation(this.mContext.getReader(), 81, 0, 0);
    }
}
