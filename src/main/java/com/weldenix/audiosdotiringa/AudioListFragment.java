/*
 * Builds the main list screen: it inflates the layout, sets up a banner that slides in and out,
 * and fills a RecyclerView with the user's saved audios, then the built-in clips, then a footer.
 * The list is built in a runnable posted to the main looper, so the view is returned first with
 * the progress bar still showing. Built-in clip durations are measured once and cached as JSON in
 * shared preferences. The recycler view, banner, animators and item list are static fields, shared
 * by every instance of the fragment.
 */
package com.weldenix.audiosdotiringa;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import carbon.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioListFragment extends Fragment
{
	static Context appContext;
	public static StringBuilder titleBuilder;
	public static int playingPosition = 0;
	public static int unusedIndex;
	private static AudioAdapter adapter;

	public static ConstraintLayout newAudioBanner;

	public static RecyclerView recyclerView;
	public static List<Object> listItems;
	public static LinearLayoutManager layoutManager;
	private List<AudioItem> defaultItems;
	public static MediaPlayer mediaPlayer;
	private static ViewGroup rootView;

	boolean bannerDismissed;
	public static int startedPosition;
	public static Animator bannerHideAnimator;
	public static Animator bannerShowAnimator;

	ProgressBar progressBar;

	List<AudioItem> audioList;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		startedPosition = -10;
		appContext = getContext();
		titleBuilder = new StringBuilder(APP.getSelectedAudios(appContext));
		APP.getSavedAudios(appContext).size();

		// Any exception while inflating or wiring the views finishes the hosting activity, which
		// assumes the context is an Activity.
		try
		{
			rootView = (ViewGroup) inflater.inflate(R.layout.activity_main, container, false);

			newAudioBanner = rootView.findViewById(R.id.carbonCST_NewAudioAdded);

			// Moves the banner to a translationY of -100 pixels over 500 ms, then makes it
			// invisible and clears bannerDismissed so a later scroll or tap can hide it again.
			bannerHideAnimator = ObjectAnimator.ofFloat(newAudioBanner, View.TRANSLATION_Y, -100);
			bannerHideAnimator.setDuration(500);
			bannerHideAnimator.addListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					newAudioBanner.setVisibility(View.INVISIBLE);
					bannerDismissed = false;
				}
			});
			// Started at once so the banner begins hidden; the show animator below is only built
			// here, not started.
			bannerHideAnimator.start();

			bannerShowAnimator = ObjectAnimator.ofFloat(newAudioBanner, View.TRANSLATION_Y, 0);
			bannerShowAnimator.setDuration(500);
			bannerShowAnimator.addListener(new AnimatorListenerAdapter()
			{
				@Override
				public void onAnimationEnd(Animator animation)
				{
					super.onAnimationEnd(animation);
					bannerDismissed = false;
				}

				@Override
				public void onAnimationStart(Animator animation)
				{
					super.onAnimationStart(animation);

					newAudioBanner.setVisibility(View.VISIBLE);
				}
			});


			newAudioBanner.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (recyclerView.getAdapter() != null)
					{
						// Set first so that the scroll listener, which fires during the smooth
						// scroll below, does not restart the same hide.
						bannerDismissed = true;
						recyclerView.smoothScrollToPosition(0);
						bannerHideAnimator.start();
					}
				}
			});

			progressBar = rootView.findViewById(R.id.progressBar);

			loadAudioList();

			if (APP.privacyAccepted)
			{
				((ImageButton) rootView.findViewById(R.id.btnDownload))
						.setImageResource(R.drawable.ic_audio_list);
			}
		} catch (Exception e)
		{
			((Activity) appContext).finish();
		}

		return rootView;
	}

	@Override
	public void onResume()
	{
		super.onResume();

		try
		{
			// Shows menu item 1 and hides item 2; if the toolbar is not set or has fewer items,
			// the exception is swallowed and the menu is left as it was.
			Principal.toolbar.getMenu().getItem(1).setVisible(true);
			Principal.toolbar.getMenu().getItem(2).setVisible(false);
		} catch (Exception e)
		{
		}
	}

	private void loadAudioList()
	{
		try
		{
			bannerDismissed = false;
			AnimationUtils.loadAnimation(appContext, R.anim.rotation);
			recyclerView = rootView.findViewById(R.id.rcList);
			layoutManager = new LinearLayoutManager(appContext, RecyclerView.VERTICAL, false);
			recyclerView.setLayoutManager(layoutManager);
			recyclerView.setHasFixedSize(true);

			// Hides the "new audio" banner when the list is scrolled up.
			recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
			{
				@Override
				public void onScrolled(RecyclerView recyclerView, int dx, int dy)
				{
					super.onScrolled(recyclerView, dx, dy);

					// bannerDismissed stops later scroll events from restarting the hide while its
					// 500 ms run is still going.
					if (dy < 0 && !bannerDismissed && newAudioBanner.getVisibility() == View.VISIBLE)
					{
						bannerHideAnimator.start();
						bannerDismissed = true;
					}
				}
			});

			// Defers the build until after onCreateView has returned; the work still runs on the
			// UI thread, MediaPlayer calls included.
			Handler cmdHandler = new Handler(Looper.getMainLooper());
			cmdHandler.post(new Runnable() {
				@Override
				public void run() {

					try {
						audioList = new ArrayList<>();

						SharedPreferences prefs = appContext.getSharedPreferences("SPF_LIST_AUDIOS", Context.MODE_PRIVATE);

						// The list with durations is cached as JSON after the first build.
						String str = prefs.getString("listA", null);

						// With no cache, each clip is opened only to read its length in
						// milliseconds and released at once, so no player stays held.
						if (str == null || str.isEmpty()) {
							defaultItems = AudioRepository.createDefaultList();
							int dur;
							for (AudioItem ai : defaultItems) {
								MediaPlayer mp = MediaPlayer.create(appContext, ai.getResId());
								dur = mp.getDuration();
								mp.release();
								ai.setDuration("Duração " + APP.formatDuration(dur));
								audioList.add(ai);
							}

							if (audioList.size() > 0) {
								SharedPreferences.Editor editor = prefs.edit();
								editor.putString("listA", new Gson().toJson(audioList));
								editor.apply();
							}
						} else {
							// Later builds rely on the cached JSON and never consult the default
							// list, so changed built-in clips show only once the cache is cleared.
							audioList = new Gson().fromJson(str, new TypeToken<List<AudioItem>>() {
							}.getType());
						}

						listItems = new ArrayList<>();

						// Saved audios come first, keeping only those whose file still exists; a
						// missing file is skipped without changing the saved list.
						List<AudioItem2> sAudios = APP.getSavedAudios(appContext);
						if (sAudios.size() > 0) {
							File audioFile;
							for (AudioItem2 i : sAudios) {
								audioFile = new File(i.getPath());
								if (audioFile.exists()) {
									listItems.add(i);
								}
							}
						}
						listItems.addAll(audioList);
						// Order is saved, built-in, footer: for example, 3 saved audios with one
						// file missing give 2 + 64 + 1 = 67 items.
						listItems.add(new FooterItem());

						adapter = new AudioAdapter(appContext, listItems);
						recyclerView.setAdapter(adapter);
						// Reached only if nothing above threw; otherwise the failure is only
						// logged and the progress bar stays visible.
						progressBar.setVisibility(View.INVISIBLE);
					} catch (Exception ex) {
						Log.d("KABSSJW", "H--" + ex.getMessage());
					}
				}
			});
		} catch (Exception e)
		{
			// Covers only the setup before the post; failures inside the runnable are caught and
			// logged there.
			Toast.makeText(appContext, "ERROR A: " +e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}



}
