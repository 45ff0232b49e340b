package com.daltavio.cn.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts sent to the server in one backup.
 */
public class BackupContactData {

    public List<Contact> list = new ArrayList<Contact>();
}
