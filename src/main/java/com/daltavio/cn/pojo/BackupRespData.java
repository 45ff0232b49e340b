package com.daltavio.cn.pojo;

import java.util.List;

/**
 * The server's backup of the contacts: when it was made and last restored (milliseconds, 0 for
 * never), how many contacts it holds and, when restoring, the contacts.
 */
public class BackupRespData {

    public long backupTime;

    public long lastSyncTime;

    public int itemsCount;

    public List<Contact> list;
}
