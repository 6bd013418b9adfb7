package base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.brirevo.app.App;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.network.Network;
import repository.AccountRepository;

/**
 * The view models' base: the saved accounts, the backend and crash reporting of the running app.
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Looked up from the app on each call; the view model itself holds none of these.
     */
    public AccountRepository getAccountRepository() {
        return App.Companion.requireApp().getRepository();
    }

    public Network getApi() {
        return App.Companion.requireNetwork();
    }

    public FirebaseCrashlytics getCrashlytics() {
        return App.Companion.requireApp().crashlytics;
    }
}
