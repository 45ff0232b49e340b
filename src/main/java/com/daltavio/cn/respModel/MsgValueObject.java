package com.daltavio.cn.respModel;

/**
 * One pushed message: its task id and name, title, type, link and description.
 */
public class MsgValueObject {

    public int id;
    public String taskName;
    public String title;
    public int type;
    public String link;
    public String description;
}
