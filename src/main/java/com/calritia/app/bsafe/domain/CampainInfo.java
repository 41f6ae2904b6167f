/*
 * Describes a brand campaign: a coupon code, small and large image URLs, four full-screen splash
 * URLs by screen density, and local cache locations for downloaded images. fromJSON builds it from
 * a JSON object, and the hasFullscreenSplashLogo flag then steers each splash call:
 * getSplashImageUrl picks the URL to fetch, setSpashScreenImage stores where the fetched image was
 * cached, and getSplashImage reads it back from the matching field. The flag must therefore be set
 * before a cache location is stored, or the location goes to the field the getter will not read.
 * Instances pass between components as Parcelables.
 */
package com.calritia.app.bsafe.domain;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

public class CampainInfo implements Parcelable {

    public static final Parcelable.Creator<CampainInfo> CREATOR = new Parcelable.Creator<CampainInfo>() {

        @Override
        public CampainInfo createFromParcel(Parcel source) {

            return new CampainInfo(source);
        }

        @Override
        public CampainInfo[] newArray(int size) {
            return new CampainInfo[size];
        }
    };

    private String brandId;
    private String imageName;
    private String couponCode;
    private String imageUrlSmall;
    private String imageUrlLarge;

    /**
     * Full-screen splash URLs for the low, medium, high and extra-high density buckets, filled
     * from the fullSplashSmall, fullSplashMedium, fullSplashNormal and fullSplashLarge keys
     * respectively.
     */
    private String fullScreenImageUrlSmall ;
    private String fullScreenImageUrlMedium ;
    private String fullScreenImageUrlLarge ;
    private String fullScreenImageUrlXtraLarge ;


    /**
     * Local locations of downloaded images; callers set these, fromJSON does not.
     */
    private String imageCacheSmall;
    private String imageCacheLarge;
    private String imageCacheFullScreen;
    /**
     * Decides between the full-screen and the large image for every splash getter and setter;
     * false unless the JSON carries fullSplash as true.
     */
    private boolean hasFullscreenSplashLogo;


    public CampainInfo() {

    }

    /**
     * Reads seven strings in the order writeToParcel writes them, so both sides must change
     * together. The full-screen URLs, full-screen cache and flag are not read, so an unparcelled
     * copy has the flag false and its splash getters use the large image.
     */
    public CampainInfo(Parcel source) {

        this.brandId = source.readString();
        this.couponCode = source.readString();
        this.imageName = source.readString();
        this.imageUrlLarge = source.readString();
        this.imageUrlSmall = source.readString();
        this.imageCacheLarge = source.readString();
        this.imageCacheSmall = source.readString();

    }

  public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageUrlLarge() {
        return imageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        this.imageUrlLarge = imageUrlLarge;
    }

