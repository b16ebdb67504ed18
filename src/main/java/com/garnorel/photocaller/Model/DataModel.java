/*
 * Pairs a directory name with an image or file name, optionally with a festival name. Change_Fonts
 * builds one for each asset file, storing the lowercased folder and the file name.
 */
package com.garnorel.photocaller.Model;

public class DataModel {

    String ImageName;
    String DirName;
    String FestivalName;

    public DataModel(String DirName, String ImageName, String FestivalName) {
        this.DirName = DirName;
        this.ImageName = ImageName;
        this.FestivalName = FestivalName;
    }

    /**
     * This form leaves FestivalName null, so getFestivalName returns null for these entries.
     */
    public DataModel(String dirName, String imageName) {
        this.DirName = dirName;
        this.ImageName = imageName;
    }

    public String getFestivalName() {
        return FestivalName;
    }

    public void setFestivalName(String FestivalName) {
        this.FestivalName = FestivalName;
    }

    public String getDirName() {
        return DirName;
    }

    public void setDirName(String DirName) {
        this.DirName = DirName;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String ImageName) {
        this.ImageName = ImageName;
    }

}
