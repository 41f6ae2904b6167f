// Stand-in for com.facebook.model.GraphUser (Facebook SDK 3.x): the /me Graph object.
package com.facebook.model;

import org.json.JSONObject;

public interface GraphUser {
    String getId();

    String getFirstName();

    String getLastName();

    Object getProperty(String propertyName);

    /** A GraphUser read from the Graph API's JSON. */
    final class Of implements GraphUser {
        private final JSONObject json;

        public Of(JSONObject json) {
            this.json = json;
        }

        @Override
        public String getId() {
            return json.optString("id", null);
        }

        @Override
        public String getFirstName() {
            return json.optString("first_name", null);
        }

        @Override
        public String getLastName() {
            return json.optString("last_name", null);
        }

        @Override
        public Object getProperty(String propertyName) {
            return json.opt(propertyName);
        }
    }
}
