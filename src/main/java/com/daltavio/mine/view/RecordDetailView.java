/*
 * Single callback that delivers a loaded record-detail result to the view.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.RecordDetailResultEntity;

/**
 * 类说明 : RecordDetailView
 */
public interface RecordDetailView {
    void onRecordDetail(RecordDetailResultEntity result);
}
