/*
 * Copies three values out of a Bundle into the public arguments map and returns them through typed
 * getters. fromBundle is the way to fill the map. It sets the bundle's class loader, then requires
 * full_account to be present and non-null, and account_color and account_followers to be present.
 * It throws IllegalArgumentException at the first one that fails. The getters, equals, hashCode
 * and toString all read the map, so they rely on every key being present, which fromBundle
 * ensures.
 */
package app.account.args;

import android.os.Bundle;
import android.os.Parcelable;

import com.brirevo.app.data.model.Account;

import java.io.Serializable;
import java.util.HashMap;

public class FullscreenActivityArgs {
    public final HashMap arguments = new HashMap();

    public static FullscreenActivityArgs fromBundle(Bundle bundle) {
        FullscreenActivityArgs __result = new FullscreenActivityArgs();
        // Set before the first read so that bundle.get unparcels the Account with this class's
        // loader, which can see the app's model classes.
        bundle.setClassLoader(FullscreenActivityArgs.class.getClassLoader());
        if (bundle.containsKey("full_account")) {
            // A runtime check on Account's type: the UnsupportedOperationException branch runs
            // only if Account implements neither Parcelable nor Serializable.
            if (Parcelable.class.isAssignableFrom(Account.class) || Serializable.class.isAssignableFrom(Account.class)) {
                Account fullAccount = (Account) bundle.get("full_account");
                if (fullAccount == null) {
                    throw new IllegalArgumentException("Argument \"full_account\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("full_account", fullAccount);
            } else {
                throw new UnsupportedOperationException(Account.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"full_account\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("account_color")) {
            // getInt is reached only after containsKey passes, so a stored int is returned as is;
            // under Bundle.getInt a value of another type would read as 0.
            __result.arguments.put("account_color", bundle.getInt("account_color"));
        } else {
            throw new IllegalArgumentException("Required argument \"account_color\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("account_followers")) {
            __result.arguments.put("account_followers", bundle.getInt("account_followers"));
        } else {
            throw new IllegalArgumentException("Required argument \"account_followers\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getAccountColor() {
        // Unboxes the stored Integer; if the map has no account_color entry, the null unboxes into
        // a NullPointerException.
        return (int) arguments.get("account_color");
    }

    public int getAccountFollowers() {
        return (int) arguments.get("account_followers");
    }

    public Account getFullAccount() {
        return (Account) arguments.get("full_account");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FullscreenActivityArgs.class != object.getClass()) {
            return false;
        }
        FullscreenActivityArgs that = (FullscreenActivityArgs) object;
        // Key presence is compared before each value; instances from fromBundle hold all three
        // keys, so for them only the value checks can differ.
        if (arguments.containsKey("full_account") != that.arguments.containsKey("full_account")) {
            return false;
        }
        if (getFullAccount() != null ? !getFullAccount().equals(that.getFullAccount()) : that.getFullAccount() != null) {
            return false;
        }
        if (arguments.containsKey("account_color") != that.arguments.containsKey("account_color")) {
            return false;
        }
        if (getAccountColor() != that.getAccountColor()) {
            return false;
        }
        if (arguments.containsKey("account_followers") != that.arguments.containsKey("account_followers")) {
            return false;
        }
        if (getAccountFollowers() != that.getAccountFollowers()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Standard 31-multiplier mix: with an account hashCode of 0, color 5 and followers 2 the
        // result is (31*31+5)*31+2 = 29948.
        result = 31 * result + (getFullAccount() != null ? getFullAccount().hashCode() : 0);
        result = 31 * result + getAccountColor();
        result = 31 * result + getAccountFollowers();
        return result;
    }

    @Override
    public String toString() {
        return "FullscreenActivityArgs{"
                + "fullAccount=" + getFullAccount()
                + ", accountColor=" + getAccountColor()
                + ", accountFollowers=" + getAccountFollowers()
                + "}";
    }
}
