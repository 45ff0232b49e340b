/*
 * Wraps a recommend response: a result string, a code and an invite payload whose type is the
 * pojo-package RecommendResultInfo, not the class of that name in this package.
 */
package com.daltavio.cn.data;

import com.daltavio.cn.pojo.RecommendResultInfo;

public class RecommendResult {
	private String result;

	public String getResult() {
		return this.result;
	}

	private String resultdesc;

	/**
	 * The result-code accessors read and write resultdesc, because there is no separate code
	 * field.
	 */
	public String getResultCode() {
		return this.resultdesc;
	}

	private RecommendResultInfo oudata;

	public RecommendResultInfo getOudata() {
		return this.oudata;
	}

	public void setOudata(RecommendResultInfo ouData) {
		this.oudata = ouData;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultCode(String resultCode) {
		this.resultdesc = resultCode;
	}
}
