/*
 * Wraps the default SharedPreferences as a typed key-value store and also saves bitmaps as PNG
 * files on external storage. Lists are kept as one string: putListString joins the elements, each
 * turned into text (booleans as "true"/"false", objects as Gson JSON), with a fixed separator, and
 * getListString splits them back. putImage records the folder, builds the path with setupFullPath
 * and remembers it for getSavedImagePath before saveBitmap writes the file. Put methods use apply,
 * so writes reach disk asynchronously, and most of them reject a null key with
 * NullPointerException.
 */
package com.garnorel.photocaller.Other;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.garnorel.photocaller.Model.BlockModel;
import com.garnorel.photocaller.Model.CallLogs;
import com.garnorel.photocaller.Model.ContactListModel;
import com.garnorel.photocaller.Model.ContactModel;
import com.garnorel.photocaller.Model.SpeedDialModel;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

public class TinyDB {
    /**
     * Subfolder under external storage where putImage saves. It is null until putImage sets it,
     * and setupFullPath reads it.
     */
    private String DEFAULT_APP_IMAGEDATA_DIRECTORY;
    /**
     * Full path of the last image putImage tried to save. It is set before the write, so it holds
     * the path even when saveBitmap returns false.
     */
    private String lastImagePath = "";

    private SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    /**
     * Readable when the state is "mounted" or "mounted_ro", the values of
     * Environment.MEDIA_MOUNTED and MEDIA_MOUNTED_READ_ONLY.
     */
    public static boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        return "mounted".equals(state) || "mounted_ro".equals(state);
    }

    public static boolean isExternalStorageWritable() {
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Builds the storage root, then the folder, then "/" and the filename, creating the folder
     * when storage is writable and the folder is missing. Only a failed mkdirs returns an empty
     * string. Example: folder "pics" and name "a.png" give the root path followed by
     * "/pics/a.png". When storage is not mounted, no folder is made but the path is still
     * returned.
     */
    private String setupFullPath(String filename) {
        File imageDataDirectory = new File(Environment.getExternalStorageDirectory(), this.DEFAULT_APP_IMAGEDATA_DIRECTORY);
        if (isExternalStorageReadable() && isExternalStorageWritable() && !imageDataDirectory.exists() && !imageDataDirectory.mkdirs()) {
            Log.e("ERROR", "Failed to setup folder");
            return "";
        }
        return imageDataDirectory.getPath() + "/" + filename;
    }

    /**
     * Returns true only when the file was created, the PNG was compressed at quality 100 and the
     * stream was closed; a null argument returns false at once. An existing file at the path is
     * deleted first, and if that delete fails the method returns false without writing.
     */
    private boolean saveBitmap(String fullPath, Bitmap bitmap) {
        if (fullPath != null && bitmap != null) {
            boolean delete = false;
            File imageFile = new File(fullPath);
            if (imageFile.exists()) {
                delete = imageFile.delete();
                if (!delete) {
                    return delete;
                }
            }
            boolean isFileCreated = false;
            boolean isImageCompressed = false;
            boolean isOutputStreamClosed = false;
            try {
                // A createNewFile failure is only printed; writing still goes on, but the final
                // result will be false.
                isFileCreated = imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Opening the stream can throw FileNotFoundException, which the outer catch turns
                // into a false result.
                FileOutputStream out = new FileOutputStream(imageFile);
                try {
                    isImageCompressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    try {
                        out.flush();
                        out.close();
                        isOutputStreamClosed = true;
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    try {
                        out.flush();
                        out.close();
                        isOutputStreamClosed = true;
                    } catch (IOException e4) {
                        e4.printStackTrace();
                    }
                } catch (Throwable th) {
                    try {
                        out.flush();
                        out.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                    throw th;
                }
            } catch (Exception e6) {
                e6.printStackTrace();
                return false;
            }
            // The local delete is reused here as the overall success flag.
            delete = false;
            if (isFileCreated && isImageCompressed && isOutputStreamClosed) {
                delete = true;
            }
            return delete;
        }
        return false;
    }

    /**
     * Removes every key in the default preferences file, including the keys Settings writes, since
     * both classes use that same file.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    /**
     * Returns false when the file is absent or cannot be deleted.
     */
    public boolean deleteImage(String path) {
        return new File(path).delete();
    }

    /**
     * Decodes each stored list element as ContactListModel JSON; a missing key gives an empty
     * list.
     */
    public ArrayList<ContactListModel> getAdListObject(String key) {
        Gson gson = new Gson();
        ArrayList<String> adObjects = getListString(key);
        ArrayList<ContactListModel> adList = new ArrayList<>();
        Iterator<String> it = adObjects.iterator();
        while (it.hasNext()) {
            adList.add(gson.fromJson(it.next(), ContactListModel.class));
        }
        return adList;
    }

    public Map<String, ?> getAll() {
        return preferences.getAll();
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    /**
     * putDouble stores doubles as their String.valueOf text. A missing key reads as an empty
     * string, which parseDouble rejects, so defaultValue is returned.
     */
    public double getDouble(String key, double defaultValue) {
        try {
            return Double.parseDouble(getString(key));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public float getFloat(String key) {
        return preferences.getFloat(key, 0.0f);
    }

    /**
     * decodeFile returns null when the file cannot be decoded; the catch covers any exception it
     * raises.
     */
    public Bitmap getImage(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Any element other than the exact text "true" reads as false.
     */
    public ArrayList<Boolean> getListBoolean(String key) {
        ArrayList<Boolean> newList = new ArrayList<>();
        Iterator<String> it = getListString(key).iterator();
        while (it.hasNext()) {
            newList.add(it.next().equals("true"));
        }
        return newList;
    }

    /**
     * Each element must parse as a double; a malformed one throws NumberFormatException, which is
     * not caught here.
     */
    public ArrayList<Double> getListDouble(String key) {
        ArrayList<String> myList = new ArrayList(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
        ArrayList<Double> newList = new ArrayList<>();
        Iterator<String> it = myList.iterator();
        while (it.hasNext()) {
            String item = it.next();
            newList.add(Double.parseDouble(item));
        }
        return newList;
    }

    /**
     * Reads what putListInt writes; each element must be a valid int, otherwise Integer.parseInt
     * throws.
     */
    public ArrayList<Integer> getListInt(String key) {
        ArrayList<String> myList = new ArrayList(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
        ArrayList<Integer> newList = new ArrayList<>();
        Iterator<String> it = myList.iterator();
        while (it.hasNext()) {
            newList.add(Integer.parseInt(it.next()));
        }
        return newList;
    }

    /**
     * Reads the BlockModel JSON that putListObjectBlockModel writes.
     */
    public ArrayList<BlockModel> getListObjectBlockModel(String key) {
        // Each read also logs the whole decoded list under the TinyDB tag.
        Gson gson = new Gson();
        ArrayList<String> objects = getListString(key);
        ArrayList<BlockModel> favlist = new ArrayList<>();
        Iterator<String> it = objects.iterator();
        while (it.hasNext()) {
            favlist.add(gson.fromJson(it.next(), BlockModel.class));
        }
        Log.e("TinyDB", "fav list" + favlist);
        return favlist;
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Empty until a putImage call produces a non-empty path.
     */
    public String getSavedImagePath() {
        return this.lastImagePath;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Unlike the other list put methods, a null key or list here is caught and printed rather than
     * thrown, and nothing is saved.
     */
    public void putAdListObject(String key, ArrayList<ContactListModel> adArray) {
        try {
            checkForNullKey(key);
            Gson gson = new Gson();
            ArrayList<String> objects = new ArrayList<>();
            Iterator<ContactListModel> it = adArray.iterator();
            while (it.hasNext()) {
                objects.add(gson.toJson(it.next()));
            }
            putListString(key, objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putBoolean(String key, boolean value) {
        checkForNullKey(key);
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * Stored as text rather than as a float preference so the full double value survives;
     * getDouble parses it back.
     */
    public void putDouble(String key, double value) {
        checkForNullKey(key);
        putString(key, String.valueOf(value));
    }

    public void putFloat(String key, float value) {
        checkForNullKey(key);
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Returns null when any argument is null, an empty string when the folder cannot be created,
     * and otherwise the full path. The path is returned even if saveBitmap fails, since its result
     * is dropped. The folder argument also becomes the field that setupFullPath reads.
     */
    public String putImage(String theFolder, String theImageName, Bitmap theBitmap) {
        String fullPath = null;
        if (!(theFolder == null || theImageName == null || theBitmap == null)) {
            this.DEFAULT_APP_IMAGEDATA_DIRECTORY = theFolder;
            String mFullPath = setupFullPath(theImageName);
            if (!mFullPath.equals("")) {
                this.lastImagePath = mFullPath;
                saveBitmap(mFullPath, theBitmap);
            }
            fullPath = mFullPath;
        }
        return fullPath;
    }

    /**
     * Unlike putImage, this writes to the given path as it is and reports saveBitmap's result.
     */
    public boolean putImageWithFullPath(String fullPath, Bitmap theBitmap) {
        return fullPath != null && theBitmap != null && saveBitmap(fullPath, theBitmap);
    }

    public void putInt(String key, int value) {
        checkForNullKey(key);
        preferences.edit().putInt(key, value).apply();
    }

    public void putListBoolean(String key, ArrayList<Boolean> myList) {
        checkForNullKey(key);
        ArrayList<String> newList = new ArrayList<>();
        Iterator<Boolean> it = myList.iterator();
        while (it.hasNext()) {
            newList.add(it.next() ? "true" : "false");
        }
        putListString(key, newList);
    }

    /**
     * Joins each Double's toString text with the list separator; getListDouble splits it and
     * parses each element back.
     */
    public void putListDouble(String key, ArrayList<Double> myList) {
        checkForNullKey(key);
        Double[] myTextList = myList.toArray(new Double[myList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myTextList)).apply();
    }

    public void putListInt(String key, ArrayList<Integer> myList) {
        checkForNullKey(key);
        Integer[] myIntList = myList.toArray(new Integer[myList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myIntList)).apply();
    }

    /**
     * Each CallLogs becomes one JSON element. Gson reads fields directly, so the fields without
     * accessors are written too.
     */
    public void putListObjectCallLogs(String key, ArrayList<CallLogs> readCallLogs) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objects = new ArrayList<>();
        Iterator<CallLogs> it = readCallLogs.iterator();
        while (it.hasNext()) {
            objects.add(gson.toJson(it.next()));
        }
        putListString(key, objects);
    }

    /**
     * Counterpart of getListObjectBlockModel. The contact and speed-dial variants below use the
     * same layout of one JSON string per element.
     */
    public void putListObjectBlockModel(String key, ArrayList<BlockModel> readContactList) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objects = new ArrayList<>();
        Iterator<BlockModel> it = readContactList.iterator();
        while (it.hasNext()) {
            objects.add(gson.toJson(it.next()));
        }
        putListString(key, objects);
    }

    public void putListObjectContactModel(String key, ArrayList<ContactModel> readContactList) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objects = new ArrayList<>();
        Iterator<ContactModel> it = readContactList.iterator();
        while (it.hasNext()) {
            objects.add(gson.toJson(it.next()));
        }
        putListString(key, objects);
    }

    public void putListObjectSpeedDialContactModel(String key, ArrayList<SpeedDialModel> speedDialList) {
        checkForNullKey(key);
        Gson gson = new Gson();
        ArrayList<String> objects = new ArrayList<>();
        Iterator<SpeedDialModel> it = speedDialList.iterator();
        while (it.hasNext()) {
            objects.add(gson.toJson(it.next()));
        }
        putListString(key, objects);
    }

    public void putLong(String key, long value) {
        checkForNullKey(key);
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Serialises any object to JSON with Gson and stores it as a plain string. A null value
     * becomes the JSON text "null", which passes checkForNullValue.
     */
    public void putObject(String key, Object value) {
        checkForNullKey(key);
        putString(key, new Gson().toJson(value));
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Throws NullPointerException for a null key; put methods call it before touching the
     * preferences.
     */
    public void checkForNullKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void checkForNullValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /**
     * Splits the stored string on the separator and returns a fresh, mutable list. A missing key
     * gives an empty list. Elements must not contain the separator text, or they come back split
     * into several. Example: storing a list holding one empty string saves "" and reads back as an
     * empty list.
     */
    public ArrayList<String> getListString(String key) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(preferences.getString(key, ""), "‚‗‚")));
    }

    /**
     * Stores the elements joined with the separator as one string preference; an empty list stores
     * an empty string.
     */
    public void putListString(String key, ArrayList<String> stringList) {
        checkForNullKey(key);
        String[] myStringList = stringList.toArray(new String[stringList.size()]);
        preferences.edit().putString(key, TextUtils.join("‚‗‚", myStringList)).apply();
    }

    public void putString(String key, String value) {
        checkForNullKey(key);
        checkForNullValue(value);
        preferences.edit().putString(key, value).apply();
    }
}
