/*
 * Hosts AudioListFragment in principalContainer and swaps in PackDetailsFragment for the pack. The
 * pack goes on the back stack, so Back or the list menu item returns to the list. The menu toggles
 * the row label mode kept in SPF_SETTINGS and repaints the list through AudioListFragment's static
 * recyclerView. The static fields are valid only after onCreate has run, and each new Principal
 * overwrites them.
 */
package com.weldenix.audiosdotiringa;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import carbon.widget.Button;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main screen: the audio list, and the pack of saved audios opened from the menu. The list's
 * adapter shares its playback, share and request state through these static fields.
 */
public class Principal extends BaseActivity {
    public static Toolbar toolbar;
    /**
     * "OPC" is "TITLES" while rows show titles; any other value numbers them.
     */
    public static SharedPreferences settingsPrefs;
    public static SharedPreferences sharedAudioPrefs;
    public static boolean sharePending;
    public static boolean whatsappPending;
    public static Uri pendingAudioUri;
    public static Button pendingButton;
    public static ProgressBar pendingProgress;
    public static ActivityResultLauncher<Intent> activityLauncher;
    public static AudioPack stickerPack;
    /**
     * requestStoragePermission uses it as context and as the activity that asks, so it must not be
     * called before the first onCreate.
     */
    private static Principal instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal);
        instance = this;
        settingsPrefs = getSharedPreferences("SPF_SETTINGS", MODE_PRIVATE);
        // Only a missing key gets the default, so the last choice survives restarts.
        if (!settingsPrefs.contains("OPC")) {
            settingsPrefs.edit().putString("OPC", "TITLES").apply();
        }
        sharedAudioPrefs = getSharedPreferences("SPF_AUDIO_SHARED", MODE_PRIVATE);

        // Whatever the chooser answers, the request row gets its button back.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (pendingButton != null) {
                pendingButton.setVisibility(View.VISIBLE);
            }
            if (pendingProgress != null) {
                pendingProgress.setVisibility(View.INVISIBLE);
            }
        });

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow shows while the back stack holds an entry, that is while the pack is open,
        // and hides once it is popped.
        getSupportFragmentManager().addOnBackStackChangedListener(() -> getSupportActionBar()
                .setDisplayHomeAsUpEnabled(getSupportFragmentManager().getBackStackEntryCount() > 0));
        // On recreation the fragment manager restores the list by itself; replacing again would
        // build a second AudioListFragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.principalContainer, new AudioListFragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.principal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menuLabels) {
            // A missing key counts as TITLES, so the first tap switches the rows to numbers.
            boolean titles = "TITLES".equals(settingsPrefs.getString("OPC", "TITLES"));
            settingsPrefs.edit().putString("OPC", titles ? "NUMBERS" : "TITLES").apply();
            // Rebinding every row is what shows the new labels. The checks skip this while the
            // list has no view or adapter.
            if (AudioListFragment.recyclerView != null && AudioListFragment.recyclerView.getAdapter() != null) {
                AudioListFragment.recyclerView.getAdapter().notifyDataSetChanged();
            }
            return true;
        } else if (id == R.id.menuPack) {
            // The pack is rebuilt from the saved list on each open and placed in the static
            // stickerPack before the fragment is created.
            stickerPack = savedAudiosPack();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.principalContainer, new PackDetailsFragment())
                    .addToBackStack(null)
                    .commit();
            toolbar.getMenu().getItem(2).setVisible(true);
            return true;
        } else if (id == R.id.menuList) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private AudioPack savedAudiosPack() {
        AudioPack pack = new AudioPack("saved", "Áudios baixados", getString(R.string.app_name), "images",
                null, null, null, null);
        List<PlaylistState> audios = new ArrayList<>();
        for (AudioItem2 item : APP.getSavedAudios(this)) {
            // Each saved audio becomes a one-path PlaylistState with the file's modified time;
            // lastModified gives 0 for a missing file.
            PlaylistState state = new PlaylistState(item.getTitle(), Collections.singletonList(item.getPath()));
            state.setLastModified(new File(item.getPath()).lastModified());
            audios.add(state);
        }
        pack.setAudios(audios);
        return pack;
    }

    /**
     * True when storage may be used; otherwise asks for it and answers false.
     */
    public static boolean requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer comes later, so this call returns false and the caller's action does not go
        // ahead; a tap after the grant works.
        ActivityCompat.requestPermissions(instance, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }
}
