/*
 * Collects rows of date and number from a Cursor into a set of entries and answers whether a phone
 * number appears among them. from(Cursor) walks the cursor's remaining rows into the set,
 * addLogEntry adds single entries, and containsNumber scans every entry with
 * PhoneNumberUtils.compare, so differently formatted forms of one number can still match.
 */
package com.calritia.app.bsafe.domain;

import android.database.Cursor;
import android.telephony.PhoneNumberUtils;

import java.util.HashSet;
import java.util.Set;

public class GuardianLog {
	
	private final String TAG = getClass().getSimpleName();
    private Set<LogEntry> entries;
    
    /**
     * Equality and hashing use both date and number, so the set keeps the same number at two dates
     * but drops an exact repeat.
     */
    public static class LogEntry {
        private long date;
        private String number;
        
        public LogEntry(long date, String number) {
            super();
            this.date = date;
            this.number = number;
        }
        
        public String toString() {
            return "date=" + date + ", number=" + number;
        }

        @Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// XOR with the value shifted right 32 folds the 64-bit date into 32 bits; for date
			// 0x100000002 it gives 1 ^ 2 = 3 before mixing.
			result = prime * result + (int) (date ^ (date >>> 32));
			result = prime * result + ((number == null) ? 0 : number.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			LogEntry other = (LogEntry) obj;
			if (date != other.date)
				return false;
			if (number == null) {
				if (other.number != null)
					return false;
			} else if (!number.equals(other.number))
				return false;
			return true;
		}       
    }
    
    public GuardianLog() {
        entries = new HashSet<LogEntry>();
    }
    
    private GuardianLog(Cursor c) {
        this();
        initLog(c);
    }
    
    public void addLogEntry(LogEntry logEntry) {
        entries.add(logEntry);
    }
    
    public static GuardianLog from(Cursor c) {
        return new GuardianLog(c);
    }
    
    private void initLog(Cursor c) {
        // moveToNext starts from the cursor's current position, so rows already passed are
        // skipped; the cursor is not closed here.
        while (c.moveToNext()) {
            // Columns are looked up by name on each row, so the cursor must supply "date" and
            // "number_text".
            long date = c.getLong(c.getColumnIndex("date"));
            String number = c.getString(c.getColumnIndex("number_text"));
            LogEntry entry = new LogEntry(date, number);
            entries.add(entry);
        }
    }
    
    public boolean containsNumber(String number) {
        for (LogEntry entry : entries) {
            // Linear scan: the first loose match returns true, and an empty log returns false.
            if (PhoneNumberUtils.compare(number, entry.number)) {
                return true;
            }
        }
        
        return false;
    }

	public Set<LogEntry> getEntries() {
		return entries;
	}
}
