/*
 * Holds a premium service's display data (title, two paragraphs, plans, security questions and
 * images) on top of the name, eula and version codes inherited from BsafeService, and passes it
 * between Android components as a Parcelable. Instances come from JSON through Gson, either
 * directly with buildFromJson or from a user status response whose "service" object
 * buildFromUserStatusJson extracts first. The Parcel constructor and writeToParcel must keep the
 * same field order, because a Parcel carries no field names.
 */
package com.calritia.app.bsafe.domain.premium;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BsafeServiceView extends BsafeService implements Parcelable {
	
	/**
	 * The lists start empty so that the Parcel constructor can append into them with readList.
	 */
	protected List<Plan> plans = new ArrayList<Plan>();
	private List<String> securityQuestions = new ArrayList<String>();
	private List<ServiceImage> images = new ArrayList<ServiceImage>();
	private String title;
	private String paragraph1;
	private String paragraph2;
	
	public static final Parcelable.Creator<BsafeServiceView> CREATOR = new Parcelable.Creator<BsafeServiceView>() {
        public BsafeServiceView createFromParcel(Parcel p) {
            return new BsafeServiceView(p);
        }

        public BsafeServiceView[] newArray(int size) {
            return new BsafeServiceView[size];
        }
    };

    public BsafeServiceView() {
    }

    // CREATOR will use it to fill the object
    public BsafeServiceView(Parcel in) {
        this();
        // Inherited fields come first, then the text fields, then the lists, exactly as
        // writeToParcel writes them; reordering either side shifts every later value.
        name = in.readString();
        eula = in.readString();
        minAndroidVersionCode = in.readInt();
        minIphoneVersionCode = in.readInt();
        
        title = in.readString();
        paragraph1 = in.readString();
        paragraph2 = in.readString();
        
        // readList appends to the existing list and uses each class's loader to rebuild the
        // elements.
        in.readList(plans, Plan.class.getClassLoader());
        in.readList(securityQuestions, String.class.getClassLoader());
        in.readList(images, ServiceImage.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }


    // Parcelable method to write the object
    @Override
    public void writeToParcel(Parcel in, int arg1) {
        in.writeString(name);
        in.writeString(eula);
        in.writeInt(minAndroidVersionCode);
        in.writeInt(minIphoneVersionCode);
        
        in.writeString(title);
        in.writeString(paragraph1);
        in.writeString(paragraph2);
        
        in.writeList(plans);
        in.writeList(securityQuestions);
        in.writeList(images);
    }

    @Override
    public String toString() {
        return "BsafeServiceView [title=" + title + ", paragraph1=" + paragraph1 + ", paragraph2=" + paragraph2 + ", plans=" + plans + ", securityQuestions=" + securityQuestions + ", images=" + images + ", name=" + name + ", minAndroidVersionCode=" + minAndroidVersionCode + ", minIphoneVersionCode=" + minIphoneVersionCode + "]";
	}

	@Override
    public BsafeServiceView fromJson(String json) {
        // Gson builds and returns a new instance and leaves the receiver unchanged, so callers
        // must use the return value.
        return getGson().fromJson(json, BsafeServiceView.class);
    }
    
    /**
     * Returns null when the response has no "service" key or its value is JSON null. Otherwise the
     * nested object is turned back into a string and parsed by buildFromJson, and a malformed body
     * raises JSONException.
     */
    public static BsafeServiceView buildFromUserStatusJson(String json) throws JSONException {
        JSONObject j = new JSONObject(json);
        BsafeServiceView bs = null;
        if (j.has("service") && !j.isNull("service")) {
            JSONObject s = j.getJSONObject("service");
            bs = BsafeServiceView.buildFromJson(s.toString());
        }
        return bs;
    }
    
    public static BsafeServiceView buildFromJson(String json) {
        BsafeServiceView s = new BsafeServiceView();
        return s.fromJson(json);
    }
    
	/**
	 * Returns null for a null or empty paragraph1. Otherwise it splits on "\n", so "A\nB\n" gives
	 * two elements, because String.split drops trailing empty strings.
	 */
	public String[] getParagraph1ParsedByNewLineDelimiter() {
		if (this.paragraph1 != null && !this.paragraph1.isEmpty()) {
			return this.paragraph1.split("\n");
		}
		return null;
	}

	public String getTitle() {
		return title;
	}
	public String getParagraph1() {
		return paragraph1;
	}
	public String getParagraph2() {
		return paragraph2;
	}
	public List<String> getSecurityQuestions() {
		return securityQuestions;
	}
	public List<ServiceImage> getImages() {
		return images;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setParagraph1(String paragraph1) {
		this.paragraph1 = paragraph1;
	}
	public void setParagraph2(String paragraph2) {
		this.paragraph2 = paragraph2;
	}

	public List<Plan> getPlans() {
		return plans;
	}

	public void setPlans(List<Plan> plans) {
		this.plans = plans;
	}

	public void setSecurityQuestions(List<String> securityQuestions) {
		this.securityQuestions = securityQuestions;
	}

	public void setImages(List<ServiceImage> images) {
		this.images = images;
	}
	
}
