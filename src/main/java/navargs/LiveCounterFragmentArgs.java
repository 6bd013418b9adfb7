package navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirevo.app.data.model.Account;
import com.brirevo.app.data.model.User;

/**
 * Safe Args arguments of the live counter: username, account and user, all optional (null when
 * absent), read from the account activity's extras (see ActionToAccount).
 */
public class LiveCounterFragmentArgs {
    private String username;
    private Account account;
    private User user;

    @NonNull
    public static LiveCounterFragmentArgs fromBundle(@NonNull Bundle bundle) {
        LiveCounterFragmentArgs result = new LiveCounterFragmentArgs();
        // The app's class loader is needed here, or unparcelling the Account and User extras can
        // fail with ClassNotFoundException.
        bundle.setClassLoader(LiveCounterFragmentArgs.class.getClassLoader());
        // A missing key gives null; there is no default value.
        result.username = bundle.getString("username");
        result.account = bundle.getParcelable("account");
        result.user = bundle.getParcelable("user");
        return result;
    }

    @Nullable
    public String getUsername() {
        return username;
    }

    @Nullable
    public Account getAccount() {
        return account;
    }

    @Nullable
    public User getUser() {
        return user;
    }
}
