package base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brirevo.app.App;

import app.preferences.PreferenceFragmentBase;
import app.support2.AnalyticsTracker;

/**
 * The preference screens' base: creates the view model of the given class. The screens build
 * their preferences in onCreatePreferences, which PreferenceFragmentBase calls (as
 * createPreferences) once it has put in its own PreferenceManager.
 */
public abstract class BasePreferenceFragment<VM extends ViewModel> extends PreferenceFragmentBase {

    private final Class<VM> viewModelClass;
    private VM viewModel;

    public BasePreferenceFragment(Class<VM> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so the view model already exists if the base builds the
        // preferences there.
        viewModel = new ViewModelProvider(this).get(viewModelClass);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void createPreferences(Bundle savedInstanceState, String rootKey) {
        // Forwards to onCreatePreferences, which each screen implements.
        onCreatePreferences(savedInstanceState, rootKey);
    }

    public VM getViewModel() {
        return viewModel;
    }

    public SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(requireContext());
    }

    @Nullable
    public AnalyticsTracker getAnalyticsTracker() {
        return App.Companion.requireApp().getAnalytics();
    }
}
