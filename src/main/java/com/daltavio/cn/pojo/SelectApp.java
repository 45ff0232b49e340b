/*
 * Wraps an FBSSoftInfo with a selection flag, a list position and an untyped view holder.
 */
package com.daltavio.cn.pojo;

public class SelectApp
{

  /**
   * The one-argument form starts unselected.
   */
  public SelectApp(FBSSoftInfo s)
  {
    App = s;
    IsSelected = false;
  }

  public SelectApp(FBSSoftInfo s, boolean isSelected)
  {
    App = s;
    IsSelected = isSelected;
  }

  public int Position;
  public FBSSoftInfo App;
  public boolean IsSelected;
  
  public Object ViewHolder;
  
  
  
}
