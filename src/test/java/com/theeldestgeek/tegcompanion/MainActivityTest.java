/*
 * Calls MainActivity's storage bridge through handleStorageCall under Robolectric, after seeding
 * the stores it reads: a catalystLocalStorage table in the RKStorage database, and SecureStore
 * preferences holding JSON entries encrypted with AES-GCM under an AndroidKeyStore key. The tests
 * cover returning complete rows only, secure names that may exist both with a key_v1- prefix and
 * plain, and decryption that prefers the prefixed entry. They also cover the refusals for entries
 * it cannot decrypt and the error for methods it does not serve.
 */
package com.theeldestgeek.tegcompanion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.Security;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import devicekeystore.AndroidKeyStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Intent launch;
    private MainActivity activity;

    @Before
    public void startFromTheLauncher() {
        // Must precede any KeyStore.getInstance("AndroidKeyStore") call; the provider keeps keys
        // in a static map, so a key made in one test remains for later ones.
        Security.addProvider(new AndroidKeyStoreProvider());
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.theeldestgeek.tegcompanion");
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private Object call(String method, String key) throws Exception {
        // A null key sends an empty argument map, so the bridge finds the key argument absent.
        return activity.handleStorageCall(new D4.m_2(method, key == null ? Map.of() : Map.of("key", key)));
    }

    private SharedPreferences secureStore() {
        return activity.getSharedPreferences("SecureStore", 0);
    }

    /** An entry as the app stores it: value encrypted under the key store's key for alias. */
    private static String encrypted(String alias, String value, int tagLength) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Creates a 256-bit AES key under alias only on first use, so every entry for that alias,
        // across tests, shares one key.
        if (!keyStore.containsAlias(alias)) {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256);
            keyStore.setKeyEntry(alias, generator.generateKey(), null, null);
        }
        // A fresh random 12-byte IV per entry, since GCM must not reuse an IV under one key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(alias, null), new GCMParameterSpec(tagLength, iv));
        byte[] cipherText = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // doFinal appends the GCM tag to the ciphertext; Base64 flag 0 is Base64.DEFAULT, and tlen
        // records the tag length in bits.
        return new JSONObject().put("scheme", "aes").put("ct", Base64.encodeToString(cipherText, 0)).put("iv", Base64.encodeToString(iv, 0)).put("tlen", tagLength).toString();
    }

    @Test
    public void launcherStartsTheActivity() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void readAsyncStorageGivesCompleteRows() throws Exception {
        // Before the RKStorage database exists, the call gives null, not an empty map.
        assertNull(call("readAsyncStorage", null));
        SQLiteDatabase database = activity.openOrCreateDatabase("RKStorage", 0, null);
        database.execSQL("CREATE TABLE catalystLocalStorage (key TEXT, value TEXT)");
        // Rows with a null key or a null value are dropped, so only theme and lang come back.
        String[][] rows = {{"theme", "dark"}, {"token", null}, {null, "orphan"}, {"lang", "en"}};
        for (String[] row : rows) {
            database.execSQL("INSERT INTO catalystLocalStorage (key, value) VALUES (?, ?)", row);
        }
        database.close();
        assertEquals(Map.of("theme", "dark", "lang", "en"), call("readAsyncStorage", null));
    }

    @Test
    public void secureKeysNamesEachEntryOnceWithoutPrefix() throws Exception {
        // One secure name stored both under the key_v1- prefix and plain counts once, so three
        // entries yield two names.
        secureStore().edit().putString("key_v1-token", "a").putString("token", "b").putString("pin", "c").commit();
        List<?> names = (List<?>) call("secureKeys", null);
        assertEquals(2, names.size());
        assertEquals(Set.of("token", "pin"), Set.copyOf(names));
    }

    @Test
    public void deleteSecureRemovesBothNames() throws Exception {
        secureStore().edit().putString("key_v1-token", "a").putString("token", "b").putString("pin", "c").commit();
        assertEquals(Boolean.TRUE, call("deleteSecure", "token"));
        assertEquals(Set.of("pin"), secureStore().getAll().keySet());
        assertThrows(IllegalArgumentException.class, () -> call("deleteSecure", null));
    }

    @Test
    public void readSecureDecryptsThePrefixedEntryFirst() throws Exception {
        // The prefixed token entry wins over the plain legacy one, and pin, stored only plain,
        // still decrypts.
        secureStore().edit().putString("key_v1-token", encrypted("AES/GCM/NoPadding:key_v1", "s3cret", 128))
                .putString("token", encrypted("AES/GCM/NoPadding:key_v1", "legacy", 128))
                .putString("pin", encrypted("AES/GCM/NoPadding:key_v1", "1234", 128)).commit();
        assertEquals("s3cret", call("readSecure", "token"));
        assertEquals("1234", call("readSecure", "pin"));
        assertNull(call("readSecure", "absent"));
    }

    @Test
    public void readSecureRefusesEntriesItCannotDecrypt() throws Exception {
        String entry = encrypted("AES/GCM/NoPadding:key_v1", "s3cret", 128);
        // Each refused entry changes one thing in a good entry: scheme rsa, requireAuthentication
        // set, usesKeystoreSuffix set (so the key is sought under a suffixed alias that holds
        // none), or a 64-bit tag, below the 96 bits required.
        secureStore().edit().putString("scheme", new JSONObject(entry).put("scheme", "rsa").toString())
                .putString("auth", new JSONObject(entry).put("requireAuthentication", true).toString())
                .putString("suffixed", new JSONObject(entry).put("usesKeystoreSuffix", true).toString())
                .putString("short", encrypted("AES/GCM/NoPadding:key_v1", "s3cret", 64)).commit();
        Map<String, String> refusals = Map.of("scheme", "unsupported scheme 'rsa'", "auth", "entry requires user authentication",
                "suffixed", "no Keystore key AES/GCM/NoPadding:key_v1:keystoreUnauthenticated", "short", "tag length 64 < 96");
        for (Map.Entry<String, String> refusal : refusals.entrySet()) {
            assertEquals(refusal.getValue(), assertThrows(IllegalStateException.class, () -> call("readSecure", refusal.getKey())).getMessage());
        }
        assertThrows(IllegalArgumentException.class, () -> call("readSecure", null));
    }

    @Test
    public void otherMethodsAreNotServed() {
        // An unserved method name, and a null one, raise f_2 rather than returning null.
        assertThrows(P4.f_2.class, () -> call("writeSecure", "token"));
        assertThrows(P4.f_2.class, () -> call(null, null));
    }
}
