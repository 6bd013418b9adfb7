/*
 * Builds a preference screen that swaps the library's PreferenceManager for a PreferenceManagerFix
 * on a themed context, then hands setup to createPreferences. A static initializer finds the
 * manager field by reflection, so onCreate can overwrite it before subclasses add preferences.
 * Clicks go through a chain of fragment callbacks, then this class's own navigation, then the
 * superclass; PreferenceResultHandler preferences get what remains unhandled. Dialogs for
 * EditTextPreference and for classes registered in prefToFragment share one tag, and activity
 * results are forwarded down the whole preference tree.
 */
package app.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;
import androidx.preference.PreferenceManagerFix;

import com.takisoft.preferencex.EditTextPreference;
import com.takisoft.preferencex.SwitchPreferenceCompat;

import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class PreferenceFragmentBase extends PreferenceFragmentCompat
{

    /**
     * Set once by the static initializer below. It stays null if PreferenceFragmentCompat declares
     * no field of type PreferenceManager, and onCreate needs it to be set.
     */
    public static Field f_preferenceManager;

    // Dialog fragment classes to show for custom preference classes.
    public static HashMap<Class<? extends Preference>, Class<? extends Fragment>> prefToFragment = new HashMap<>();

    /*
     * Iterates through the fragment's declared fields and matches with the
     * expected class type, so the PreferenceManager can be replaced.
     */
    static
    {
        // Only the exact declared type is compared, so the first field typed PreferenceManager is
        // taken and the loop stops there. setAccessible lets onCreate write that field whatever
        // its modifiers.
        Field[] fields = PreferenceFragmentCompat.class.getDeclaredFields();
        for (Field field : fields)
        {
            final Class<?> t = field.getType();
            if (t == PreferenceManager.class)
            {
                f_preferenceManager = field;
                f_preferenceManager.setAccessible(true);
                break;
            }
        }
    }

    /**
     * Takes the place of onCreatePreferences, which is left empty here. It is called at the end of
     * onCreate, after the replacement manager is in place.
     */
    public abstract void createPreferences(Bundle savedInstanceState, String rootKey);

    /**
     * {@inheritDoc}
     */
    @Deprecated
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        // Use createPreferences instead.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TypedValue themeRes = new TypedValue();
        // With resolveRefs true, resourceId holds the theme the attribute points to. It is 0 when
        // the activity theme leaves the attribute unset, and PreferenceThemeOverlay is then used
        // instead.
        getActivity().getTheme().resolveAttribute(PreferenceAttributes.preferenceTheme, themeRes, true);

        int theme = themeRes.resourceId;
        if (theme == 0)
        {
            theme = PreferenceStyles.PreferenceThemeOverlay;
        }
        final Context themedContext = new ContextThemeWrapper(getActivity(), theme);

        // Replacing PreferenceManager
        PreferenceManager preferenceManager = new PreferenceManagerFix(themedContext);
        // A freshly built manager has no listener, so this fragment registers itself for
        // navigation to nested screens.
        preferenceManager.setOnNavigateToScreenListener(this);

        try
        {
            // This runs after super.onCreate, so createPreferences below sees the replacement. On
            // IllegalAccessException the trace is only printed and the superclass keeps its own
            // manager.
            f_preferenceManager.set(this, preferenceManager);
        } catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }

        // The root key is null when there are no arguments or when the entry under the library's
        // root key is absent.
        createPreferences(savedInstanceState, getArguments() != null ? getArguments()
                .getString("androidx.preference.PreferenceFragmentCompat.PREFERENCE_ROOT") : null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceTreeClick(Preference preference)
    {
        boolean handled = false;

        String nav = preference.getFragment();
        if (nav != null)
        {

            // Handlers are tried in order: the callback fragment, then the hosting activity, then
            // navigateToPreferenceFragment. Each runs only while nothing before it returned true.
            if (getCallbackFragment() instanceof OnPreferenceStartFragmentCallback)
            {
                handled = ((OnPreferenceStartFragmentCallback) getCallbackFragment()).onPreferenceStartFragment(this, preference);
            }

            if (!handled)
            {
                Context context = getActivity();
                if (context instanceof OnPreferenceStartFragmentCallback)
                {
                    handled = ((OnPreferenceStartFragmentCallback) context).onPreferenceStartFragment(this, preference);
                }
            }

            // navigateToPreferenceFragment returns true whenever it finishes. So a preference
            // naming a fragment is always handled by here, and the superclass call below runs only
            // when getFragment() is null.
            if (!handled)
            {
                // Check our custom.
                handled = navigateToPreferenceFragment(this, preference);
            }
        }

        if (!handled)
        {
            handled = super.onPreferenceTreeClick(preference);
        }

        // A PreferenceResultHandler sees the click only if the superclass also returned false. The
        // method still returns false in that case.
        if (!handled && preference instanceof PreferenceResultHandler)
        {
            ((PreferenceResultHandler) preference).handleDialogPreference(this, preference);
        }

        return handled;
    }

    private static final String DIALOG_FRAGMENT_TAG = "androidx.preference.PreferenceFragment.DIALOG";

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDisplayPreferenceDialog(Preference preference)
    {
        // A fragment already under the shared tag means a dialog is showing, so a second tap does
        // not stack another one.
        if (requireFragmentManager().findFragmentByTag(DIALOG_FRAGMENT_TAG) != null)
        {
            return;
        }

        boolean handled = false;

        // Overriding the default value
        if (preference instanceof EditTextPreference)
        {
            // The instanceof test comes first, so an EditTextPreference gets this dialog even if
            // its class is also in prefToFragment.
            final String key = preference.getKey();
            showDialog(new EditTextPreferenceDialogFragmentCompat(), key);
            handled = true;
        } else if (prefToFragment.containsKey(preference.getClass()))
        {
            final String key = preference.getKey();
            // Lookup uses the exact runtime class, so subclasses of a registered class are not
            // matched. handled is set before instantiation, so if newInstance throws (it needs a
            // public no-argument constructor), nothing is shown and the superclass is not asked.
            handled = true;
            try
            {
                showDialog(prefToFragment.get(preference.getClass()).newInstance(), key);
            } catch (java.lang.InstantiationException e)
            {
                e.printStackTrace();
            } catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
        }

        if (!handled)
        {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    public void showDialog(Fragment f, String key)
    {
        showDialogWithArguments(f, key, null);
    }

    // Passes the preference key to the dialog fragment and shows it with this fragment as target.
    public void showDialogWithArguments(Fragment f, String key, Bundle args)
    {
        // With no fragment manager the fragment is not attached, and the dialog is dropped
        // silently.
        final FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null)
        {
            return;
        }

        // A caller's bundle is reused, and any "key" entry already in it is overwritten with the
        // preference key.
        if (args == null)
        {
            args = new Bundle(1);
        }
        args.putString("key", key);
        f.setArguments(args);

        f.setTargetFragment(this, 0);
        // Both branches use DIALOG_FRAGMENT_TAG, which the duplicate check in
        // onDisplayPreferenceDialog looks for. A non-dialog fragment is added without a container.
        if (f instanceof DialogFragment)
        {
            ((DialogFragment) f).show(fragmentManager, DIALOG_FRAGMENT_TAG);
        } else
        {
            fragmentManager.beginTransaction()
                    .add(f, DIALOG_FRAGMENT_TAG)
                    .commit();
        }
    }

    /*
     * Internal utility methods, to intercept onActivityResult callbacks for the Preference
     * hierarchy.
     */
    public void dispatchActivityResult(PreferenceGroup preferenceGroup, int requestCode,
                                       int resultCode, Intent data)
    {
        // Walks the tree depth first. A preference that is both a handler and a group receives the
        // result before its children do.
        int N = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < N; i++)
        {
            Preference preference = preferenceGroup.getPreference(i);

            if (preference instanceof PreferenceResultHandler)
            {
                ((PreferenceResultHandler) preference).onActivityResult(requestCode, resultCode,
                        data);
            }
            if (preference instanceof PreferenceGroup)
            {
                dispatchActivityResult((PreferenceGroup) preference, requestCode, resultCode, data);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Preferences get the result before the superclass does.
        dispatchActivityResult(getPreferenceScreen(), requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Recurses through nested groups, so each SwitchPreferenceCompat at any depth is passed to
     * SwitchRefresh.refresh.
     */
    public final void initSwitchPreferences(PreferenceGroup preferenceGroup)
    {
        int N = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < N; i++)
        {
            Preference preference = preferenceGroup.getPreference(i);

            if (preference instanceof SwitchPreferenceCompat)
            {
                SwitchPreferenceCompat pref = (SwitchPreferenceCompat) preference;
                SwitchRefresh.refresh(pref);
            } else if (preference instanceof PreferenceGroup)
            {
                initSwitchPreferences((PreferenceGroup) preference);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The hierarchy was built by createPreferences during onCreate, so the screen is already
        // populated here.
        initSwitchPreferences(getPreferenceScreen());
    }

    // Replaces the content of this fragment's container with the preference's fragment.
    public boolean navigateToPreferenceFragment(PreferenceFragmentBase preferenceFragment, Preference preference)
    {
        FragmentManager fragmentManager = preferenceFragment.requireFragmentManager();
        Bundle args = preference.getExtras();
        // The named class is built through the manager's FragmentFactory with the activity's class
        // loader. The preference extras become its arguments, and the target is this fragment, not
        // the preferenceFragment parameter.
        final Fragment fragment = fragmentManager.getFragmentFactory().instantiate(requireActivity().getClassLoader(), preference.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(this, 0);
        // Replaces whatever sits in the parent of this fragment's view, so getView() must be
        // non-null. The step is recorded on the back stack under the preference key, so Back
        // returns to this screen.
        fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .replace(((View) getView().getParent()).getId(), fragment)
                .addToBackStack(preference.getKey())
                .commit();
        return true;
    }

}
