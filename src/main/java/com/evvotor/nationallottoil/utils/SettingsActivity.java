/*
 * Hosts a preference screen of six notification switches, each mirrored to a OneSignal tag of the
 * same name. Toggling a switch sends the tag as "true" or "false". The is_first_run intent extra
 * chooses the mode. On a first run, the description and the continue button stay visible and the
 * switches keep their XML state. Otherwise the description and button are hidden, and the switches
 * start disabled until OneSignal.getTags answers, then are re-enabled and checked from the stored
 * tags.
 */
package com.evvotor.nationallottoil.utils;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.onesignal.OneSignal;
import com.evvotor.nationallottoil.R;

import java.util.ArrayList;

import org.json.JSONException;

public class SettingsActivity extends AppCompatActivity {
    public static class SettingsFragment extends PreferenceFragmentCompat {
        private void setSettingsStatus(boolean enabled,String name) {
            SwitchPreferenceCompat setting = findPreference(name);
            if(setting != null) setting.setEnabled(enabled);
        }

        private void setSettingsChecked(boolean checked,String name) {
            SwitchPreferenceCompat setting = findPreference(name);
            if(setting != null) setting.setChecked(checked);
        }

        private void setSettingsListener(final String name) {
            SwitchPreferenceCompat setting = findPreference(name);
            if(setting == null) return;

            // newValue is the switch's Boolean. Returning true lets the preference store the new
            // state as well as sending the tag.
            setting.setOnPreferenceChangeListener((preference, newValue) -> {
                if(newValue.equals(false)) {
                    unsubscribe(name);
                } else {
                    subscribe(name);
                }
                return true;
            });
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Bundle bundle=requireActivity().getIntent().getExtras();
            boolean is_first_run=false;

            if(bundle!=null)
                is_first_run=bundle.getBoolean("is_first_run");

            setPreferencesFromResource(R.xml.root_preferences, rootKey);

            // These names are both the preference keys in root_preferences and the OneSignal tag
            // keys.
            final ArrayList<String> settings = new ArrayList<String>()
            {
                {
                    add("pick3");
                    add("pick4");
                    add("luckyday");
                    add("lotto");
                    add("powerball");
                    add("megamillions");
                }
            };

            for (String name : settings) {
                setSettingsListener(name);
            }

            if(!is_first_run) {
                for (String name : settings) {
                    // Disabled so the user cannot toggle a switch before its stored tag is known.
                    setSettingsStatus(false, name);
                }

                // The tags callback may arrive off the UI thread, so both updates go through
                // runOnUiThread, and it stops if the fragment is no longer attached.
                OneSignal.getTags(tags -> {
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> {
                        for (String name : settings) {
                            setSettingsStatus(true, name);
                        }
                    });

                    // With no tags returned, the switches are re-enabled but keep their XML state.
                    if (tags == null) return;
                    getActivity().runOnUiThread(() -> {
                        for (String name : settings) {
                            try {
                                // JSONObject.getBoolean accepts the "true" and "false" strings
                                // that subscribe and unsubscribe send. A missing tag throws,
                                // leaving only that switch unchanged while the loop goes on.
                                setSettingsChecked(tags.getBoolean(name), name);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                });
            }
        }
    }

    private static void unsubscribe(String tag) {
        if(tag == null) return;
        OneSignal.sendTag(tag, "false");
    }

    private static void subscribe(String tag) {
        if(tag == null) return;
        OneSignal.sendTag(tag, "true");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        Bundle bundle=getIntent().getExtras();
        boolean is_first_run=false;

        if(bundle!=null)
            is_first_run=bundle.getBoolean("is_first_run");
        Button button=findViewById(R.id.button_continue);
        // Both branches install the toolbar, but only a first run sets the title and keeps the
        // description and continue button.
        if(!is_first_run) {
            Toolbar toolbar = findViewById(R.id.toolbar2);
            setSupportActionBar(toolbar);
            TextView desc=findViewById(R.id.text_settings_page);
            desc.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
        }
        else {
            Toolbar toolbar = findViewById(R.id.toolbar2);
            setSupportActionBar(toolbar);
            toolbar.setTitle("Notification settings");
        }
        // Closes the screen; the button is visible only on a first run.
        button.setOnClickListener(v -> {
            finish();
        });

        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.settings, new SettingsFragment())
                .commit();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Shows the up arrow, which onOptionsItemSelected maps to back navigation.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(50.0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The home item acts like back, then still goes to the superclass handler.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
