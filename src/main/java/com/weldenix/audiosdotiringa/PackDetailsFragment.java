/*
 * Shows the details screen for the pack held in Principal.stickerPack as a grid list. onCreateView
 * inflates the layout, stores several views in static fields for other classes and for
 * showContent, and sets up the list. The global layout listener turns the list's width into a
 * column count, and the scroll listener shows the divider once the list has moved away from its
 * top. After each onCreateView, the static fields point at the views of that newest layout.
 */
package com.weldenix.audiosdotiringa;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PackDetailsFragment extends Fragment {
    ViewGroup rootView;
    private RecyclerView stickerList;
    /**
     * Replaced in onCreateView by the context of each new view.
     */
    static Context appContext;
    private GridLayoutManager gridLayoutManager;
    private PackDetailsAdapter adapter;
    private int spanCount;
    public static TextView packNameView;
    private View addToWhatsAppButton;
    private View alreadyAddedText;
    private View divider;
    private static RelativeLayout stickerListContainer;
    public static TextView iconUriView;
    private static LinearLayout noticeLayout;
    private PackLoadTask loadTask;
    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;
    private TextView fourthText;

    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Integer division rounds down: a 1080 px wide list with 250 px images gives 4
                    // columns. This runs on every layout pass, so updateSpanCount acts only when
                    // the count changes.
                    int columns =
                            stickerList.getWidth()
                                    / stickerList
                                    .getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size);
                    updateSpanCount(columns);
                }
            };

    private final RecyclerView.OnScrollListener
            scrollListener =
            new RecyclerView.OnScrollListener() {
                private void updateDividerVisibility(RecyclerView recyclerView) {
                    // An offset above 0 means the list has scrolled past its top. INVISIBLE keeps
                    // the divider's space, so the layout does not shift when it toggles.
                    final boolean visible = recyclerView.computeVerticalScrollOffset() > 0;
                    // divider is assigned in onCreateView after this listener is registered, hence
                    // the null check.
                    if (divider != null) {
                        divider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    updateDividerVisibility(recyclerView);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    updateDividerVisibility(recyclerView);
                }
            };

    /**
     * Static, so it uses the container and notice layout stored by the latest onCreateView; if no
     * view has been created yet, it throws NullPointerException. It shows the list and hides the
     * notice.
     */
    public static void showContent(boolean showContent) {
        stickerListContainer.setVisibility(View.VISIBLE);
        noticeLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Skipping an unchanged count avoids resetting the grid and rebinding every item on each
     * layout pass. A changed count rebinds all items so they fit the new columns.
     */
    private void updateSpanCount(int spanCount) {
        if (this.spanCount != spanCount) {
            gridLayoutManager.setSpanCount(spanCount);
            this.spanCount = spanCount;
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@androidx.annotation.NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        appContext = this.getContext();
        // Ads are set up only when no interstitial exists yet, so recreating the view does not set
        // them up again.
        if (APP.interstitialAd == null) {
            APP.initAds(appContext);
        }

        rootView = (ViewGroup) inflater.inflate(R.layout.sticker_pack_details, container, false);

        stickerListContainer = rootView.findViewById(R.id.rLStickrs);
        noticeLayout = rootView.findViewById(R.id.lAviso);

        this.getContext().getSharedPreferences("SP_AVISOU", Context.MODE_PRIVATE);

        iconUriView = rootView.findViewById(R.id.txtIconeUri);

        packNameView = rootView.findViewById(R.id.pack_name);
        final TextView packPublisherView = rootView.findViewById(R.id.author);
        final ImageView packTrayIcon = rootView.findViewById(R.id.tray_image);
        final TextView packSizeView = rootView.findViewById(R.id.pack_size);

        firstText = rootView.findViewById(R.id.txt01);
        firstText.setTypeface(APP.lightFont);

        secondText = rootView.findViewById(R.id.txt02);
        secondText.setTypeface(APP.lightFont);

        thirdText = rootView.findViewById(R.id.txt03);
        thirdText.setTypeface(APP.lightFont);

        fourthText = rootView.findViewById(R.id.txt04);
        fourthText.setTypeface(APP.lightFont);

        addToWhatsAppButton = rootView.findViewById(R.id.add_to_whatsapp_button);
        alreadyAddedText = rootView.findViewById(R.id.already_added_text);
        // Starts with one column, and so does the stored count, also when the view is recreated.
        // The global layout listener corrects this once the list has a width.
        gridLayoutManager = new GridLayoutManager(getContext(), 1);
        spanCount = 1;
        stickerList = rootView.findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(gridLayoutManager);
        stickerList.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        stickerList.addOnScrollListener(scrollListener);
        divider = rootView.findViewById(R.id.divider);

        try {
            // The adapter is built at most once per fragment instance, and only if a pack has been
            // set. Each new view's list is given it, also when the view is recreated.
            if (adapter == null && Principal.stickerPack != null) {
                adapter =
                        new PackDetailsAdapter(
                                this.getLayoutInflater(),
                                R.drawable.sticker_error,
                                getResources()
                                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_size),
                                getResources()
                                        .getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding),Principal.stickerPack);
            }
            // With no pack set and no adapter yet, this sets a null adapter and the list stays
            // empty.
            stickerList.setAdapter(adapter);

            showContent(true);

        } catch (Exception e) {
            // Any failure while building the adapter is shown as a short toast with its message,
            // and the view is still returned.
            Toast.makeText(getContext(), "ERROR FIG: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // cancel(true) also interrupts the task's thread if its background step is running.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Hides the second item of the toolbar menu while this screen is shown. A missing
            // toolbar or item is ignored.
            Principal.toolbar.getMenu().getItem(1).setVisible(false);
        }catch (Exception e){}
    }

    /**
     * Being a static nested class, it holds no reference to the fragment. Its background step
     * returns true and it overrides no other step.
     */
    static class PackLoadTask extends AsyncTask<AudioPack, Void, Boolean> {

        @Override
        protected Boolean doInBackground(AudioPack[] params) {
            return true;
        }
    }
}
