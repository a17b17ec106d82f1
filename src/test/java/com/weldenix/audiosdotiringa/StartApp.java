/*
 * Runs the app's start path under Robolectric and prints what its screens show, for a person to
 * read instead of asserting on it. The default path builds Abertura, waits until it starts
 * Principal, then builds Principal from that same intent so its extras carry over. It then waits
 * for the list adapter and prints every row. The admin path waits for ActivityAdmin's add button
 * to show, then prints the latest toast and that activity's list.
 */
package com.weldenix.audiosdotiringa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weldenix.audiosdotiringa.NOTIFY.ActivityAdmin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command, not a test: surefire leaves it out unless -Dtest=StartApp names it.
 * It launches Abertura under Robolectric, follows it to Principal and prints the list screen;
 * with -Dstart=admin it launches ActivityAdmin and prints its list instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Device.prepare();
        if ("admin".equals(System.getProperty("start"))) {
            ActivityAdmin admin = Robolectric.buildActivity(ActivityAdmin.class).setup().get();
            // The add button turning visible is what the wait takes as the admin screen having
            // loaded.
            Device.runUntil(() -> admin.findViewById(R.id.fabAddAudio).getVisibility() == View.VISIBLE);
            // If no toast has been shown, the concatenation prints "null".
            System.out.println("== ActivityAdmin: " + ShadowToast.getTextOfLatestToast());
            print(admin.findViewById(R.id.rcAllAudiosAdded));
            return;
        }
        Abertura abertura = Robolectric.buildActivity(Abertura.class).setup().get();
        System.out.println("== Abertura: " + Abertura.statusText.getText());
        Device.runUntil(() -> shadowOf(abertura).peekNextStartedActivity() != null);
        Intent next = shadowOf(abertura).getNextStartedActivity();
        Principal principal = Robolectric.buildActivity(Principal.class, next).setup().get();
        Device.runUntil(() -> AudioListFragment.recyclerView.getAdapter() != null);
        System.out.println("== Principal: " + principal.getSupportActionBar().getTitle());
        print(AudioListFragment.recyclerView);
    }

    /** Binds each row as the list does and prints the texts that it shows. */
    private static void print(RecyclerView list) {
        // The adapter is checked on every pass, so a list without an adapter prints nothing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = Device.bind(list, i);
            if (holder instanceof AudioAdapter.AudioViewHolder) {
                AudioAdapter.AudioViewHolder row = (AudioAdapter.AudioViewHolder) holder;
                // " | Novo" is appended only to rows whose new badge is visible.
                boolean isNew = row.newBadge.getVisibility() == View.VISIBLE;
                System.out.println(row.titleText.getText() + " | " + row.timeText.getText() + (isNew ? " | Novo" : ""));
            } else {
                // Rows of any other holder type are printed as the visible texts of their views.
                System.out.println(texts(holder.itemView));
            }
        }
    }

    private static String texts(View view) {
        // A Button is a TextView too, so button labels are printed like any other text.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // A hidden child is skipped with everything inside it. For example, visible A, hidden
            // B and visible C give "A | C".
            String shown = child.getVisibility() == View.VISIBLE ? texts(child) : "";
            if (!shown.isEmpty()) {
                texts.append(texts.length() > 0 ? " | " : "").append(shown);
            }
        }
        return texts.toString();
    }
}
