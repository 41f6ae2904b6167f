// Stand-in for io.branch.referral.Branch (Branch SDK): links are made and read locally. A link is
// LINK_PREFIX + a random id; what it carries (content title and metadata, link properties and
// control parameters) is kept in memory for this process. When a session starts with an Intent
// whose data is such a link, the session's listeners get it back as the real SDK gives a clicked
// link: the control parameters appear in the content's custom metadata.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

public class Branch {
    public static final String LINK_PREFIX = "https://stand-in.app.link/";

    private static final String ID_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** link id -> what the link carries */
    private static final Map<String, Link> LINKS = new HashMap<>();
    private static Branch instance;

    public interface BranchUniversalReferralInitListener {
        void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error);
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public interface BranchLinkCreateListener {
        void onLinkCreate(String url, BranchError error);
    }

    private final Context context;
    /** The link that opened the latest session, or null. */
    private Link latest;

    private Branch(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new Branch(context);
        }
        return instance;
    }

    /** Null until getAutoInstance has set Branch up, as in the SDK. */
    public static synchronized Branch getInstance() {
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
    }

    /** Gives the latest session's link (nulls when the session was opened by none). */
    public void initSession(BranchUniversalReferralInitListener listener) {
        Link link;
        synchronized (this) {
            link = latest;
        }
        post(() -> deliver(link, listener, null));
    }

    public static void createLink(BranchUniversalObject content, LinkProperties properties, BranchLinkCreateListener listener) {
        Link link = new Link(content, properties);
        String id;
        synchronized (LINKS) {
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 11; i++) b.append(ID_CHARS.charAt(RANDOM.nextInt(ID_CHARS.length())));
                id = b.toString();
            } while (LINKS.containsKey(id));
            LINKS.put(id, link);
        }
        String url = LINK_PREFIX + id;
        post(() -> listener.onLinkCreate(url, null));
    }

    private static Link find(Uri uri) {
        if (uri == null || !uri.toString().startsWith(LINK_PREFIX)) return null;
        String id = uri.getLastPathSegment();
        synchronized (LINKS) {
            return LINKS.get(id);
        }
    }

    private static void deliver(Link link, BranchUniversalReferralInitListener listener, BranchError error) {
        if (link == null || error != null) {
            listener.onInitFinished(null, null, error);
        } else {
            listener.onInitFinished(link.referredContent(), link.referredProperties(), null);
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchUniversalReferralInitListener universalListener;
        private BranchReferralInitListener referralListener;
        private Uri data;

        private InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchUniversalReferralInitListener listener) {
            this.universalListener = listener;
            return this;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener listener) {
            this.referralListener = listener;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /** Starts a session from the given data, else from the activity's Intent. */
        public void init() {
            Branch branch = getInstance();
            if (branch == null) {
                BranchError error = new BranchError(
                        "Branch is not set up: call Branch.getAutoInstance first", BranchError.ERR_BRANCH_NOT_INSTANTIATED);
                post(() -> {
                    if (universalListener != null) universalListener.onInitFinished(null, null, error);
                    if (referralListener != null) referralListener.onInitFinished(null, error);
                });
                return;
            }
            Uri uri = data != null ? data : (activity.getIntent() == null ? null : activity.getIntent().getData());
            Link link = find(uri);
            synchronized (branch) {
                branch.latest = link;
            }
            post(() -> {
                if (universalListener != null) deliver(link, universalListener, null);
                if (referralListener != null) referralListener.onInitFinished(referringParams(link), null);
            });
        }

        /** Starts a new session, as for a link arriving while the activity runs. */
        public void reInit() {
            init();
        }
    }

    /** The link's data as the SDK reports it: its parameters and whether a link was clicked. */
    private static JSONObject referringParams(Link link) {
        JSONObject params = new JSONObject();
        try {
            params.put("+clicked_branch_link", link != null);
            if (link != null) {
                for (Map.Entry<String, String> e : link.data().entrySet()) params.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return params;
    }

    private static final class Link {
        private final String title;
        private final HashMap<String, String> metadata;
        private final String channel, feature, campaign;
        private final HashMap<String, String> controlParams;

        Link(BranchUniversalObject content, LinkProperties properties) {
            title = content.getTitle();
            metadata = new HashMap<>(content.getContentMetadata().getCustomMetadata());
            channel = properties.getChannel();
            feature = properties.getFeature();
            campaign = properties.getCampaign();
            controlParams = new HashMap<>(properties.getControlParams());
        }

        /** Content metadata and control parameters, the latter winning, as one flat map. */
        HashMap<String, String> data() {
            HashMap<String, String> data = new HashMap<>(metadata);
            data.putAll(controlParams);
            return data;
        }

        BranchUniversalObject referredContent() {
            ContentMetadata referred = new ContentMetadata();
            for (Map.Entry<String, String> e : data().entrySet()) referred.addCustomMetadata(e.getKey(), e.getValue());
            return new BranchUniversalObject().setTitle(title).setContentMetadata(referred);
        }

        LinkProperties referredProperties() {
            LinkProperties referred = new LinkProperties().setChannel(channel).setFeature(feature).setCampaign(campaign);
            for (Map.Entry<String, String> e : controlParams.entrySet()) referred.addControlParameter(e.getKey(), e.getValue());
            return referred;
        }
    }
}
