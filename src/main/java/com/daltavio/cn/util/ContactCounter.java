/*
 * A singleton that counts, reads and inserts the phone's contacts. init must run first, because
 * every other method uses the context it stores. getContacts reads the phone table and groups its
 * rows by contact id. addContacts writes each contact as its own batch and counts the batches that
 * fail.
 */
package com.daltavio.cn.util;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.daltavio.cn.pojo.Contact;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads and adds the phone's contacts.
 */
public class ContactCounter {

    private static ContactCounter instance;

    private Context context;

    public static synchronized ContactCounter getInstance() {
        if (instance == null) {
            instance = new ContactCounter();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is kept so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public int getContactCount() {
        // Only the id column is requested, since only the row count is used. A null cursor counts
        // as 0.
        Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID}, null, null, null);
        if (cursor == null) {
            return 0;
        }
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    /** Every contact with its phone numbers. */
    public List<Contact> getContacts() {
        // Rows are keyed by contact id, so several numbers of one person merge into one Contact.
        // For example, rows (7, A, 111), (7, A, 222) and (9, B, 333) give A with two numbers, then
        // B. The linked map keeps the order in which ids first appear. Contacts with no phone
        // number never appear, because only phone rows are read.
        Map<Long, Contact> contacts = new LinkedHashMap<Long, Contact>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    // The column indexes follow the projection: 0 is the contact id, 1 the name, 2
                    // the number.
                    long id = cursor.getLong(0);
                    Contact contact = contacts.get(id);
                    if (contact == null) {
                        contact = new Contact();
                        // The name is taken from the first row of each id, and later rows only add
                        // numbers.
                        contact.name = cursor.getString(1);
                        contacts.put(id, contact);
                    }
                    contact.phones.add(cursor.getString(2));
                }
            } finally {
                cursor.close();
            }
        }
        return new ArrayList<Contact>(contacts.values());
    }

    /** Adds the contacts to the phone; returns how many could not be added. */
    public int addContacts(List<Contact> list) {
        // A null list adds nothing and reports no failures.
        if (list == null) {
            return 0;
        }
        ContentResolver resolver = context.getContentResolver();
        int failed = 0;
        for (Contact contact : list) {
            // Each contact gets its own operation list and batch, so one failed contact does not
            // stop the rest.
            ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
            // The raw contact is inserted with no account type or name, so it belongs to no sync
            // account.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                    .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
            // The back reference to index 0 takes the id produced by the raw-contact insert, tying
            // the name row to the new contact. The phone rows below use the same reference.
            ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name).build());
            // A contact with a null phone list is still added, with a name only.
            if (contact.phones != null) {
                for (String phone : contact.phones) {
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone)
                            .withValue(ContactsContract.CommonDataKinds.Phone.TYPE,
                                    ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE).build());
                }
            }
            try {
                // The whole batch either raises or doesn't. Each exception counts one failed
                // contact, so if 3 contacts are given and the second fails, the result is 1.
                resolver.applyBatch(ContactsContract.AUTHORITY, ops);
            } catch (Exception e) {
                e.printStackTrace();
                failed++;
            }
        }
        return failed;
    }
}
