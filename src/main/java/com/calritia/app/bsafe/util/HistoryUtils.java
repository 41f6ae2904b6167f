/*
 * Turns a history item type into its display label, read from the app's string resources through
 * the injected Context.
 */
package com.calritia.app.bsafe.util;

import android.content.Context;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.enums.ClientHistoryItemType;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class HistoryUtils {

    private Context mContext;

    /**
     * The Context is kept only for string resource lookups.
     */
    @Inject
    public HistoryUtils(Context context) {
        mContext = context;
    }

    /**
     * Each listed type maps to its own string resource; null gives the literal "Null", which does
     * not come from resources and so is not localized.
     */
    public String getName(ClientHistoryItemType itemType) {
        String name;
        if (itemType == null) name = "Null";
        else {
            switch (itemType) {
                case START:
                    name = mContext.getString(R.string.history_start);
                    break;
                case STOP:
                    name = mContext.getString(R.string.history_stop);
                    break;
                case IM_HERE:
                    name = mContext.getString(R.string.history_imhere);
                    break;
                case ALARM:
                    name = mContext.getString(R.string.history_alarm);
                    break;
                case FOLLOW_ME:
                    name = mContext.getString(R.string.history_follow_me);
                    break;
                case ADD_GUARDIANS:
                    name = mContext.getString(R.string.history_add_guardians);
                    break;
                case ALARM_RECEIVED:
                    name = mContext.getString(R.string.history_alarm_received);
                    break;
                case FOLLOW_ME_RECEIVED:
                    name = mContext.getString(R.string.history_follow_me_received);
                    break;
                case IM_HERE_RECEIVED:
                    name = mContext.getString(R.string.history_imhere_received);
                    break;
                // Reached by any enum constant without a case here, so it shows as the literal
                // "Unknown" rather than failing.
                default:
                    name = "Unknown";
                    break;
            }
        }
        return name;
    }
}
