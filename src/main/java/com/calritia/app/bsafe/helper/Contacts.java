/*
 * Chooses one contacts-access implementation and caches it for the whole process. getInstance
 * picks ContactsSdk3_4 when the platform SDK level is 4 or lower and ContactsSdk5 otherwise. It
 * loads the class by name through reflection and calls its Context constructor. The abstract
 * methods are the operations each implementation supplies. One of them is a filtered search that
 * returns a Cursor, and the name, number and id readers are applied to rows of that Cursor.
 */
package com.calritia.app.bsafe.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.calritia.app.bsafe.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * This abstract class provides bridge/interface to get the
 * SDK-specific contacts implementation.
 */
public abstract class Contacts {

    private static final String TAG = "bSafe.helper.Contacts";

    protected Context mContext;
    protected ContentResolver mContentResolver;

    /**
     * Created lazily by the first successful getInstance. The context given then is kept in the
     * instance's fields, and contexts passed to later calls are ignored.
     */
    private static Contacts sInstance = null;

    public static Contacts getInstance(Context context) {
        if (sInstance == null) {
            String className;

            // Build.VERSION.SDK is the API level as a string. For example, "4" parses to 4 and
            // selects the SDK 3/4 class, while "5" or higher selects the SDK 5 class.
            if (Integer.parseInt(Build.VERSION.SDK) <= 4)
                className = "com.calritia.app.bsafe.helper.ContactsSdk3_4";
            else
                className = "com.calritia.app.bsafe.helper.ContactsSdk5";
            
            // The class is named as a string and loaded reflectively, so only the chosen
            // implementation is loaded.
            try {
                Class<? extends Contacts> contactsClass = Class.forName(className).asSubclass(Contacts.class);
                Constructor<? extends Contacts> constructor = contactsClass.getConstructor(Context.class);
                sInstance = constructor.newInstance(context);
            } catch (ClassNotFoundException e) {
                // Every failure is only logged. sInstance stays null, this call returns null, and
                // the next call tries again.
                Log.e(TAG, "Couldn't find class: " + className, e);
            } catch (InstantiationException e) {
                Log.e(TAG, "Couldn't instantiate class: " + className, e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Couldn't access class: " + className, e);
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "Couldn't find constructor of class: " + className, e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "Wrong arguments for constructor of class: " + className, e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Couldn't invoke constructor of class: " + className, e);
            }
        }
        return sInstance;
    }

    /**
     * Each subclass must keep a public constructor that takes exactly one Context, because
     * getInstance looks the constructor up by that signature.
     */
    protected Contacts(Context context) {
        mContext = context;
        mContentResolver = context.getContentResolver();
    }

    public abstract String getOwnerName();
    public abstract boolean isInContacts(String string);
    
    public abstract Cursor searchContacts(CharSequence constraint);
    public abstract String getName(Cursor c);
    public abstract String getNumber(Cursor c);
    public abstract int getContactId(Cursor c);

    public abstract Uri getUriWithContactIdAppended(int contactId);
}