    public String getImageUrlSmall() {
        return imageUrlSmall;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    public String getImageCacheLarge() {
        return imageCacheLarge;
    }

    public void setImageCacheLarge(String imageCacheLarge) {
        this.imageCacheLarge = imageCacheLarge;
    }

    public String getImageCacheSmall() {
        return imageCacheSmall;
    }

    public void setImageCacheSmall(String imageCacheSmall) {
        this.imageCacheSmall = imageCacheSmall;
    }

    public boolean hasFullscreenSplashLogo() {
        return hasFullscreenSplashLogo;
    }

    public void setHasFullscreenSplashLogo(boolean hasFullscreenLogo) {
        this.hasFullscreenSplashLogo = hasFullscreenLogo;
    }

    public String getFullScreenImageUrlSmall() {
        return fullScreenImageUrlSmall;
    }

    public void setFullScreenImageUrlSmall(String fullScreenLogoUrlSmall) {
        this.fullScreenImageUrlSmall = fullScreenLogoUrlSmall;
    }

    public String getFullScreenImageUrlMedium() {
        return fullScreenImageUrlMedium;
    }

    public void setFullScreenImageUrlMedium(String fullScreenLogoUrlMedium) {
        this.fullScreenImageUrlMedium = fullScreenLogoUrlMedium;
    }

    public String getFullScreenImageUrlLarge() {
        return fullScreenImageUrlLarge;
    }

    public void setFullScreenImageUrlLarge(String fullScreenLogoUrlLarge) {
        this.fullScreenImageUrlLarge = fullScreenLogoUrlLarge;
    }

    public String getFullScreenImageUrlXtraLarge() {
        return fullScreenImageUrlXtraLarge;
    }

    public void setFullScreenImageUrlXtraLarge(String fullScreenLogoUrlXtraLarge) {
        this.fullScreenImageUrlXtraLarge = fullScreenLogoUrlXtraLarge;
    }

    /**
     * Picks the URL for the exact density bucket. Any other density uses the next larger bucket,
     * or the largest one above extra-high. A bucket whose key was absent from the JSON returns null.
     */
    public String getFullscreenSplashLogoUrl(Context context) {
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();

        // Every branch below assigns url, so this initial value is never returned.
        String url="";

        // Known buckets map directly; the default branch places values between or above them. With
        // the standard constants of 120, 160, 240 and 320 dpi, a 480 dpi screen takes the
        // extra-large URL and a 213 dpi screen the large one.
        switch(dm.densityDpi){
        case DisplayMetrics.DENSITY_LOW:
            url = getFullScreenImageUrlSmall();
            break;
        case DisplayMetrics.DENSITY_MEDIUM:
            url = getFullScreenImageUrlMedium();
            break;
        case DisplayMetrics.DENSITY_HIGH:
            url = getFullScreenImageUrlLarge();

            break;
        case DisplayMetrics.DENSITY_XHIGH:
            url = getFullScreenImageUrlXtraLarge();

            break;
        default:
            // Checks run from the highest threshold down, so the first one exceeded picks the
            // bucket; anything at or below 120 dpi falls to small.
            if (dm.densityDpi > DisplayMetrics.DENSITY_HIGH) url = getFullScreenImageUrlXtraLarge();
            else if (dm.densityDpi > DisplayMetrics.DENSITY_MEDIUM) url = getFullScreenImageUrlLarge();
            else if (dm.densityDpi > DisplayMetrics.DENSITY_LOW) url = getFullScreenImageUrlMedium();
            else url = getFullScreenImageUrlSmall();
            break;
    }
       
        return url;
    }


    public String getSplashImageUrl(Context context) {

        // Returns the URL to fetch for the splash: with the flag set it depends on the device
        // density, otherwise it is the large campaign image.
        return hasFullscreenSplashLogo ? getFullscreenSplashLogoUrl(context) : getImageUrlLarge();
    }

    public void setSpashScreenImage(String imageLocation) {
        // Stores the cached location in the field getSplashImage reads for the current flag;
        // changing the flag afterwards makes the getter read the other field.
        if (hasFullscreenSplashLogo) setImageCacheFullScreen(imageLocation); else setImageCacheLarge(imageLocation);
    }

    public String getSplashImage() {
        return hasFullscreenSplashLogo ? getImageCacheFullScreen() : getImageCacheLarge();
    }


    public String getImageCacheFullScreen() {
        return imageCacheFullScreen;
    }

    public void setImageCacheFullScreen(String imageCacheFullScreen) {
        this.imageCacheFullScreen = imageCacheFullScreen;
    }

    @Override
    public String toString() {

        return "CampainInfo [brandId=" + brandId + ", " + "couponCode=" + couponCode + ", " + "imageName="

        + imageName + ", " + "imageUrlSmall=" + imageUrlSmall + ", " + "imageUrlLarge="

        + imageUrlLarge + ", " +  "fullScreenImageUrlSmall=" + fullScreenImageUrlSmall  + ", " +
         "fullScreenImageUrlMedium=" + fullScreenImageUrlMedium  + ", " +
         "fullScreenImageUrlLarge=" + fullScreenImageUrlLarge  + ", " +
         "fullScreenImageUrlXtraLarge=" + fullScreenImageUrlXtraLarge  + ", " +
         "imageCacheSmall=" + imageCacheSmall  + ", " + "imageCacheLarge=" + imageCacheLarge  + ", " +
         "imageCacheFullScreen=" + imageCacheFullScreen  + ", " +
         "hasFullscreenSplashLogo=" + hasFullscreenSplashLogo  + "]";
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal campaigns hash alike; image
        // name, caches and full-screen URLs affect neither.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((brandId == null) ? 0 : brandId.hashCode());
        result = prime * result + ((couponCode == null) ? 0 : couponCode.hashCode());
        result = prime * result + ((imageUrlLarge == null) ? 0 : imageUrlLarge.hashCode());
        result = prime * result + ((imageUrlSmall == null) ? 0 : imageUrlSmall.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        CampainInfo other = (CampainInfo) obj;
        if (brandId == null) {
            if (other.brandId != null) return false;
        } else if (!brandId.equals(other.brandId)) return false;
        if (couponCode == null) {
            if (other.couponCode != null) return false;
        } else if (!couponCode.equals(other.couponCode)) return false;
        if (imageUrlLarge == null) {
            if (other.imageUrlLarge != null) return false;
        } else if (!imageUrlLarge.equals(other.imageUrlLarge)) return false;
        if (imageUrlSmall == null) {
            if (other.imageUrlSmall != null) return false;
        } else if (!imageUrlSmall.equals(other.imageUrlSmall)) return false;
        return true;
    }


    /**
     * Copies only keys present in the object, so absent keys leave fields null and the flag false.
     * The key names shift by one size: fullSplashNormal fills the large URL and fullSplashLarge
     * the extra-large one. A fullSplash value that is neither a boolean nor a boolean string makes
     * getBoolean throw JSONException, which reaches the caller.
     */
    public static CampainInfo fromJSON(JSONObject jsonObj) throws JSONException {
        CampainInfo campainInfo = new CampainInfo();

        if (jsonObj.has("brandId")) campainInfo.setBrandId(jsonObj.getString("brandId"));
        if (jsonObj.has("couponCode")) campainInfo.setCouponCode(jsonObj.getString("couponCode"));
        if (jsonObj.has("largeImgUrl")) campainInfo.setImageUrlLarge(jsonObj.getString("largeImgUrl"));
        if (jsonObj.has("smallImgUrl")) campainInfo.setImageUrlSmall(jsonObj.getString("smallImgUrl"));

        if (jsonObj.has("fullSplashSmall")) campainInfo.setFullScreenImageUrlSmall(jsonObj.getString("fullSplashSmall"));
        if (jsonObj.has("fullSplashMedium")) campainInfo.setFullScreenImageUrlMedium(jsonObj.getString("fullSplashMedium"));
        if (jsonObj.has("fullSplashNormal")) campainInfo.setFullScreenImageUrlLarge(jsonObj.getString("fullSplashNormal"));
        if (jsonObj.has("fullSplashLarge")) campainInfo.setFullScreenImageUrlXtraLarge(jsonObj.getString("fullSplashLarge"));
        if (jsonObj.has("fullSplash")) campainInfo.setHasFullscreenSplashLogo(jsonObj.getBoolean("fullSplash"));

        return campainInfo;
    }
    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandId);
        dest.writeString(couponCode);
        dest.writeString(imageName);
        dest.writeString(imageUrlLarge);
        dest.writeString(imageUrlSmall);
        dest.writeString(imageCacheLarge);
        dest.writeString(imageCacheSmall);
    }

}
