/*
 * Maps LifeNewsInfo to rows of LIFE_NEWS_INFO, with cursor positions 0 to 9 fixed by PROPERTIES.
 * The key is never generated here: bindValues always writes _id, and SQLite keeps whatever value
 * the entity carries. Booleans are stored as 1/0, and the click count and message flag are read
 * apart from the constructor.
 */
package com.daltavio.base.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltavio.base.entity.base.LifeNewsInfo;

/**
 * DAO for table "LIFE_NEWS_INFO": the life news fetched from the server, keyed by the server's
 * news id, with whether the user has read each.
 */
public class LifeNewsInfoDao extends AbstractDao<LifeNewsInfo, Long> {

    public static final String TABLENAME = "LIFE_NEWS_INFO";

    public static class Properties {
        /**
         * Id comes first for keyColumn. The _id column has no AUTOINCREMENT and is NOT NULL, so
         * the entity must bring its own id.
         */
        public static final Property Id = new Property(0, long.class, "id", true, "_id");
        public static final Property Title = new Property(1, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public static final Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public static final Property Summary = new Property(4, String.class, "summary", false, "SUMMARY");
        public static final Property JumpLinkAndroid = new Property(5, String.class, "jumpLinkAndroid", false, "JUMP_LINK_ANDROID");
        public static final Property PicUrl = new Property(6, String.class, "picUrl", false, "PIC_URL");
        public static final Property IsNew = new Property(7, boolean.class, "isNew", false, "IS_NEW");
        public static final Property ClickCount = new Property(8, int.class, "clickCount", false, "CLICK_COUNT");
        public static final Property MsgFlag = new Property(9, String.class, "msgFlag", false, "MSG_FLAG");
    }

    private static final Property[] PROPERTIES = {Properties.Id, Properties.Title, Properties.Content,
            Properties.CreateTime, Properties.Summary, Properties.JumpLinkAndroid, Properties.PicUrl,
            Properties.IsNew, Properties.ClickCount, Properties.MsgFlag};

    public LifeNewsInfoDao(SQLiteDatabase db) {
        super(db);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IS_NEW and CLICK_COUNT are NOT NULL, which is why bindValues always writes both.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"" + TABLENAME + "\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," +
                "\"TITLE\" TEXT," +
                "\"CONTENT\" TEXT," +
                "\"CREATE_TIME\" TEXT," +
                "\"SUMMARY\" TEXT," +
                "\"JUMP_LINK_ANDROID\" TEXT," +
                "\"PIC_URL\" TEXT," +
                "\"IS_NEW\" INTEGER NOT NULL ," +
                "\"CLICK_COUNT\" INTEGER NOT NULL ," +
                "\"MSG_FLAG\" TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"" + TABLENAME + "\"");
    }

    @Override
    public String getTablename() {
        return TABLENAME;
    }

    @Override
    public Property[] getProperties() {
        return PROPERTIES;
    }

    @Override
    protected LifeNewsInfo readEntity(Cursor cursor) {
        // _id is read with plain getLong because it cannot be NULL. IS_NEW is read as nonzero
        // meaning true, so 1 gives true and 0 gives false.
        LifeNewsInfo entity = new LifeNewsInfo(cursor.getLong(0), getString(cursor, 1), getString(cursor, 2),
                getString(cursor, 3), getString(cursor, 4), getString(cursor, 5), getString(cursor, 6),
                cursor.getInt(7) != 0);
        // The constructor takes only the first eight columns, so the last two are set afterwards.
        entity.setClickCount(cursor.getInt(8));
        entity.setMsgFlag(getString(cursor, 9));
        return entity;
    }

    @Override
    protected void bindValues(ContentValues values, LifeNewsInfo entity) {
        // Because _id is always bound, insert with an id already stored throws. insertOrReplace
        // replaces that row as a whole, writing all ten columns, IS_NEW and CLICK_COUNT included,
        // from the entity.
        values.put("_id", entity.getId());
        values.put("TITLE", entity.getTitle());
        values.put("CONTENT", entity.getContent());
        values.put("CREATE_TIME", entity.getCreateTime());
        values.put("SUMMARY", entity.getSummary());
        values.put("JUMP_LINK_ANDROID", entity.getJumpLinkAndroid());
        values.put("PIC_URL", entity.getPicUrl());
        // Stored as 1/0 so that Property.eq(true) on IsNew, which binds "1", finds it.
        values.put("IS_NEW", entity.getIsNew() ? 1 : 0);
        values.put("CLICK_COUNT", entity.getClickCount());
        values.put("MSG_FLAG", entity.getMsgFlag());
    }

    @Override
    public Long getKey(LifeNewsInfo entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected void updateKeyAfterInsert(LifeNewsInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY table the rowid equals the bound _id, so this writes back the
        // same value.
        entity.setId(rowId);
    }
}
