/*
 * Fetches the supported countries through the injected UserRemoteClient in doInBackground and
 * posts the outcome on the injected Otto bus as a CountriesEvent. Both fields must be injected
 * before the task runs; a RemoteException, JSONException or IOException is kept in the inherited
 * exception field and sent with a null list.
 */
package com.calritia.app.bsafe.remote;

import com.calritia.app.bsafe.domain.Country;
import com.calritia.app.bsafe.remote.clients.UserRemoteClient;
import com.calritia.app.bsafe.tasks.BaseAsyncTask;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

public class LoadCountryCodesTask extends BaseAsyncTask<String, List<Country>>{

    @Inject
    UserRemoteClient userRemoteClient;
    @Inject
    Bus bus;

    /**
     * Event delivered to bus subscribers; isSuccess needs both a list and no exception, and
     * getExceptionStr gives "" when there is none.
     */
    public static class CountriesEvent {

        private List<Country> countries;
        private Exception exception;

        public CountriesEvent(List<Country> countries, Exception exception) {
            this.countries = countries;
            this.exception = exception;
        }

        public boolean isSuccess() {
            return countries != null && exception == null;
        }

        public List<Country> getCountries() {
            return countries;
        }

        public Exception getException() {
            return exception;
        }

        public String getExceptionStr() {
            return exception != null ? exception.getMessage() : "";
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected List<Country> doInBackground(String... params) {
        List<Country> countries = null;

        try {
            countries = userRemoteClient.getSupportedContries();
        } catch (RemoteException e) {
            exception = e;
        } catch (JSONException e) {
            exception = e;
        } catch (IOException e) {
            exception = e;
        }

        return countries;
    }


    /**
     * Posts on failure too, so subscribers must check isSuccess before using the list.
     */
    @Override
    protected void onPostExecute(List<Country> countries) {
        bus.post(new CountriesEvent(countries, exception));
    }
}
