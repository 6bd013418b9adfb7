package navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.brirevo.app.data.model.Account;
import com.brirevo.app.data.model.User;

/**
 * Safe Args directions of the actions to the account screen: its arguments username, account and
 * user, read back by LiveCounterFragmentArgs from the activity's extras.
 */
public class ActionToAccount implements NavDirections {
    private final int actionId;
    /**
     * The keys must match the names LiveCounterFragmentArgs reads. getArguments returns this very
     * Bundle, so later setters change what it holds.
     */
    private final Bundle arguments = new Bundle();

    public ActionToAccount(int actionId) {
        this.actionId = actionId;
    }

    public void setUsername(String username) {
        arguments.putString("username", username);
    }

    public void setAccount(Account account) {
        arguments.putParcelable("account", account);
    }

    public Account getAccount() {
        // This returns null when setAccount was never called.
        return arguments.getParcelable("account");
    }

    public void setUser(User user) {
        arguments.putParcelable("user", user);
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
        return arguments;
    }
}
