/*
 * Gives each screen a view model built in onCreate and a fixed sequence of overridable empty hooks
 * run once the view exists. It also gives access to shared preferences, the app's repository and
 * analytics. EventBus registration follows onStart and onStop, and happens only when the concrete
 * class has a public @Subscribe method.
 */
package base;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;

import com.brirevo.app.App;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import app.support2.AnalyticsTracker;
import repository.AccountRepository;

/**
 * The screens' base: creates the view model of the given class, and once the view exists calls
 * the hooks initViews, setupViews, setupRecyclerView, setupRetryButton and onViewCreated().
 * Screens with @Subscribe methods get the app's events between onStart and onStop, as the
 * activities do.
 */
public abstract class BaseFragment<VM extends ViewModel> extends Fragment {

    private final Class<VM> viewModelClass;
    private VM viewModel;

    public BaseFragment(Class<VM> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to this fragment returns the same view model after recreation. It
        // runs before onViewCreated, so the hooks can rely on getViewModel.
        viewModel = new ViewModelProvider(this).get(viewModelClass);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run in this order, so setup hooks can use views found in initViews.
        initViews();
        setupViews();
        setupRecyclerView();
        setupRetryButton();
        onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when registering an object with no public @Subscribe methods, so classes
        // without them are skipped.
        if (isSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (isSubscriber()) {
            // Unregisters before super.onStop, undoing the registration made in onStart.
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    private boolean isSubscriber() {
        // getMethods lists only public methods, including inherited ones, so a @Subscribe method
        // in a superclass counts. The scan repeats on every onStart and onStop.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    protected void setupRecyclerView() {
    }

    protected void setupRetryButton() {
    }

    protected void onViewCreated() {
    }

    public Class<VM> getViewModelClass() {
        return viewModelClass;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * Replaces the instance onCreate obtained; the provider keeps its own.
     */
    public void setViewModel(VM viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public AnalyticsTracker getAnalyticsTracker() {
        return App.Companion.requireApp().getAnalytics();
    }

    public SharedPreferences getPreferences() {
        // requireContext throws when the fragment is not attached, so call this only while
        // attached.
        return PreferenceManager.getDefaultSharedPreferences(requireContext());
    }

    public AccountRepository getAccountRepository() {
        return App.Companion.requireApp().getRepository();
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    public Transition getTransition() {
        // Each call returns a new AutoTransition.
        return new AutoTransition();
    }
}
