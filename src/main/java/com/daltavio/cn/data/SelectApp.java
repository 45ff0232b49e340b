/*
 * Pairs an app record with a selection flag for a list. Unless the second constructor is used, the
 * flag starts false. Position and ViewHolder default to 0 and null.
 */
package com.daltavio.cn.data;

public class SelectApp {

	public FBSSoftInfo App;
	public Object ViewHolder;
	public boolean IsSelected;
	public int Position;
	public SelectApp(FBSSoftInfo app)
	{		
		this.App=app;
		this.IsSelected=false;	
	}
	public SelectApp(FBSSoftInfo app,boolean isselect)
	{		
		this.App=app;
		this.IsSelected=isselect;	
	}
}
