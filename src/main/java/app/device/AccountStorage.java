/*
 * Key-value store for identifier strings. Values go to an in-memory map until account is set, and
 * to that account's user data after that. Arrays are saved as one newline-joined string and split
 * again on read. Removal clears the map, the account entry and the parent store, in that order.
 */
package app.device;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class AccountStorage extends IdCache  {

    public final AccountManager accountManager;

    public final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<>();

    @Override
    public void put(String key, String value) {
        // The map is used only while account is null. get changes over at the same moment, so
        // entries put before account was set are not read back afterwards.
        if (account == null)
            cache.put(key, value);
        else
            try {
                // A null value is not written to the account, so any earlier value stays; remove
                // is the way to clear it.
                if (value != null)
                    accountManager.setUserData(account, key, value);
            } catch (Throwable t) {
                Logger.logError("", t);
            }
    }

    @Override
    public void putArray(String key, String[] value) {
        // A null array is ignored; for {"a", "b"} the stored string is "a\nb".
        if (value != null)
            put(key, TextUtils.join("\n", value));
    }

    @SuppressLint("MissingPermission")
    @Override
    public void remove(String key) {
        if (cache != null && cache.containsKey(key))
            cache.remove(key);
        try {
            if (account != null && accountManager != null)
                accountManager.setUserData(account, key, null);
        } catch (Exception ignored) {
        }
        // Removal is passed on to parent when one is set, so the key is cleared there too.
        if (parent != null)
            parent.remove(key);
    }

    /**
     * Null means the map is in use; once set, reads and writes go to this account's user data.
     */
    public Account account;

    public AccountStorage(Context context) {
        accountManager = AccountManager.get(context);
    }

    @Override
    public String get(String key) {
        if (account == null)
          return cache.get(key);
        try {
            return accountManager.getUserData(account, key);
        } catch (Throwable t) {
            Logger.logError("", t);
            return null;
        }
    }

    @Override
    public String[] getArray(String key) {
        String value = get(key);
        // Missing or empty values give null, not an empty array; an element that contains a
        // newline comes back as two elements.
        if (TextUtils.isEmpty(value))
            return null;
        String[] array = value.split("\n");
        return array;
    }

}
