// Stand-in for io.branch.referral.util.LinkProperties (Branch SDK): how a link is tagged
// (channel, feature, campaign) and the control parameters it carries.
package io.branch.referral.util;

import java.util.HashMap;

public class LinkProperties {
    private String channel = "";
    private String feature = "";
    private String campaign = "";
    private final HashMap<String, String> controlParams = new HashMap<>();

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public LinkProperties setCampaign(String campaign) {
        this.campaign = campaign;
        return this;
    }

    public LinkProperties addControlParameter(String key, String value) {
        controlParams.put(key, value);
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeature() {
        return feature;
    }

    public String getCampaign() {
        return campaign;
    }

    public HashMap<String, String> getControlParams() {
        return controlParams;
    }
}
