/*
 * Sends one history item to the stat server for a user account on a background thread. The caller
 * sets the item and its type before executing. doInBackground serialises the item to JSON
 * according to the type and passes it, with the first account, to StatRemoteClient.putHistoryItem,
 * then returns the server's reply. A remote failure is recorded in the inherited statusCode and
 * exception fields and yields null, as do cancellation and a failed stop serialisation.
 */
package com.calritia.app.bsafe.tasks;

import com.calritia.app.bsafe.domain.UserAccount;
import com.calritia.app.bsafe.domain.history.AddGuardiansHistoryItem;
import com.calritia.app.bsafe.domain.history.HistoryItem;
import com.calritia.app.bsafe.remote.RemoteException;
import com.calritia.app.bsafe.remote.clients.StatRemoteClient;
import com.calritia.app.bsafe.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class HistoryItemTask extends BaseSafetyModeTask<String> {

    private final String TAG = getClass().getSimpleName();

    private HistoryItem item;

    private HistoryItem.HistoryType type;
    private StatRemoteClient statClient;

    public HistoryItemTask(StatRemoteClient statRemoteClient) {
        super(null);
        statClient = statRemoteClient;
    }

    public void setListener(Object listener) {

    }

    public HistoryItem getItem() {
        return item;
    }

    public void setItem(HistoryItem item) {
        this.item = item;
    }

    public HistoryItem.HistoryType getType() {
        return type;
    }

    public void setType(HistoryItem.HistoryType type) {
        this.type = type;
    }

    @Override
    protected String doInBackground(UserAccount... params) {
        String statResult = null;
        // Cancellation is checked only once, before any work. A cancel after this point still
        // sends the item.
        if(isCancelled()) {
            return statResult;
        }

        JSONObject obj = new JSONObject();

        // type must be set first, because a null type makes the switch throw NullPointerException.
        // A type with no case below sends the empty JSONObject created above.
        switch (type) {
            case START:
                obj = item.toStartJson();
                break;
            // Only stop serialisation declares JSONException. If it fails, the error is logged and
            // null is returned without calling the server.
            case STOP:
                try {
                    obj = item.toStopJson();
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                    return statResult;
                }
                break;
            case IM_HERE:
                obj = item.toStartJson();
                break;
            case ADD_GUARDIAN:
                // ADD_GUARDIAN requires the item to be an AddGuardiansHistoryItem, otherwise the
                // cast throws ClassCastException.
                obj = ((AddGuardiansHistoryItem) item).toJson();
                break;
        }

        try {
           // params must contain at least one account, since only params[0] is sent.
           statResult = statClient.putHistoryItem(params[0], obj);
        } catch (RemoteException e) {
            // The failure is kept in inherited fields so it outlives this call, while the return
            // value stays null.
            statusCode = e.getStatusCode();
            exception = e;
            Log.e(TAG, e.getMessage());
        }

        return statResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
