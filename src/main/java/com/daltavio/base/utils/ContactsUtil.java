/*
 * Lets a screen open the system contact picker and turns the picked contact into a list of
 * Contacts entries, one per phone number. pickContact starts the picker with REQUEST_PICK_CONTACT.
 * The caller's onActivityResult must then pass its request code, result code and Intent to
 * getContactsFromResult, which queries the returned contact URI and hands the positioned cursor to
 * readContacts. readContacts queries the phone table for that contact, cleans each number and gets
 * a display name from lookupContactName, which uses the application-wide ContentResolver from
 * AppManager rather than the activity's.
 */
package com.daltavio.base.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.Contacts;
import com.daltavio.base.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtil {

    /**
     * Request code that getContactsFromResult checks for; a result with any other request code
     * yields an empty list.
     */
    public static final int REQUEST_PICK_CONTACT = 52611;
    public static final int REQUEST_CODE_SECONDARY = 51611;

    private static ContactsUtil instance;

    /**
     * Creates the one shared instance on the first call and returns that same object afterwards.
     */
    public static ContactsUtil getInstance() {

        if (instance == null) {
            instance = new ContactsUtil();
        }

        return instance;
    }

    private boolean pending;

    private ContactsUtil() {
    }


    /**
     * Returns true once the pick Intent has been handed to the activity, and false if starting it
     * throws, for example when no app handles ACTION_PICK; the picked contact arrives later
     * through onActivityResult.
     */
    public static boolean pickContact(Activity context) {
        try {
            context.startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    REQUEST_PICK_CONTACT);

            return true;
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
            return false;
        }
    }


    /**
     * Same as the Activity variant, except the result is delivered to the fragment's
     * onActivityResult with the same request code.
     */
    public static boolean pickContact(Fragment context) {
        try {
            context.startActivityForResult(
                    new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI),
                    REQUEST_PICK_CONTACT);

            return true;
        } catch (Throwable e) {
            LogUtils.log(Log.getStackTraceString(e));
            return false;
        }
    }

    /**
     * Returns an empty list without a toast for a different request, a cancelled pick or null
     * data, and with a failure toast when the Intent carries no URI or the query gives no cursor.
     */
    public static List<Contacts> getContactsFromResult(Activity context, int requestCode, int resultCode, Intent data) {
        List<Contacts> contactsList = new ArrayList<>();
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK || data == null) {
            return contactsList;
        }
        Uri contactData = data.getData();
        if (contactData == null) {
            ToastHelper.getInstance().showShortToast(context.getString(R.string.discover_get_contact_fail));
            return contactsList;
        }

        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(contactData, null, null, null, null);
        } catch (CursorIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            ToastHelper.getInstance().showShortToast(context.getString(R.string.discover_get_contact_fail));
            return contactsList;
        }
        cursor.moveToFirst();

        // moveToFirst returns false for an empty cursor, and in that case the list stays empty.
        boolean bRet = cursor.moveToFirst();
        if (bRet) {
            contactsList = readContacts(context, cursor);
        }
        AppEnvUtils.closeCursor(cursor);

        return contactsList;
    }


    /**
     * Expects the cursor to sit on a row of the contacts table and returns an empty list when
     * HAS_PHONE_NUMBER is 0. The row's id becomes the CONTACT_ID filter of a second query, and
     * every phone row it returns becomes one Contacts entry, so a contact with three numbers gives
     * three entries. Both cursors are closed here, but only on the has-number path.
     */
    public static List<Contacts> readContacts(Activity context, Cursor cursor) {

        List<Contacts> contactsList = new ArrayList<>();
        String id = null, phone = null, name = null;
        int columnIndex = cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER);
        if (cursor.getInt(columnIndex) > 0) {

            // Phone._ID and the contacts table's id share the column name _id, so this reads the
            // contact id from the contacts row.
            id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));

            Cursor cursor2 = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                    null,
                    null);

            if (cursor2 != null && cursor2.moveToFirst()) {

                while (!cursor2.isAfterLast()) {
                    phone = cursor2.getString(cursor2
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    LogUtils.log("phoneNumber:" + phone);
                    // Example: "+86 138-0000-0000" loses "+86", then the dashes, then the space,
                    // giving "13800000000" before normalizePhoneNumber runs.
                    String number = phone.replace("+86", "").replace("-", "").replace(" ", "");

                    number = StringUtils.normalizePhoneNumber(number);

                    // the name is looked up with the number as stored, not the cleaned one
                    name = lookupContactName(phone);
                    LogUtils.log("phoneName:" + name);

                    Contacts contacts = new Contacts();
                    contacts.setContactName(name);
                    contacts.setContactNumber(number);

                    contactsList.add(contacts);

                    // Advancing at the end of each pass lets isAfterLast stop the loop after the
                    // last phone row.
                    cursor2.moveToNext();

                }
            }
            AppEnvUtils.closeCursor(cursor2);
            AppEnvUtils.closeCursor(cursor);
        }

        return contactsList;
    }

    /**
     * Returns the DISPLAY_NAME of the first contact that PhoneLookup matches to the number. It
     * returns an empty string for empty input, when nothing matches and when any exception occurs.
     * The number is URI-encoded so characters such as '+' and spaces survive in the path segment.
     */
    public static String lookupContactName(String phoneNumber) {

        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }

        Cursor contactLookupCursor = null;
        try {
            ContentResolver cr = AppManager.getAppManager().getContext().getContentResolver();


            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup.NUMBER};


            contactLookupCursor = cr
                    .query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber)),
                            projection, null, null, null);
            String name = "";
            if (contactLookupCursor != null && contactLookupCursor.moveToFirst()) {
                name = contactLookupCursor.getString(contactLookupCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            }
            return name;
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        } finally {
            if (contactLookupCursor != null) {
                contactLookupCursor.close();
            }
        }
        return "";
    }
}
