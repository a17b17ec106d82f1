/*
 * Checks a cold start: one saved audio whose file exists and one whose file doesn't. Abertura
 * hands off to Principal and finishes. The list then holds the audio that was kept, the bundled
 * clips from AudioRepository, and a last row with the request checkbox.
 */
package com.weldenix.audiosdotiringa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void aberturaOpensPrincipalWithSavedAudiosThenClipsThenRequestRow() throws Exception {
        Device.prepare();
        File kept = Device.clipFile(new File(Device.app().getFilesDir(), "Guardado.mp3"), "unused");
        Device.saveAudios(new AudioItem2("Guardado", "a", kept.getPath(), "Duração 00:01"),
                new AudioItem2("Apagado", "a", "/nowhere/Apagado.mp3", "Duração 00:02"));

        Abertura abertura = Robolectric.buildActivity(Abertura.class).setup().get();
        Device.runUntil(() -> shadowOf(abertura).peekNextStartedActivity() != null);
        Intent next = shadowOf(abertura).getNextStartedActivity();
        assertEquals(Principal.class.getName(), next.getComponent().getClassName());
        assertTrue(abertura.isFinishing());

        Robolectric.buildActivity(Principal.class, next).setup();
        Device.runUntil(() -> AudioListFragment.recyclerView.getAdapter() != null);
        RecyclerView list = AudioListFragment.recyclerView;
        List<AudioItem> clips = AudioRepository.createDefaultList();
        // The count is one kept audio, plus the clips, plus the request row, so the audio whose
        // file is gone is not listed. For example, 5 clips give 7 rows.
        assertEquals(1 + clips.size() + 1, list.getAdapter().getItemCount());
        assertEquals("Guardado", shown(list, 0).titleText.getText().toString());
        for (int i = 0; i < clips.size(); i++) {
            AudioAdapter.AudioViewHolder row = shown(list, i + 1);
            assertEquals(clips.get(i).getTitle(), row.titleText.getText().toString());
            // Each clip shows "Duração 00:01", the duration that prepare registered from its WAV
            // data.
            assertEquals("Duração 00:01", row.timeText.getText().toString());
        }
        // The last row is bound directly, because it may lie below the screen.
        assertTrue(Device.bind(list, clips.size() + 1).itemView.findViewById(R.id.cbBtnSolicitar) != null);
    }

    private static AudioAdapter.AudioViewHolder shown(RecyclerView list, int position) {
        // The cast throws ClassCastException if the row at that position is of another holder
        // type.
        return (AudioAdapter.AudioViewHolder) Device.bind(list, position);
    }
}
