/*
 * A plain holder filled through setters and serialized into an Intent extra. Every two-dimensional
 * array is indexed [provider][station], parallel to providers and stations. The fields are
 * package-private, so code in this package reads mediaURL and the others directly. Only providers
 * and stations have getters. The tests expect an empty string where a station has no URL. A
 * mediaURL entry may hold two URLs joined by '#', and the second one also appears in mediaURL_2.
 */
package renvano.radio;

import java.io.Serializable;

// The providers and stations of the channel list, handed to the radio screen as "radioObject".
public class Radio implements Serializable {
    String build;
    int themeColor;
    String[] providers;
    String[][] stations;
    String[][] mediaURL;
    String[][] mediaURL_2;
    String[][] EPGURL;
    String[][] videoURL;
    String[][] webVideoURL;
    Boolean[][] boolFavourite;

    public void setBuild(String build) {
        this.build = build;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    public String[] getProviders() {
        return providers;
    }

    public void setProviders(String[] providers) {
        this.providers = providers;
    }

    public String[][] getStations() {
        return stations;
    }

    public void setStations(String[][] stations) {
        this.stations = stations;
    }

    public void setMediaURL(String[][] mediaURL) {
        this.mediaURL = mediaURL;
    }

    public void setMediaURL_2(String[][] mediaURL_2) {
        this.mediaURL_2 = mediaURL_2;
    }

    public void setEPGURL(String[][] EPGURL) {
        this.EPGURL = EPGURL;
    }

    public void setVideoURL(String[][] videoURL) {
        this.videoURL = videoURL;
    }

    public void setWebVideoURL(String[][] webVideoURL) {
        this.webVideoURL = webVideoURL;
    }

    public void setBoolFavourite(Boolean[][] boolFavourite) {
        this.boolFavourite = boolFavourite;
    }
}
