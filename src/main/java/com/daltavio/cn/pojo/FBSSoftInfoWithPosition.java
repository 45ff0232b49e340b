/*
 * Pairs an FBSSoftInfo with a list position and an untyped view holder, all held in public mutable
 * fields.
 */
package com.daltavio.cn.pojo;

/**
 * 软件数据结构
 */


public class FBSSoftInfoWithPosition 
{
	  public FBSSoftInfoWithPosition(FBSSoftInfo fbsSoftInfo) {
		    FbsSoftInfo = fbsSoftInfo;
    }

	    public FBSSoftInfo FbsSoftInfo;
	 
	    public int Position;
	    
	    public Object ViewHolder;
}
