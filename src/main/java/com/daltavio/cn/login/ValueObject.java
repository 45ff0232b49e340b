/*
 * Plain data holder describing one file or folder: name, path, size, modification time, hidden and
 * directory flags, type text, plus extra public string fields; it has no behaviour.
 */
package com.daltavio.cn.login;

public class ValueObject {
    
    /** 文件(夹)名 */
    public String name;
    
    /** 当前路径 */
    public String path;
    
    /** 文件(夹)大小 */
    public long length;
    
    /** 文件(夹)最后修改时间 */
    public long lastMdf;
    
    /** 隐藏项目 */
    public boolean isHidden;
    
    /** 是否是目录 */
    public boolean isDir;
    
    /** 文件类型(描述) */
    public String type;
    
    /** 文件类型是否已知 */
    public boolean typeknow; 
    
    public String cate;
    public String x1;
    public String x;
    public String x2;
    public String subUrl;
    public String hpCode;
}
