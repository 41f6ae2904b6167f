/*
 * Represents an entry in a history list. Each entry is built from server JSON, sent back as start
 * or stop JSON, and drawn into list-row and detail views. A static registry maps each client
 * history type key to a builder. The builder creates the matching subclass with its icon and calls
 * build to fill the shared fields. getHistoryItem fills the registry on first use, and
 * parseHistoryJsonList sends each element of a clientHistoryItems array through it. Start times
 * are kept both as the raw server string and as epoch millis, and getDefaultTimeFormat renders
 * them for display.
 */
package com.calritia.app.bsafe.domain.history;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calritia.app.bsafe.R;
import com.calritia.app.bsafe.domain.Contact;
import com.calritia.app.bsafe.domain.Guardian;
import com.calritia.app.bsafe.enums.ClientHistoryItemType;
import com.calritia.app.bsafe.util.JsonHelper;
import com.calritia.app.bsafe.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HistoryItem implements Parcelable {
	
	private static final String TAG = HistoryItem.class.getSimpleName();
	
	private static final String HISTORY_TIME_FORMAT = "dd MMM yyyy";
	private static final String HISTORY_TIME_FORMAT_HRS = "HH:mm";
	private static final String HISTORY_TIME_FORMAT_HRS_AMPM = "hh:mm aa";
	
	/**
	 * Display formats use the device's default locale, so month names and the AM/PM marker follow
	 * the user's language. getDefaultTimeFormat joins this date part with one of the two hour
	 * formats.
	 */
	protected static final SimpleDateFormat DEFAULT_HISTORT_TIME_FORMAT = new SimpleDateFormat(HISTORY_TIME_FORMAT, Locale.getDefault());
	
	protected static final SimpleDateFormat DEFAULT_HISTORT_TIME_FORMAT_HRS = new SimpleDateFormat(HISTORY_TIME_FORMAT_HRS, Locale.getDefault());
	
	protected static final SimpleDateFormat DEFAULT_HISTORT_TIME_FORMAT_HRS_AMPM = new SimpleDateFormat(HISTORY_TIME_FORMAT_HRS_AMPM,
            Locale.getDefault());
	
	/**
	 * Wire format for start and end times: minute precision with a numeric zone offset. It uses
	 * Locale.US, so its digits are ASCII on every device, and the same instance is used both for
	 * parsing server text and for formatting outgoing JSON.
	 */
	protected static final SimpleDateFormat DEFAULT_SERVER_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ",
            Locale.US);
	/**
	 * Maps each type key to its builder. It stays empty until getHistoryItem first calls initMap,
	 * and only initMap adds to it.
	 */
	private static Map<String, HistoryItemBuilder> ITEMS = new HashMap<String, HistoryItemBuilder>();

	public static final String historyNoGuardians = "None";

    /**
     * Creates the subclass for one type key and fills it from server JSON. The key is passed on so
     * the item can resolve its own ClientHistoryItemType.
     */
    public static interface HistoryItemBuilder {
    	public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException;
    }

    /**
     * name and serverName start as empty strings rather than null. rederHistoryDetailView still
     * guards against a null name set later through setName.
     */
    protected String name = "";
    protected String serverName = "";
    protected String firstRow;
    protected String secondRow;
    /**
     * Start time in epoch millis, parsed from startString by build. It stays at its earlier value,
     * 0 for a new item, when parsing fails.
     */
    protected long startTime;
    protected Contact fromUser;
    protected int iconResource;
    protected List<Guardian> guardians;
    protected List<Location> locations;
    /**
     * Start time as the raw server string, kept for display and as fallback text when it cannot be
     * parsed.
     */
    protected String startString = "";
    protected String traceUrl = "";
    protected String alarmTypeName;
    protected int historyDetails;
    protected ClientHistoryItemType clientHistoryItemType;
    protected String json;
    
	public static final Parcelable.Creator<HistoryItem> CREATOR = new Parcelable.Creator<HistoryItem>() {
    	public HistoryItem createFromParcel(Parcel in) {

    		return null;
    	}
    
    	public HistoryItem[] newArray(int size) {
    		return new HistoryItem[size];
    	}
	};
    
    
	public HistoryItem() {
		super();
	}

	public HistoryItem(Parcel in) {
		super();
	}

	/**
	 * Resolves the type key through ClientHistoryItemType.fromKey. An unrecognised key is logged
	 * and leaves clientHistoryItemType null instead of failing construction.
	 */
	public HistoryItem(int iconResource, String clientHistoryItemTypeStr, String name) {
		this.iconResource = iconResource;
		try {
			this.clientHistoryItemType = ClientHistoryItemType.fromKey(clientHistoryItemTypeStr);
		} catch(IllegalArgumentException ex) {
			Log.e(TAG, ex.getMessage());
		}
		this.name = name;
	}

	/**
     * Initialize map
     */
    private static void initMap() {
    	ITEMS.put(ClientHistoryItemType.IM_HERE.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	ImHereHistoryItem imHere = new ImHereHistoryItem(R.drawable.history_im_here, clientHistoryItemTypeStr, name);
            	imHere.build(json);
            	return imHere;
            }
        });
        
        ITEMS.put(ClientHistoryItemType.IM_HERE_RECEIVED.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	ImHereReceivedHistoryItem item = new ImHereReceivedHistoryItem(R.drawable.history_im_here_received, clientHistoryItemTypeStr,
                        name);
            	item.build(json);
            	return item;
            }
        });
        
        ITEMS.put(ClientHistoryItemType.ALARM.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	AlarmAndFollowMeHistoryItemType item = new AlarmAndFollowMeHistoryItemType(R.drawable.history_sos, clientHistoryItemTypeStr, name);
            	item.build(json);
            	return item;
            }
        });
    	
        ITEMS.put(ClientHistoryItemType.ALARM_RECEIVED.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	AlarmAndFollowMeHistoryItemType item = new AlarmAndFollowMeReceivedHistoryItemType(R.drawable.history_sos_received, clientHistoryItemTypeStr, name);
            	item.build(json);
            	return item;
            }
        });
        
        ITEMS.put(ClientHistoryItemType.FOLLOW_ME.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	AlarmAndFollowMeHistoryItemType item = new AlarmAndFollowMeHistoryItemType(R.drawable.history_follow_me, clientHistoryItemTypeStr, name);
            	item.build(json);
            	return item;
            }
        });
    	
        ITEMS.put(ClientHistoryItemType.FOLLOW_ME_RECEIVED.getKey(), new HistoryItemBuilder() {

            public HistoryItem fromJson(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
            	AlarmAndFollowMeHistoryItemType item = new AlarmAndFollowMeReceivedHistoryItemType(R.drawable.history_follow_me_received, clientHistoryItemTypeStr, name);
            	item.build(json);
            	return item;
            }
        });
    }

    public enum HistoryType {
    	START, STOP, ADD_GUARDIAN, IM_HERE
    }
    
    /**
     * Parses a server-format time, applying its zone offset, and renders it in the device's zone
     * as the date, a space, then the hours. For a local time of 17:05 the hour part is 17:05 when
     * is24Format is true, and 05:05 followed by the locale's PM marker otherwise. A null time
     * returns the literal text "Time null", while unparseable text throws ParseException to the
     * caller.
     */
    public String getDefaultTimeFormat(String time, boolean is24Format) throws ParseException {
		if (time == null) {
			return "Time null";
		} else {
			Date date = DEFAULT_SERVER_TIME_FORMAT.parse(time);
			
			String dateStr = DEFAULT_HISTORT_TIME_FORMAT.format(date);
			
			String timeStr;
			if (is24Format) {
				timeStr = DEFAULT_HISTORT_TIME_FORMAT_HRS.format(date);
			} else {
				timeStr = DEFAULT_HISTORT_TIME_FORMAT_HRS_AMPM.format(date);
			}
			
			return dateStr + " " + timeStr;
		}
	}
    
    /**
     * Text for the second row of a list item. Each subclass decides what to show when the time
     * cannot be parsed.
     */
    public abstract String getTimeString(boolean is24Format);
    
    /**
     * Render history item view.
     */
	public void renderHistoryView(View v, boolean is24Format) {
		// The row view must contain the icon view and the two text views looked up here. The name
		// goes in the first row and getTimeString in the second.
		ImageView image = (ImageView) v.findViewById(R.id.history_icon_type);
        image.setImageResource(getIconResource());
        TextView row1 = (TextView) v.findViewById(R.id.history_first_row);
        TextView row2 = (TextView) v.findViewById(R.id.history_second_row);
        row1.setText(getName());
        row2.setText(getTimeString(is24Format));
	}
	
	/**
	 * String resource for the detail-text template, which each subclass formats with its own
	 * arguments.
	 */
	public abstract int getHistoryTextId();
	
	/**
	 * Sets only the detail header: the name, or empty when null, with the item icon drawn to its
	 * left. Subclasses call this first and then fill the body.
	 */
	public void rederHistoryDetailView(View v, String unformatedText, boolean is24Format) {
		TextView headerTv = (TextView) v.findViewById(R.id.history_details_tv_header);
		String name = getName();
		
		if (name == null) {
			name = "";
		}
		
		headerTv.setText(name);
		headerTv.setCompoundDrawablesWithIntrinsicBounds(getIconResource(), 0, 0, 0);
	}
	
	/**
	 * Build history item based on its type, or null if the type is unknown.
	 */
	public static HistoryItem getHistoryItem(String clientHistoryItemTypeStr, String name, JSONObject json) throws JSONException {
        // Fills the registry on the first call. Checking the size works because initMap always
        // adds entries.
        if (ITEMS.size() == 0) {
            initMap();
        }

        // A key with no builder, including a null key, returns null instead of throwing.
        if (ITEMS.containsKey(clientHistoryItemTypeStr)) {
            return ITEMS.get(clientHistoryItemTypeStr).fromJson(clientHistoryItemTypeStr, name, json);
        } else {
        	return null;
        }
    }

	@Override
	public String toString() {
		return "HistoryItem [name=" + name + "]";
	}
	
	/**
	 * Fills the fields shared by every type from one server item. startDateTimeString and traceUrl
	 * are required, and getString throws JSONException if either is missing. userFrom is optional.
	 */
	public void build(JSONObject json) throws JSONException {
		this.guardians = Guardian.getGuardians(json);
		this.locations = JsonHelper.getLocations(json);
		startString = json.getString("startDateTimeString");
		traceUrl = json.getString("traceUrl");
		
		if (json.has("userFrom")) {
			String string = json.getString("userFrom");
			this.fromUser = Contact.fromJson(string);
		}
		
		// A parse failure is only logged. startTime then keeps its earlier value while startString
		// still holds the raw text.
		try {
			startTime = DEFAULT_SERVER_TIME_FORMAT.parse(startString).getTime();
		} catch (ParseException e) {
			Log.e(TAG, e.getMessage());
		}
	}
	
	/**
	 * Builds the start payload, re-encoding startTime in the server format at minute precision
	 * with its offset. A JSONException is logged, and whatever was put so far is returned.
	 */
	public JSONObject toStartJson() {
		JSONObject obj = new JSONObject();
    	
    	try {
			obj.put("clientHistoryItemTypeString", getServerName());
			obj.put("startDateTimeString", DEFAULT_SERVER_TIME_FORMAT.format(new Date(getStartTime())));
			obj.put("actionType", ClientHistoryItemType.START);
			obj.put("traceUrl", getTraceUrl());
			
			// The guardians key is sent only for a non-empty list. A null or empty list leaves it
			// out.
			if (guardians != null && guardians.size() > 0) {
				obj.put("guardians", Guardian.getShortGuardianListJson(guardians, false));
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
    	
    	return obj;
	}
	
	/**
	 * Unlike toStartJson, errors propagate here. The end time is the current moment, not a stored
	 * field.
	 */
	public JSONObject toStopJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("clientHistoryItemTypeString", getServerName());
		obj.put("endDateTimeString", DEFAULT_SERVER_TIME_FORMAT.format(new Date(System.currentTimeMillis())));
		obj.put("actionType", ClientHistoryItemType.STOP);
		obj.put("traceUrl", getTraceUrl());
		return obj;
	}
	
	/**
	 * Expects a body holding a clientHistoryItems array and reads each element's type from
	 * clientHistoryItemTypeString. The name passed to builders is null. An element whose type has
	 * no builder is added as a null entry, so the list keeps the array's length and order.
	 */
	public static List<HistoryItem> parseHistoryJsonList(String json) throws JSONException {
		List<HistoryItem> items = new ArrayList<HistoryItem>();
		JSONObject obj = new JSONObject(json);
		JSONArray array = obj.getJSONArray("clientHistoryItems");
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonItem = array.getJSONObject(i);
			HistoryItem item = HistoryItem.getHistoryItem(jsonItem.getString("clientHistoryItemTypeString"), null, jsonItem);
			items.add(item);
		}
		return items;
	}

	public int getIconResource() {
		return iconResource;
	}

	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public List<Guardian> getGuardians() {
		return guardians;
	}

	public void setGuardians(List<Guardian> guardians) {
		this.guardians = guardians;
	}

	public String getTraceUrl() {
		return traceUrl;
	}

	public void setTraceUrl(String traceUrl) {
		this.traceUrl = traceUrl;
	}

	public String getFirstRow() {
		return firstRow;
	}

	public void setFirstRow(String firstRow) {
		this.firstRow = firstRow;
	}

	public String getSecondRow() {
		return secondRow;
	}

	public void setSecondRow(String secondRow) {
		this.secondRow = secondRow;
	}

	public Contact getFromUser() {
		return fromUser;
	}

	public void setFromUser(Contact fromUser) {
		this.fromUser = fromUser;
	}

	public String getAlarmTypeName() {
		return alarmTypeName;
	}

	public void setAlarmTypeName(String alarmTypeName) {
		this.alarmTypeName = alarmTypeName;
	}

	public ClientHistoryItemType getClientHistoryItemType() {
		return clientHistoryItemType;
	}

	public void setClientHistoryItemType(ClientHistoryItemType clientHistoryItemType) {
		this.clientHistoryItemType = clientHistoryItemType;
	}
	
}
