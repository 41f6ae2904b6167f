/*
 * Sends subscription, user-update and promo-code requests through a RestTemplate, building each
 * URL by appending a path to rootUrl. Most methods fill {placeholders} from a map that
 * RestTemplate expands. Where the server expects it, the default Locale is sent as siteLanguage. A
 * RestClientException from the template always reaches the caller.
 */
package com.calritia.app.bsafe.remote.clients;

import com.calritia.app.bsafe.domain.premium.BraintreeForm;
import com.calritia.app.bsafe.domain.premium.CompleteSubscriptionForm;
import com.calritia.app.bsafe.domain.premium.GetPromoDiscountResult;
import com.calritia.app.bsafe.domain.premium.SubscribeResult;
import com.calritia.app.bsafe.domain.user.UserFormShort;
import com.calritia.app.bsafe.module.BsafeModule;
import com.calritia.app.bsafe.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

@Singleton
public class PremiumRemoteClient extends BaseRestClient {

    private final String TAG = getClass().getSimpleName();

    /**
     * Shared by getPromoDiscount, which reads it with GET, and submitPromoDiscountForExistingUser,
     * which posts to it.
     */
    private final String SERVER_RESOURCE_PROMO_CODE_APPLY = "/braintree/{phoneNumber}/discount/{promoCode}";

    @Inject
    public PremiumRemoteClient(RestTemplate restTemplate, @BsafeModule.RootUrl String rootUrl) {
        super(restTemplate, rootUrl);
    }

    public SubscribeResult subscribe(String phoneNumber, BraintreeForm braintreeForm) {
        // Locale.toString gives forms such as en_US, which is what the server receives as
        // siteLanguage.
        String getLanguage = Locale.getDefault().toString();

        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", phoneNumber);
        urlVariables.put("siteLanguage", getLanguage);

        // Posts the form as the body and maps the response to SubscribeResult.
        SubscribeResult subscribeResult = restTemplate.postForObject(rootUrl.concat("/braintree/{phoneNumber}/subscribe?siteLanguage={siteLanguage}"),
                braintreeForm, SubscribeResult.class, urlVariables);
        return subscribeResult;
    }

    public void subscribeSafe4(String phoneNumber, CompleteSubscriptionForm completeSubscriptionForm) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phonenumber", phoneNumber);
        String getLanguage = Locale.getDefault().toString();
        // The phone number and language are formatted straight into the path instead of being
        // expanded as template variables.
        String url = String.format("/service/%s/subscribe?siteLanguage=%s", phoneNumber, getLanguage);

        // Only the Location header of the response is used, and only for the log line.
        URI uri = restTemplate.postForLocation(rootUrl.concat(url), completeSubscriptionForm, urlVariables);
        Log.d(TAG, "Uri=" + uri);
    }

    public void updateUser(String phoneNumber, UserFormShort userForm) {
        String getLanguage = Locale.getDefault().toString();

        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", phoneNumber);
        urlVariables.put("siteLanguage", getLanguage);
        // PUT with the short form as body and no response value, so success shows only as the
        // absence of an exception.
        restTemplate.put(rootUrl.concat("/user/{phoneNumber}/short?siteLanguage={siteLanguage}"), userForm, urlVariables);
    }

    public GetPromoDiscountResult getPromoDiscount(String phoneNumber, String promoCode) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", phoneNumber);

        GetPromoDiscountResult getPromoDiscountResult = null;
        try {
            // Encoded before template expansion. If encoding throws, the variable is never added
            // and the request is skipped, so the method returns null without contacting the
            // server.
            urlVariables.put("promoCode", URLEncoder.encode(promoCode, "UTF-8"));
            getPromoDiscountResult = restTemplate.getForObject(rootUrl.concat(SERVER_RESOURCE_PROMO_CODE_APPLY), GetPromoDiscountResult.class, urlVariables);
        } catch (RestClientException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
        }
        return getPromoDiscountResult;
    }

    /**
     * Posts with no body to the discount URL and returns the response mapped to a plain Object. As
     * in getPromoDiscount, a failed encoding gives null with no request.
     */
    public Object submitPromoDiscountForExistingUser(String phoneNumber, String promoCode) {
        HashMap<String, Object> urlVariables = new HashMap<String, Object>();
        urlVariables.put("phoneNumber", phoneNumber);

        Object obj = null;
        try {
            urlVariables.put("promoCode", URLEncoder.encode(promoCode, "UTF-8"));
            obj = restTemplate.postForObject(rootUrl.concat(SERVER_RESOURCE_PROMO_CODE_APPLY), null, Object.class, urlVariables);
        } catch (RestClientException e) {
            throw e;
        } catch (UnsupportedEncodingException e) {
        }
        return obj;
    }

}
