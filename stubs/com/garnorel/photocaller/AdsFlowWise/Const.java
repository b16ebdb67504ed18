// Stand-in for the app's remote ad and cross-promotion settings (com.garnorel.photocaller.AdsFlowWise):
// a plain stand-in with no update prompt and no cross-promoted apps.
package com.garnorel.photocaller.AdsFlowWise;

import java.util.ArrayList;
import java.util.List;

public class Const {

    /** "true" makes StartActivity show the update dialog. */
    public static String cf = "false";
    /** The address that the update dialog opens. */
    public static String curl = "";
    /** The cross-promoted apps that MoreActivity, ThanksActivity and MoviesAdapter list. */
    public static List<CrossPlatformApp> crossPlatformData = new ArrayList<>();

    /** One cross-promoted app: its name, its logo's address and its store package. */
    public static class CrossPlatformApp {
        private final String appName;
        private final String logo;
        private final String packageName;

        public CrossPlatformApp(String appName, String logo, String packageName) {
            this.appName = appName;
            this.logo = logo;
            this.packageName = packageName;
        }

        public String getAppName() {
            return appName;
        }

        public String getLogo() {
            return logo;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
