/*
 * Supplies contact suggestions to a filterable text view such as an autocomplete field. One shared
 * adapter starts with no cursor. When filtering, the framework calls runQueryOnBackgroundThread,
 * which asks Contacts for rows matching the typed text. bindView then fills each dropdown row from
 * Contacts' column readers, and convertToString turns a picked row into the text placed in the
 * field.
 */
package com.calritia.app.bsafe.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.helper.Contacts;

public class ContactNameAdapter extends ResourceCursorAdapter {

    private final Contacts mContacts;

    private static ContactNameAdapter sInstance;

    /**
     * The first caller's application context builds the single shared instance; contexts passed on
     * later calls are ignored.
     */
    public static ContactNameAdapter getInstance(Context context) {
        if (sInstance == null) {
            // Building from the application context keeps the static instance from holding a
            // reference to the caller's activity.
            sInstance = new ContactNameAdapter(context.getApplicationContext());
        }
        return sInstance;
    }

    private ContactNameAdapter(Context context) {
        super(context, R.layout.contact_dropdown_item, null);
        mContacts = Contacts.getInstance(context);
    }

    @Override
    public final String convertToString(Cursor cursor) {
        String name = mContacts.getName(cursor);
        String number = mContacts.getNumber(cursor);
        // No separator is added before the parenthesis, so a name "Ann" with number "555" becomes
        // "Ann(555)".
        return name + "(" + number + ")";
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        TextView name = (TextView) view.findViewById(R.id.text1);
        TextView number = (TextView) view.findViewById(R.id.text2);

        name.setText(mContacts.getName(cursor));
        number.setText(mContacts.getNumber(cursor));
        // The contact id is boxed into the row's tag so that code handling a row selection can
        // read it without the cursor.
        view.setTag(Integer.valueOf(mContacts.getContactId(cursor)));
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        return mContacts.searchContacts(constraint);
    }
}
