/*
 * Runs the store and parser helpers against the Robolectric application context. Secure and
 * encrypted preferences are written and then read back as absent. The key-value parser, the JSON
 * merger and PrefsReader are checked for their results. PrefsReader gives a system property
 * priority over a file in the app's files folder.
 */
package app.pkg.verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Map;

import app.prefs.EncryptedPrefs;
import app.prefs.EncryptedPrefsWriter;
import app.prefs.PrefsReader;
import app.sdk.core.track.ContextHolder;
import app.track.session.TrackSession;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The vendored stores and parsers, as the pass-through decoder leaves their hidden literals.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * The Robolectric application, shared by every call in a test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void securePrefsNeedTheHiddenKeySuffix() {
        // The key is the package name plus a hidden suffix cut to 24 characters: without the
        // suffix the name is too short, so nothing is written and nothing read back.
        SecurePrefs.putSecureValue(TrackSession.getInstance(), context, "token", "abc");
        // Checks both contains and get, so neither a stored entry nor a readable value exists.
        assertFalse(SecurePrefs.contains(context, "token"));
        assertNull(SecurePrefs.getSecureValue(TrackSession.getInstance(), context, "token", null));
    }

    @Test
    public void encryptedPrefsNeedTheHiddenSaltSource() {
        // The salt comes from a class named by a hidden literal, so the value cannot be sealed.
        EncryptedPrefs.putEncrypted(context, "store", "name", "value");
        EncryptedPrefsWriter.putEncrypted(context, "store", "other", "value");
        // Neither writer leaves a value that reads back.
        assertNull(EncryptedPrefs.getEncrypted(context, "store", "name"));
        assertNull(EncryptedPrefs.getEncrypted(context, "store", "other"));
    }

    @Test
    public void keyValueParserReadsEveryCharacterAsAnEntry() {
        // Its separators are hidden, empty: the text splits into characters, each its own value
        // under the empty key, so the last one stands.
        Map<String, String> parsed = KeyValueParser.parse("a=1;b=2");
        assertEquals(Collections.singletonMap("", "2"), parsed);
        assertEquals(Collections.singletonMap("", ""), KeyValueParser.parseSafe(TrackSession.getInstance(), null));
        assertEquals("", KeyValueParser.findGroup("a=1", "a"));
    }

    @Test
    public void jsonMergerKeepsBothAndTheSecondWins() throws Exception {
        // b is in both, and the second object's 2 replaces the first's 1; a is kept and c is
        // added. The expected string also fixes the key order a, b, c.
        JSONObject merged = JsonMerger.merge(new JSONObject("{\"a\":1,\"b\":1}"), new JSONObject("{\"b\":2,\"c\":3}"));
        assertEquals("{\"a\":1,\"b\":2,\"c\":3}", merged.toString());
        // A null second object leaves the first object's keys unchanged.
        assertEquals("{\"a\":1}", JsonMerger.merge(new JSONObject("{\"a\":1}"), null).toString());
    }

    @Test
    public void prefsReaderTakesThePropertyElseTheConfigFile() throws Exception {
        // Gives ContextHolder the context; the file below goes into that context's files folder.
        ContextHolder.getInstance().initialize(context);
        System.setProperty("hall.setting", "from property");
        try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "hall.setting"))) {
            out.write("from file\n");
        }
        try {
            // Read twice while both sources exist; the property wins both times.
            assertEquals("from property", PrefsReader.readSystemPropertyOrFile("hall.setting"));
            assertEquals("from property", PrefsReader.readSystemPropertyOrFile("hall.setting"));
        } finally {
            // Cleared in finally, so the property cannot leak into other tests.
            System.clearProperty("hall.setting");
        }
        // With the property gone the file is read, and its trailing newline is dropped: "from
        // file\n" gives "from file".
        assertEquals("from file", PrefsReader.readSystemPropertyOrFile("hall.setting"));
        // A key with neither a property nor a file gives an empty string.
        assertEquals("", PrefsReader.readSystemPropertyOrFile("missing.setting"));
    }
}
