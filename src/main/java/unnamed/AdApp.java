package unnamed;

import java.util.ArrayList;

/**
 * A promoted app from the ad server. The last fetched list is kept here for the screen that shows
 * it.
 */
public class AdApp {
    private static ArrayList<AdApp> adList = new ArrayList<>();
    private String appName, packageName, iconUrl;
    private int clicks;

    public static ArrayList<AdApp> getAdList() {
        return adList;
    }

    public static void setAdList(ArrayList<AdApp> list) {
        adList = list;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int registerClick() {
        return ++clicks;
    }
}
