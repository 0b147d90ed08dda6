/*
 * Key-value store backed by either SharedPreferences or a Properties file, chosen once in the
 * constructor by whether folder is empty. Writes collect in a lazily created editor or in the
 * in-memory properties, and nothing is persisted until commit. commit also refuses to write in
 * read-only mode. The file is loaded only once, at construction, so later outside changes to it
 * are not reread.
 */
package com.ta.utdid2.store.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 键值存储：目录为空时存入 SharedPreferences，否则存入应用文件目录下该目录中的属性文件
 */
public class PersistentStore {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private File file;
    private final Properties properties = new Properties();
    private final boolean readOnly;

    /**
     * @param folder     存储目录，为空时使用 SharedPreferences
     * @param name       存储名
     * @param readOnly   只读时不写入
     * @param createDirs 目录不存在时创建
     */
    public PersistentStore(Context context, String folder, String name, boolean readOnly, boolean createDirs) {
        this.readOnly = readOnly;
        // A non-null prefs marks SharedPreferences mode for every later method; file stays null in
        // that mode.
        if (folder == null || folder.isEmpty()) {
            prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
            return;
        }
        File dir = new File(context.getFilesDir(), folder);
        if (createDirs) {
            // The mkdirs result is ignored. If the directory is still missing, loading is skipped,
            // and commit later hits an IOException and returns false.
            dir.mkdirs();
        }
        file = new File(dir, name);
        // A missing file leaves the properties empty; a read error is printed and construction
        // continues.
        if (file.isFile()) {
            try (FileInputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getString(String key) {
        // Missing keys yield the empty string in both modes.
        return prefs != null ? prefs.getString(key, "") : properties.getProperty(key, "");
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            editor().putString(key, value);
        } else {
            // In file mode a null value throws, because Properties does not accept null.
            properties.setProperty(key, value);
        }
    }

    public void remove(String key) {
        if (prefs != null) {
            editor().remove(key);
        } else {
            properties.remove(key);
        }
    }

    /**
     * One editor is reused for all edits so that a single commit applies them together.
     */
    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = prefs.edit();
        }
        return editor;
    }

    public boolean commit() {
        if (readOnly) {
            return false;
        }
        if (prefs != null) {
            // With no pending edits there is nothing to write, so this reports success.
            return editor == null || editor.commit();
        }
        // Rewrites the whole file from the in-memory properties, including the keys loaded at
        // construction.
        try (FileOutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
