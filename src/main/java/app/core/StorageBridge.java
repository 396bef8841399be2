/*
 * Dispatches on the call's method name. One branch reads the key/value rows of a local SQLite
 * database. The others read, delete or list entries in a private SharedPreferences file whose
 * values are AES-GCM encrypted under a key held in the Android Keystore. Each branch returns a
 * map, boolean, string or list, or throws, and a null or unknown method name throws f_2(0).
 * Nothing is cached, so each call reopens the database, the preferences or the keystore.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import D4.m_2;
import P4.f_2;

/** Serves storage method calls from the RKStorage database and the SecureStore preferences. */
public abstract class StorageBridge {
    public static Object handle(Context context, m_2 call) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        String alias;
        String value;
        String method = call.a;
        if (method != null) {
            switch (method) {
                case "readAsyncStorage":
                    File databasePath = context.getDatabasePath("RKStorage");
                    // A missing database gives null, not an empty map.
                    if (!databasePath.exists()) {
                        return null;
                    }
                    Map hashMap = new HashMap();
                    // Opened read-only, so reading never changes the file.
                    SQLiteDatabase database = SQLiteDatabase.openDatabase(databasePath.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                    try {
                        Cursor cursor = database.rawQuery("SELECT key, value FROM catalystLocalStorage", null);
                        try {
                            // Rows with a null key or a null value are skipped, and a later
                            // duplicate key overwrites the earlier one in the map.
                            while (cursor.moveToNext()) {
                                String storageKey = cursor.getString(0);
                                if (storageKey != null && (value = cursor.getString(1)) != null) {
                                    hashMap.put(storageKey, value);
                                }
                            }
                        } catch (Throwable e) {
                            // On failure the cursor is closed with the original exception kept,
                            // then that exception is rethrown; on success the cursor is closed
                            // before the database.
                            Closeables.closeFinally(cursor, e);
                            throw e;
                        }
                        cursor.close();
                    } catch (Throwable e) {
                        Closeables.closeFinally(database, e);
                        throw e;
                    }
                    database.close();
                    return hashMap;
                case "deleteSecure":
                    String keyToDelete = (String) call.a("key");
                    if (keyToDelete == null) {
                        throw new IllegalArgumentException("key");
                    }
                    // Both the prefixed and the bare name are removed, so "token" clears
                    // "key_v1-token" and "token"; commit reports whether the write succeeded.
                    return context.getSharedPreferences("SecureStore", Context.MODE_PRIVATE).edit().remove("key_v1-".concat(keyToDelete)).remove(keyToDelete).commit();
                case "readSecure":
                    String secureKey = (String) call.a("key");
                    if (secureKey != null) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("SecureStore", Context.MODE_PRIVATE);
                        String stored = sharedPreferences.getString("key_v1-".concat(secureKey), null);
                        // The prefixed name is tried first and the bare name only as a fallback;
                        // if both are missing the result is null.
                        if (stored == null && (stored = sharedPreferences.getString(secureKey, null)) == null) {
                            return null;
                        }
                        JSONObject entryJson = new JSONObject(stored);
                        String scheme = entryJson.optString("scheme");
                        // A missing scheme reads as "" and fails here like any scheme other than
                        // aes.
                        if (!Equality.equal(scheme, "aes")) {
                            throw new IllegalStateException("unsupported scheme '" + scheme + "'");
                        }
                        // Entries flagged for authentication are refused, because this path loads
                        // the key without prompting the user.
                        if (entryJson.optBoolean("requireAuthentication", false)) {
                            throw new IllegalStateException("entry requires user authentication");
                        }
                        // The usesKeystoreSuffix flag picks which of two Keystore aliases holds
                        // the key.
                        if (entryJson.optBoolean("usesKeystoreSuffix", false)) {
                            alias = "AES/GCM/NoPadding:key_v1:keystoreUnauthenticated";
                        } else {
                            alias = "AES/GCM/NoPadding:key_v1";
                        }
                        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                        // The AndroidKeyStore must be loaded before containsAlias or getEntry can
                        // be used.
                        keyStore.load(null);
                        if (!keyStore.containsAlias(alias)) {
                            throw new IllegalStateException("no Keystore key ".concat(alias));
                        }
                        KeyStore.Entry entry = keyStore.getEntry(alias, null);
                        // A non-secret entry becomes null here and ends in the "not a secret key"
                        // exception below.
                        if (!(entry instanceof KeyStore.SecretKeyEntry)) {
                            entry = null;
                        }
                        KeyStore.SecretKeyEntry secretKeyEntry = (KeyStore.SecretKeyEntry) entry;
                        if (secretKeyEntry != null) {
                            int tagLength = entryJson.getInt("tlen");
                            // GCM tags shorter than 96 bits are refused before decrypting, so a
                            // tlen of 128 passes and 64 throws.
                            if (tagLength < 96) {
                                throw new IllegalStateException("tag length " + tagLength + " < 96");
                            }
                            // ct and iv are stored as Base64 text; if either is missing, getString
                            // throws JSONException.
                            byte[] cipherText = Base64.decode(entryJson.getString("ct"), Base64.DEFAULT);
                            byte[] iv = Base64.decode(entryJson.getString("iv"), Base64.DEFAULT);
                            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                            // The stored IV and tag length must equal those used to encrypt.
                            cipher.init(Cipher.DECRYPT_MODE, secretKeyEntry.getSecretKey(), new GCMParameterSpec(tagLength, iv));
                            // doFinal verifies the GCM tag, so altered ciphertext, a wrong IV or a
                            // wrong key throws instead of returning bytes.
                            byte[] plainBytes = cipher.doFinal(cipherText);
                            return new String(plainBytes, StandardCharsets.UTF_8);
                        }
                        throw new IllegalStateException("Keystore entry " + alias + " is not a secret key");
                    }
                    throw new IllegalArgumentException("key");
                case "secureKeys":
                    Set linkedHashSet = new LinkedHashSet();
                    SharedPreferences securePrefs = context.getSharedPreferences("SecureStore", Context.MODE_PRIVATE);
                    Iterator it = securePrefs.getAll().keySet().iterator();
                    while (it.hasNext()) {
                        String prefKey = (String) it.next();
                        // Names are listed without the prefix, and the LinkedHashSet folds a
                        // prefixed name and its bare twin into one item, so "key_v1-token" and
                        // "token" both yield "token".
                        if (StringsKt.startsWith(prefKey, "key_v1-", false)) {
                            prefKey = StringsKt.removePrefix(prefKey, "key_v1-");
                        }
                        linkedHashSet.add(prefKey);
                    }
                    return CollectionsKt.toList(linkedHashSet);
            }
        }
        // Reached for a null or unrecognized method name.
        throw new f_2(0);
    }
}
