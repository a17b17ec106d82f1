/*
 * Drives Principal's pack screen, the up arrow on stacked screens, Abertura's image page and the
 * activity lifecycle log. Before each test, the saved list is seeded with one audio whose file
 * doesn't exist, followed by twenty WAV copies, and Principal is opened on its list. Menu clicks
 * go through the shadow activity and replace the fragment in principalContainer. Device.idleFor
 * then lets the transaction and layout finish before any view is read.
 */
package com.weldenix.audiosdotiringa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import n.a.a.d.b_2;

@RunWith(RobolectricTestRunner.class)
public class PackScreenTest {
    /**
     * A new Principal is built for each test by openList, and the tests then drive it.
     */
    private Principal principal;

    @Before
    public void openList() throws Exception {
        Device.prepare();
        List<AudioItem2> saved = new ArrayList<>();
        // The path doesn't exist, so this first entry is the one whose cell shows sticker_error.
        saved.add(new AudioItem2("Sumido", "a", "/nowhere/Sumido.mp3", "Duração 00:01"));
        // Twenty real files give enough rows that the grid can scroll by one cell height later on.
        for (int i = 0; i < 20; i++) {
            File file = Device.clipFile(new File(Device.app().getFilesDir(), "a" + i + ".mp3"), "unused");
            saved.add(new AudioItem2("Áudio baixado " + i, "a", file.getPath(), "Duração 00:01"));
        }
        Device.saveAudios(saved.toArray(new AudioItem2[0]));
        principal = Device.openList();
    }

    @Test
    public void menuOpensThePackOfSavedAudiosAndItsListItemReturns() {
        assertTrue(shadowOf(principal).clickMenuItem(R.id.menuPack));
        Device.idleFor(100);
        // 21 = the missing audio plus the 20 copies. The pack takes every saved audio, whether or
        // not its file exists.
        assertEquals(21, Principal.stickerPack.getAudios().size());
        RecyclerView grid = principal.findViewById(R.id.sticker_list);
        int size = principal.getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
        // The span count is the grid width divided by the cell size, in whole cells. For example,
        // 1080 px with 300 px cells gives 3 columns.
        assertEquals(grid.getWidth() / size, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Sumido", ((TextView) first.findViewById(R.id.cellName)).getText().toString());
        assertEquals(R.drawable.sticker_error,
                shadowOf(((ImageView) first.findViewById(R.id.cellImage)).getDrawable()).getCreatedFromResId());
        assertEquals(size, first.getWidth());
        assertEquals(R.drawable.ic_audio_list, shadowOf(((ImageView) grid.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.cellImage)).getDrawable()).getCreatedFromResId());
        // On the pack screen, menu item 1 is hidden and item 2 is shown; going back to the list
        // reverses both.
        assertFalse(Principal.toolbar.getMenu().getItem(1).isVisible());
        assertTrue(Principal.toolbar.getMenu().getItem(2).isVisible());

        // A view made again for the same screen shows the same grid.
        Fragment pack = principal.getSupportFragmentManager().findFragmentById(R.id.principalContainer);
        // Detaching and then attaching the same fragment destroys its view and creates it again.
        // This checks that the adapter and span count are set up anew.
        principal.getSupportFragmentManager().beginTransaction().detach(pack).commitNow();
        principal.getSupportFragmentManager().beginTransaction().attach(pack).commitNow();
        Device.idleFor(100);
        grid = principal.findViewById(R.id.sticker_list);
        assertEquals(21, grid.getAdapter().getItemCount());
        assertEquals(grid.getWidth() / size, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        View divider = principal.findViewById(R.id.divider);
        // The divider is hidden while the grid is at its top and shows once the grid has scrolled
        // by one cell.
        assertEquals(View.INVISIBLE, divider.getVisibility());
        grid.scrollBy(0, size);
        assertEquals(View.VISIBLE, divider.getVisibility());

        shadowOf(principal).clickMenuItem(R.id.menuList);
        Device.idleFor(100);
        assertTrue(listShown());
        assertTrue(Principal.toolbar.getMenu().getItem(1).isVisible());
        assertFalse(Principal.toolbar.getMenu().getItem(2).isVisible());
    }

    @Test
    public void upArrowShowsOnTheStackedScreenAndGoesBack() {
        ActionBar bar = principal.getSupportActionBar();
        // The DISPLAY_HOME_AS_UP bit is clear on the list, the root screen.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        shadowOf(principal).clickMenuItem(R.id.menuPack);
        Device.idleFor(100);
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // android.R.id.home is the menu id the action bar gives to its up arrow.
        shadowOf(principal).clickMenuItem(android.R.id.home);
        Device.idleFor(100);
        assertTrue(listShown());
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Test
    public void aberturaShowsTheImagePageWhichRendersItselfIntoABitmap() throws Exception {
        Abertura abertura = Robolectric.buildActivity(Abertura.class).setup().get();
        Fragment page = abertura.getSupportFragmentManager().findFragmentById(R.id.aberturaImage);
        ImageView image = page.getView().findViewById(R.id.image_content);
        assertEquals(R.drawable.images, shadowOf(image.getDrawable()).getCreatedFromResId());

        // The render is the UI thread's own task, done when that thread has run its queue.
        ((b_2) page).c();
        // The private field is read by reflection, so renaming snapshot breaks this test with
        // NoSuchFieldException.
        java.lang.reflect.Field snapshot = ImageFragment.class.getDeclaredField("snapshot");
        snapshot.setAccessible(true);
        // snapshot is still null straight after the call. It is set only once the main looper has
        // run, and its bitmap then has the page view's width.
        assertNull(snapshot.get(page));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getView().getWidth(), ((Bitmap) snapshot.get(page)).getWidth());
    }

    @Test
    public void eachActivityStepIsLogged() {
        // Clearing the log drops entries from setup, so only this activity's steps are compared.
        ShadowLog.clear();
        ActivityController<Principal> controller = Robolectric.buildActivity(Principal.class).setup();
        controller.pause().stop().destroy();
        List<String> logged = new ArrayList<>();
        // Only entries under this tag count. Any other entry under it, or a step out of order,
        // makes the list equality below fail.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ADJBADBJL")) {
            logged.add(item.msg);
        }
        List<String> expected = new ArrayList<>();
        for (String step : new String[]{"Created", "Started", "Resumed", "Paused", "Stopped", "Destroyed"}) {
            expected.add("onActivity" + step + "() Principal");
        }
        assertEquals(expected, logged);
    }

    private boolean listShown() {
        // The list counts as shown only when the fragment in principalContainer is an
        // AudioListFragment.
        return principal.getSupportFragmentManager().findFragmentById(R.id.principalContainer) instanceof AudioListFragment;
    }
}
