package app.preferences;

import com.takisoft.preferencex.SwitchPreferenceCompat;

import java.lang.reflect.Method;

/**
 * preferencex's SwitchPreferenceCompat.refresh() (shows the stored value again on a switch that
 * opens a fragment) is package-private: PreferenceFragmentBase, a copy of preferencex's fragment
 * outside that package, reaches it by reflection.
 */
final class SwitchRefresh {

    static void refresh(SwitchPreferenceCompat preference) {
        try {
            Method refresh = SwitchPreferenceCompat.class.getDeclaredMethod("refresh");
            // Needed because refresh() is not public; without it invoke throws
            // IllegalAccessException.
            refresh.setAccessible(true);
            refresh.invoke(preference);
        } catch (ReflectiveOperationException e) {
            // A missing refresh(), or an exception thrown inside it, surfaces here instead of
            // leaving the switch showing an old value.
            throw new IllegalStateException(e);
        }
    }
}
