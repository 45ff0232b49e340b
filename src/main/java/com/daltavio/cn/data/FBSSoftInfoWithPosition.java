/*
 * Pairs an app record with a list position and an optional view holder.
 */
package com.daltavio.cn.data;

public class FBSSoftInfoWithPosition {
	public FBSSoftInfo FbsSoftInfo;
	public int Position;
	public Object ViewHolder = null;
	public FBSSoftInfoWithPosition(FBSSoftInfo softInfo){
		FbsSoftInfo = softInfo;
	}
}
